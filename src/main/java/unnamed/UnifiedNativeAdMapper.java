/*
 * Adapts a UnifiedNativeAd to the NativeAdMapper shape by copying its asset values once at
 * construction.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.formats.zzg;

import java.util.Map;

public final class UnifiedNativeAdMapper extends NativeAdMapper {
    public UnifiedNativeAdMapper(UnifiedNativeAd unifiedNativeAd) {
        headline = unifiedNativeAd.getHeadline();
        images = unifiedNativeAd.getImages();
        body = unifiedNativeAd.getBody();
        icon = unifiedNativeAd.getIcon();
        callToAction = unifiedNativeAd.getCallToAction();
        advertiser = unifiedNativeAd.getAdvertiser();
        starRating = unifiedNativeAd.getStarRating();
        store = unifiedNativeAd.getStore();
        price = unifiedNativeAd.getPrice();
        internalContent = unifiedNativeAd.getInternalContent();
        // Both override flags are always set to true, whatever the source ad holds.
        overrideImpressionRecording = true;
        overrideClickHandling = true;
        videoController = unifiedNativeAd.getVideoController();
    }

    @Override
    public final void trackView(View view, Map<String, View> map, Map<String, View> map2) {
        // A zzg view, or a view found in NativeViewRegistry.registeredViews, ends in a
        // NullPointerException from throw null. Any other view returns without action.
        if (view instanceof zzg) {
            throw null;
        }
        NativeViewRegistry nativeViewRegistry = NativeViewRegistry.registeredViews.get(view);
        if (nativeViewRegistry != null) {
            throw null;
        }
    }
}
