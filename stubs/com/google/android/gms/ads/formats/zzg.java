package com.google.android.gms.ads.formats;

/** Stand-in for Google Mobile Ads' native ad view type. */
public interface zzg {
}
