// Stand-in for the Google Mobile Ads SDK's NativeAd, under its obfuscated name.
package f4;

import com.google.android.gms.ads.MediaContent;

public abstract class b_2 {
    /** destroy. */
    public abstract void a();
    /** getAdvertiser. */
    public abstract String b();
    /** getBody. */
    public abstract String c();
    /** getCallToAction. */
    public abstract String d();
    /** getHeadline. */
    public abstract String e();
    /** getMediaContent. */
    public abstract MediaContent f();
    /** getPrice. */
    public abstract String g();
    /** getStarRating. */
    public abstract Double i();
    /** getStore. */
    public abstract String j();

    /** OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
