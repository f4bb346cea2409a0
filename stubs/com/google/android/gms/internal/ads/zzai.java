package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' parsed network response. */
public final class zzai<T> {
    public final T result;
    public final Object cacheEntry;

    private zzai(T result, Object cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
    }

    public static <T> zzai<T> zza(T result, Object cacheEntry) {
        return new zzai<>(result, cacheEntry);
    }
}
