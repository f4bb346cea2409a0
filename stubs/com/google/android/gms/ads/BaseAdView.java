package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzacq;

/** Stand-in for Google Mobile Ads' banner view: no ad service is reached, so it stays empty. */
public class BaseAdView extends FrameLayout {
    public final Loader b = new Loader();

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class Loader {
        /** No ad can be had here: the request is answered with nothing and the banner shows nothing. */
        public void zzg(zzacq request) {
        }
    }
}
