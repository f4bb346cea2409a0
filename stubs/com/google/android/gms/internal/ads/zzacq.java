package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in for Google Mobile Ads' ad request. */
public final class zzacq {
    public final List<String> testDevices;

    public zzacq(zzacp builder, Object searchRequest) {
        this.testDevices = builder.testDevices;
    }
}
