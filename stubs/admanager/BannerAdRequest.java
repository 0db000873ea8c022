// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest, under a look-alike name.
package admanager;

public final class BannerAdRequest {
    public BannerAdRequest(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
