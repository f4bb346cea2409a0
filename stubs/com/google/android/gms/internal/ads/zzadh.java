package com.google.android.gms.internal.ads;

import unnamed.AdHandle;

/** Stand-in for Google Mobile Ads' fallback loader. */
public final class zzadh {
    public AdHandle zzb() {
        return new AdHandle();
    }
}
