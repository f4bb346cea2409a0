package com.google.android.gms.internal.ads;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Mobile Ads' request logger: writes to logcat. */
public final class zzbbj {
    public final String tag;

    public zzbbj(String tag) {
        this.tag = tag == null ? "Ads" : tag;
    }

    public static boolean zzj() {
        return Log.isLoggable("Ads", Log.DEBUG);
    }

    public void zzb(String url, String method, Map<String, String> headers, byte[] body) {
        Log.d(tag, method + " " + url);
    }

    public void zzd(Map<String, String> headers, int statusCode) {
        Log.d(tag, "response " + statusCode);
    }

    public void zzf(byte[] body) {
        Log.d(tag, "body of " + body.length + " bytes");
    }
}
