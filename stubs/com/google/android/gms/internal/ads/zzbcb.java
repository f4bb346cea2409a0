package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' response listener. */
public interface zzbcb<T> {
    void zzc(T response);
}
