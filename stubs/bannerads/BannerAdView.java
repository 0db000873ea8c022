// Stand-in for the Google Mobile Ads SDK's AdView, under a look-alike name: an empty banner slot whose load never completes.
package bannerads;

import android.content.Context;
import android.widget.FrameLayout;

import ads.AdSize;

public final class BannerAdView extends FrameLayout {
    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
