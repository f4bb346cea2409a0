package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import unnamed.AdHandle;

/** Stand-in for Google Mobile Ads' native ad loader builder: no ad service is reached. */
public final class zzaaq {
    public void zzm(zzatv loadedListener) throws RemoteException {
    }

    public void zzf(zzyo eventListener) throws RemoteException {
    }

    public AdHandle zze() throws RemoteException {
        return new AdHandle();
    }
}
