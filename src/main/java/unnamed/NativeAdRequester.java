/*
 * Deprecated description of a native ad request: its option objects, which native ad kinds were
 * requested, and a map of custom boolean flags.
 */
package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.util.Map;

@Deprecated
public interface NativeAdRequester extends AdRequester {
    @Deprecated
    @RecentlyNonNull NativeAdOptions getNativeAdOptions();
    NativeAdRequestOptions getNativeAdRequestOptions();
    boolean isUnifiedNativeAdRequested();
    boolean isCustomAdRequested();
    @RecentlyNonNull Map<String, Boolean> getCustomFlags();
}
