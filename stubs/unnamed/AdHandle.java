package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzacq;

/** Stand-in for Google Mobile Ads' loader handle: no ad can be had here, so a load shows nothing. */
public final class AdHandle {
    public void zze(zzacq request) throws RemoteException {
    }
}
