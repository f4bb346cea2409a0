package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' ad request. */
public final class zzacq {
    public zzacq(zzacp builder, Object searchRequest) {
    }
}
