package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

/** Stand-in for Google Mobile Ads' touch tracker. */
public interface zzfh {
    void zzd(MotionEvent event);
}
