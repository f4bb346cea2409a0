package unnamed;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for Google Mobile Ads' registry of native ad views. */
public final class NativeViewRegistry {
    public static final Map<View, NativeViewRegistry> registeredViews = new WeakHashMap<>();
}
