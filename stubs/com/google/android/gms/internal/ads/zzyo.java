package com.google.android.gms.internal.ads;

import unnamed.NativeAdEventListener;

/** Stand-in for Google Mobile Ads' wrapper of an ad event listener. */
public final class zzyo {
    public final NativeAdEventListener listener;

    public zzyo(NativeAdEventListener listener) {
        this.listener = listener;
    }
}
