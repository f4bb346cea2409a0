package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for Google Mobile Ads' network response: status code, body and headers. */
public final class zzy {
    public final int zza;
    public final byte[] zzb;
    public final Map<String, String> zzc;

    public zzy(int statusCode, byte[] body, Map<String, String> headers) {
        this.zza = statusCode;
        this.zzb = body;
        this.zzc = headers;
    }
}
