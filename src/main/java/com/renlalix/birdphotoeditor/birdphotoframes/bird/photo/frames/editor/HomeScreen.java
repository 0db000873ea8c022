/*
 * Starts the app's main screens from four buttons. The editor is reached through a photo picker
 * whose result is forwarded to it, and an AdLoader starts loading when the screen is created. Back
 * replaces this screen with the exit screen. loadNativeAd builds a separate native-ad request and
 * swaps the returned ad into nativeAdHolder.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.brarerio.photo.editors.main.MyEditors;
import com.brarerio.photo.frames.screen.OnPicFrame;
import com.brarerio.photo.frames.screen.TwoPicFrame;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.HomeAdLoadListener;

import y3.i2_2;
import y3.j2_2;

/**
 * The hub. The editor opens on a photo the user picks first; the frames and the creations open
 * directly; Back opens the exit screen. A native ad goes into the slot when one loads.
 */
public class HomeScreen extends Activity implements View.OnClickListener {
    /**
     * The request code that onActivityResult checks to tell the picker's reply from any other
     * result.
     */
    public static final int PICK_PHOTO = 3030;

    public AdLoader adLoader;
    public FrameLayout nativeAdHolder;

    /**
     * Both initialization callbacks ignore the status.
     */
    public static class ResultAdsCallback implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus status) {
        }
    }

    public static class RequestAdsCallback implements OnInitializationCompleteListener {
        @Override
        public void onInitializationComplete(InitializationStatus status) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_f_home);
        nativeAdHolder = (FrameLayout) findViewById(R.id.homeNativeAds);
        findViewById(R.id.homeEditor).setOnClickListener(this);
        findViewById(R.id.homeFrame1).setOnClickListener(this);
        findViewById(R.id.homeFrame2).setOnClickListener(this);
        findViewById(R.id.homeCreations).setOnClickListener(this);
        // The app's own AdLoader, not the SDK class used in loadNativeAd; its listener is given
        // this activity and the homeAdLoading image view.
        adLoader = new AdLoader(this);
        adLoader.loadAd(new HomeAdLoadListener(this, (ImageView) findViewById(R.id.homeAdLoading)));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the editor waits for a result; the frame screens and the creations screen are
        // started without one.
        if (id == R.id.homeEditor) {
            startActivityForResult(new Intent(this, SelectPhotos.class), PICK_PHOTO);
        } else if (id == R.id.homeFrame1) {
            startActivity(new Intent(this, OnPicFrame.class));
        } else if (id == R.id.homeFrame2) {
            startActivity(new Intent(this, TwoPicFrame.class));
        } else if (id == R.id.homeCreations) {
            startActivity(new Intent(this, SavedImages.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker hands back the photo as "imgUrl"; the editor takes it as "path".
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getStringExtra("imgUrl") != null) {
            // Reached only for an OK pick that carries a path; a cancelled or empty pick leaves
            // the user on this screen.
            Intent editor = new Intent(this, MyEditors.class);
            editor.putExtra("path", data.getStringExtra("imgUrl"));
            startActivity(editor);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here removes the hub from the back stack once the exit screen has been
        // started.
        startActivity(new Intent(this, Activity_Exit.class));
        finish();
    }

    /** Requests one native ad and shows its headline in the slot when it arrives. */
    public void loadNativeAd() {
        // The ad unit id comes from the nativeids string resource.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.nativeids));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Inflated without a parent, then attached to the holder below.
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads_small, null);
                // The headline view is registered with the NativeAdView and filled before
                // setNativeAd binds the ad to the view.
                adView.setHeadlineView(adView.findViewById(R.id.txtHeadLine));
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.setNativeAd(nativeAd);
                // Clearing the holder first means a newer ad replaces the previous one instead of
                // stacking beside it.
                nativeAdHolder.removeAllViews();
                nativeAdHolder.addView(adView);
            }
        });
        builder.build().a(new j2_2(new i2_2()));
    }
}
