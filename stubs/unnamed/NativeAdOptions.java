package unnamed;

/** Stand-in for Google Mobile Ads' native ad options. */
public final class NativeAdOptions {
}
