package unnamed;

/** Stand-in for Google Mobile Ads' mediation ad request. */
public interface AdRequester {
}
