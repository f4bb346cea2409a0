package unnamed;

import com.google.android.gms.internal.ads.zzfh;

/** Stand-in for Google Mobile Ads' ad overlay. */
public final class AdOverlay {
    public zzfh touchTracker;
}
