/*
 * Handles the end of TwoPicFrame's consent step. If ads may be requested, it finds the
 * frameNativeAds container. When online it starts the SDK and loads a banner sized by getAdSize
 * there; when offline it shrinks the container to zero height.
 */
package ixvetec;

import android.widget.FrameLayout;

import com.brarerio.photo.frames.screen.TwoPicFrame;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.FormError;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.util.ArrayList;

import network.ConnectivityUtil;

/**
 * TwoPicFrame's answer to the consent step, as AdsLoadCallbackImpl is OnPicFrame's: when ads may
 * be requested, the banner goes into frameNativeAds, or offline that slot takes no room.
 */
public final class TwoPicAdsLoadCallback implements AdLoader.AdLoadCallback {
    public final TwoPicFrame activity;

    public TwoPicAdsLoadCallback(TwoPicFrame activity, int type) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(FormError error) {
        // The error is not read. Consent alone gates everything below, including the container
        // lookup.
        if (!activity.adManager.canRequestAds()) {
            return;
        }
        activity.adContainer = (FrameLayout) activity.findViewById(R.id.frameNativeAds);
        if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
            MobileAds.initialize(activity, new TwoPicFrame.BannerAdCallback());
            // The empty test-device list registers no device for test ads.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build());
            activity.loadBannerAd(activity.getAdSize());
        } else {
            // Collapsing the slot keeps an empty ad area from taking screen space.
            activity.adContainer.getLayoutParams().height = 0;
        }
    }
}
