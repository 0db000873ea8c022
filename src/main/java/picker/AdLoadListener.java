/*
 * When onAdLoaded is called, nothing happens unless the activity's consent helper says ads may be
 * requested, and the FormError argument is never read. Otherwise the listener finds the banner
 * container and then, if the device is online, starts the Mobile Ads SDK and asks SelectPhotos to
 * load a banner sized by its computeAdSize. If the device is offline, it shrinks the container to
 * zero height instead.
 */
package picker;

import android.view.ViewGroup;

import com.brarerio.photo.editors.gallery.AdInitListener;
import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.FormError;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.util.ArrayList;

import network.ConnectivityUtil;

/**
 * Consent result for SelectPhotos: once ads may be requested, sets up the banner as onCreate
 * does (online), or collapses its slot (offline).
 */
public final class AdLoadListener implements AdLoader.AdLoadCallback {
    public final SelectPhotos activity;

    public AdLoadListener(SelectPhotos activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(FormError result) {
        if (activity.consentHelper.canRequestAds()) {
            // The offline branch reads adContainer's layout params, so the lookup has to come
            // before either branch.
            activity.adContainer = activity.findViewById(R.id.frameNativeAds);
            if (ConnectivityUtil.isOnline(activity.getApplicationContext())) {
                MobileAds.initialize(activity, new AdInitListener());
                // An empty test-device list registers no device as a test device.
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build());
                activity.loadBannerAd(activity.computeAdSize());
            } else {
                ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
                // The params object is edited in place and not set back, so the zero height takes
                // effect when the container is next laid out.
                layoutParams.height = 0;
            }
        }
    }
}
