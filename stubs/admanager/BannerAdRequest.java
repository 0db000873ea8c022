package admanager;

/** Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest, under a look-alike name. */
public final class BannerAdRequest {
    public BannerAdRequest(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
