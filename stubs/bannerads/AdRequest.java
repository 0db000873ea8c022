// Stand-in for the Google Mobile Ads SDK's AdRequest, under a look-alike name.
package bannerads;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
