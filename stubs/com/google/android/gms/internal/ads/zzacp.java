package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Mobile Ads' ad request builder. */
public final class zzacp {
    public final List<String> testDevices = new ArrayList<>();

    public void zze(String testDevice) {
        testDevices.add(testDevice);
    }
}
