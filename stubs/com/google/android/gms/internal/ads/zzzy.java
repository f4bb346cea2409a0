package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads' client factory: hands out native ad loader builders. */
public final class zzzy {
    public static zzzy zzb() {
        return new zzzy();
    }

    public zzaaq zzc(Context context, String adUnitId, zzapy adapterCreator) {
        return new zzaaq();
    }
}
