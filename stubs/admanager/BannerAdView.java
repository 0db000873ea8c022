// Stand-in for the Google Mobile Ads SDK's AdManagerAdView, under a look-alike name: an empty banner slot whose load never completes.
package admanager;

import android.content.Context;
import android.widget.FrameLayout;

import ads.AdLifecycle;
import ads.AdSize;

public final class BannerAdView extends FrameLayout implements AdLifecycle {
    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    /** loadAd. */
    public void e(BannerAdRequest request) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
