package com.google.android.gms.internal.ads;

import unnamed.NativeAdLoadedListener;

/** Stand-in for Google Mobile Ads' wrapper of a native-ad-loaded listener. */
public final class zzatv {
    public zzatv(NativeAdLoadedListener listener) {
    }
}
