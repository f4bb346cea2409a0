package unnamed;

import java.util.List;

/** Stand-in for Google Mobile Ads' unified native ad. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract List<Object> getImages();

    public abstract String getBody();

    public abstract Object getIcon();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract String getPrice();

    public abstract Object getInternalContent();

    public abstract Object getVideoController();
}
