/*
 * Receives the end of ShareImages' consent step. If its adLoader now allows ad requests, it starts
 * the Mobile Ads SDK and asks the activity to load its native ad; otherwise nothing happens.
 */
package ixvetec;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.NoOpCallbackC;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;

/** ShareImages' consent answer: once ads may be requested, it loads the native ad. */
public final class AdLoadListener implements AdLoader.AdLoadCallback {
    public final ShareImages activity;

    public AdLoadListener(ShareImages activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(FormError result) {
        // The FormError is not read; only the consent state decides.
        if (activity.adLoader.canRequestAds()) {
            MobileAds.initialize(activity, new NoOpCallbackC());
            activity.loadNativeAd();
        }
    }
}
