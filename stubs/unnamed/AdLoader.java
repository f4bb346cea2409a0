package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzyw;

/** Stand-in for Google Mobile Ads' native ad loader. */
public final class AdLoader {
    public final Context context;
    public final AdHandle loader;
    public final zzyw requestFactory;

    public AdLoader(Context context, AdHandle loader, zzyw requestFactory) {
        this.context = context;
        this.loader = loader;
        this.requestFactory = requestFactory;
    }
}
