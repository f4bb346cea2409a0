package com.google.android.gms.internal.ads;

import unnamed.SignalListener;

/** Stand-in for Google Mobile Ads' network request base. */
public abstract class zzac {
    public final int method;
    public final String url;
    public final SignalListener errorListener;

    public zzac(int method, String url, SignalListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public abstract zzai<zzy> zzr(zzy response);

    public abstract void zzs(Object response);
}
