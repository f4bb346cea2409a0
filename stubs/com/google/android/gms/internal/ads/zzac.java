package com.google.android.gms.internal.ads;

import unnamed.SignalListener;

/** Stand-in for Google Mobile Ads' network request base; nothing sends it. */
public abstract class zzac {
    public zzac(int method, String url, SignalListener errorListener) {
    }

    public abstract zzai<zzy> zzr(zzy response);

    public abstract void zzs(Object response);
}
