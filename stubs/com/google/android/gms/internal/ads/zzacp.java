package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' ad request builder; test devices mean nothing without ads. */
public final class zzacp {
    public void zze(String testDevice) {
    }
}
