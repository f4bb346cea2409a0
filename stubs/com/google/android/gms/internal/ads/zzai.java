package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' parsed network response. */
public final class zzai<T> {
    public static <T> zzai<T> zza(T result, Object cacheEntry) {
        return new zzai<>();
    }
}
