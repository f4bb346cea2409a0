package com.google.android.gms.internal.ads;

/** Stand-in for Google Mobile Ads' video options. */
public final class zzady {
    public boolean zza;
    public boolean zzb;
    public boolean zzc;
}
