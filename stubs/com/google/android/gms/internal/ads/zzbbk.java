package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for Google Mobile Ads' log helper. */
public final class zzbbk {
    public static void zzj(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void zzg(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
