package unnamed;

import android.view.View;

import java.util.List;
import java.util.Map;

/** Stand-in for Google Mobile Ads' native ad mapper. */
public abstract class NativeAdMapper {
    public String headline;
    public List<Object> images;
    public String body;
    public Object icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public Object internalContent;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    public Object videoController;

    public void trackView(View view, Map<String, View> clickableViews, Map<String, View> nonClickableViews) {
    }
}
