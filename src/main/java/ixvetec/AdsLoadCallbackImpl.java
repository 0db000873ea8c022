/*
 * Sets up banner advertising for one of two screens once an ad-consent step reports back through
 * onAdLoaded. The type chosen at construction picks the screen: 0 treats the activity as an
 * OnPicFrame, and any other value treats it as a SavedImages. For each screen, two separate checks
 * run in order: a non-null form error, then the activity's adManager allowing ad requests. Each
 * check that passes either initializes MobileAds and loads a banner into the frameNativeAds
 * container when the device is online, or sets that container's height to zero when it is offline.
 */
package ixvetec;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brarerio.photo.frames.screen.OnPicFrame;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.EmptyAdListenerFirst;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.EmptyAdListenerSecond;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.SavedImages;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.FormError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.ConnectivityUtil;

public final class AdsLoadCallbackImpl implements AdLoader.AdLoadCallback
{
    /**
     * Selects the branch in onAdLoaded, so it must agree with the concrete class of activity or
     * the cast there throws ClassCastException.
     */
    public final int type;
    public final Activity activity;

    public AdsLoadCallbackImpl(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(FormError result) {
        switch (type) {
            case 0 : {
                OnPicFrame activity = (OnPicFrame) this.activity;
                int defaultType = OnPicFrame.defaultType;

                // This check and the canRequestAds check below are evaluated separately, so when
                // both hold, initialization and banner loading run twice in one call.
                if (result != null) {
                    if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
                        // Each MobileAds initialization gets its own completion listener: the
                        // first check uses BannerAdCallback and the second uses
                        // InterstitialAdCallback.
                        MobileAds.initialize(activity, new OnPicFrame.BannerAdCallback());
                        ArrayList<String> devices = new ArrayList<>();
                        // Applies a request configuration with an empty test-device id list before
                        // the banner request is made.
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(devices).build());
                        // Stores the frameNativeAds view in the activity's adContainer field
                        // before the banner request.
                        activity.adContainer = (FrameLayout) activity.findViewById(R.id.frameNativeAds);
                        activity.loadBannerAd(activity.getAdSize());
                    } else {
                        activity.adContainer = (FrameLayout)  activity.findViewById(R.id.frameNativeAds);
                        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
                        // When offline, the container's layout params get a height of 0, so no
                        // space is set aside for the ad.
                        layoutParams.height = 0;

                    }
                }
                if (activity.adManager.canRequestAds()) {
                    if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
                        MobileAds.initialize(activity, new OnPicFrame.InterstitialAdCallback());
                        ArrayList<String> devices = new ArrayList<>();
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(devices).build());
                        activity.adContainer = (FrameLayout) activity.findViewById(R.id.frameNativeAds);
                        activity.loadBannerAd(activity.getAdSize());
                    } else {
                        activity.adContainer = (FrameLayout)  activity.findViewById(R.id.frameNativeAds);
                        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
                        layoutParams.height = 0;
                    }
                }
                break;
            }
            default : {
                // Runs the same sequence as case 0 for a SavedImages activity, with
                // EmptyAdListenerFirst and EmptyAdListenerSecond as the initialization listeners.
                SavedImages activity = (SavedImages) this.activity;
                SimpleDateFormat dateFormat = SavedImages.dateFormat;
                if (result != null) {
                    if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
                        MobileAds.initialize(activity, new EmptyAdListenerFirst());
                        ArrayList<String> devices = new ArrayList<>();
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(devices).build());
                        activity.adContainer = (FrameLayout) activity.findViewById(R.id.frameNativeAds);
                        activity.loadBannerAd(activity.getAdSize());
                    } else {
                        activity.adContainer = (FrameLayout)  activity.findViewById(R.id.frameNativeAds);
                        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
                        layoutParams.height = 0;
                    }
                }
                if (activity.adManager.canRequestAds()) {
                    if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
                        MobileAds.initialize(activity, new EmptyAdListenerSecond());
                        ArrayList<String> devices = new ArrayList<>();
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(devices).build());
                        activity.adContainer = (FrameLayout) activity.findViewById(R.id.frameNativeAds);
                        activity.loadBannerAd(activity.getAdSize());
                    } else {
                        activity.adContainer = (FrameLayout)  activity.findViewById(R.id.frameNativeAds);
                        ViewGroup.LayoutParams layoutParams = activity.adContainer.getLayoutParams();
                        layoutParams.height = 0;
                    }
                }
                break;
            }
        }
    }
}
