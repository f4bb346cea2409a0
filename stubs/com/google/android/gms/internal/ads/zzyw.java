package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' request parcel factory: the request goes on as it is. */
public final class zzyw {
    public static final zzyw zza = new zzyw();

    public zzacq zza(Context context, zzacq request) {
        return request;
    }
}
