package unnamed;

import com.google.android.gms.internal.ads.zzbcb;
import com.google.android.gms.internal.ads.zzy;

/** Stand-in for Google Mobile Ads' request error listener. */
public final class SignalListener {
    public SignalListener(zzbcb<zzy> listener) {
    }
}
