// Stand-in for the Google Mobile Ads SDK's AdManagerAdView, under its obfuscated name: an empty banner slot whose load never completes.
package s3;

import android.content.Context;
import android.widget.FrameLayout;

public final class b_2 extends FrameLayout {
    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(r3.f_2... adSizes) {
    }

    /** loadAd. */
    public void e(a_2 request) {
    }

    /** pause. */
    public void c() {
    }

    /** resume. */
    public void d() {
    }

    /** destroy. */
    public void a() {
    }
}
