package com.google.android.gms.internal.ads;

import java.util.Map;

/** Stand-in for Google Mobile Ads' network response: status code, body and headers. */
public final class zzy {
    public int zza;
    public byte[] zzb;
    public Map<String, String> zzc;
}
