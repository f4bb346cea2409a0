package com.google.android.gms.internal.ads;

import unnamed.NativeAdEventListener;

/** Stand-in for Google Mobile Ads' wrapper of an ad event listener. */
public final class zzyo {
    public zzyo(NativeAdEventListener listener) {
    }
}
