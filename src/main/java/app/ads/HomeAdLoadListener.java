/*
 * Reacts to the end of the consent flow on the home screen by hiding the loading view,
 * initializing the Mobile Ads SDK and asking HomeScreen to load its native ad. It does this for a
 * non-null form error and again when the screen's AdLoader reports that ads can be requested.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.HomeScreen;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.HomeScreen.ResultAdsCallback;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.HomeScreen.RequestAdsCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;

public final class HomeAdLoadListener implements com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback {
    public final HomeScreen screen;
    public final ImageView loadingView;

    public HomeAdLoadListener(HomeScreen screen, ImageView loadingView) {
        this.screen = screen;
        this.loadingView = loadingView;
    }

    @Override
    public final void onAdLoaded(FormError result) {
        HomeScreen act = this.screen;
        ImageView load = this.loadingView;
        // This check and canRequestAds() are independent. When both hold, the loading view is
        // hidden twice, and MobileAds.initialize and loadNativeAd each run twice.
        if (result != null) {
            // A consent error does not stop ads: this branch still initializes the SDK and loads
            // the native ad.
            load.setVisibility(View.GONE);
            MobileAds.initialize(act, new ResultAdsCallback());
            act.loadNativeAd();

        }

        // With a null result only this branch can start loading, so nothing happens when
        // canRequestAds() is false.
        if (act.adLoader.canRequestAds()) {
            load.setVisibility(View.GONE);
            MobileAds.initialize(act, new RequestAdsCallback());
            act.loadNativeAd();
        }

    }


}
