/*
 * Handles the end of MyEditors' consent flow by filling the banner slot inside editorDialog. When
 * online it starts the SDK and loads a banner sized by getBannerAdSize; when offline it sets the
 * slot's height to zero. editorDialog must already hold ad_view_container, or the lookup yields
 * null.
 */
package listeners;

import android.widget.FrameLayout;

import com.brarerio.photo.editors.main.MobileAdsInitListener;
import com.brarerio.photo.editors.main.MyEditors;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.FormError;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.util.ArrayList;

import network.ConnectivityUtil;

/**
 * Runs when the editor's consent flow ends: once ads may be requested, the category dialog's
 * banner loads, or its container collapses when offline.
 */
public final class EditorActionListener implements AdLoader.AdLoadCallback {
    public final MyEditors myEditors;

    public EditorActionListener(MyEditors myEditors) {
        this.myEditors = myEditors;
    }

    @Override
    public final void onAdLoaded(FormError result) {
        MyEditors activity = this.myEditors;
        // Returns only when the flow reported no error and ads may not be requested. A non-null
        // error skips the consent check and goes on.
        if (result == null && !activity.editorHelper.canRequestAds()) return;
        activity.adContainer = (FrameLayout) activity.editorDialog.findViewById(R.id.ad_view_container);
        if (ConnectivityUtil.isConnected(activity.getApplicationContext())) {
            MobileAds.initialize(activity, new MobileAdsInitListener());
            // The empty list sets no test devices.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build());
            activity.loadBannerAd(activity.getBannerAdSize());
        } else {
            activity.adContainer.getLayoutParams().height = 0;
        }
    }
}
