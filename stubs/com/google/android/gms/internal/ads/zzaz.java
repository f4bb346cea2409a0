package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' cache header parser: the response's headers are its cache entry. */
public final class zzaz {
    public static Object zza(zzy response) {
        return response.zzc;
    }
}
