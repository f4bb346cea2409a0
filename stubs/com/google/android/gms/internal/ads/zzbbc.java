package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' error sink. */
public interface zzbbc {
    void zza(String error);
}
