package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' cache header parser: nothing is cached. */
public final class zzaz {
    public static Object zza(zzy response) {
        return null;
    }
}
