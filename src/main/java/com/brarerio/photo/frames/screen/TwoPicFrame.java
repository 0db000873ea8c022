/*
 * Shows a grid of six two-photo frame thumbnails and opens MainCollage2 with the frame tapped.
 * onCreate first attempts ad setup. An AdLoader loads an ad. When ads may be requested and the
 * network is up, Mobile Ads is initialised and an adaptive banner fills the ad container; without
 * a connection, the container's layout height is set to zero. Exceptions from the ad steps are
 * caught and ignored, so the grid always follows. The lifecycle callbacks forward pause, resume
 * and destroy to the banner if it exists.
 */
package com.brarerio.photo.frames.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import ixvetec.TwoPicAdsLoadCallback;
import ixvetec.TwoPicFrameData;

import dualframe.DualFrameThumbs;

import framegrid.FrameAdapter;

import network.ConnectivityUtil;

public class TwoPicFrame extends Activity {

	public GridView frameGrid;
	/**
	 * Given to TwoPicAdsLoadCallback as its second argument.
	 */
	public static final int defaultType = 0;
	public AdLoader adManager;
	/**
	 * Remains null when ads cannot be requested or the device is offline, hence the null checks in
	 * onPause, onResume and onDestroy.
	 */
	public AdManagerAdView bannerAdView;
	/**
	 * Assigned only inside the canRequestAds branch. getAdSize and loadBannerAd read it, so it
	 * must be set before they run.
	 */
	public FrameLayout adContainer;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.frame_f_dual);
	    // Only the ad steps are inside the try; the grid setup after it runs whether or not they
	    // fail.
	    try {
				adManager = new AdLoader(this);
				adManager.loadAd(new TwoPicAdsLoadCallback(this, defaultType));
				if (adManager.canRequestAds()) {
					if (ConnectivityUtil.isConnected(getApplicationContext())) {
						MobileAds.initialize(this, new MobileAdsInitCallback());
						MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build());
						adContainer = findViewById(R.id.frameNativeAds);
						// Called during onCreate before any layout pass, so the container reports
						// width 0 and the screen width is used instead.
						loadBannerAd(getAdSize());
					} else{
						adContainer=findViewById(R.id.frameNativeAds);
						ViewGroup.LayoutParams layoutParams;
						layoutParams=adContainer.getLayoutParams();
						layoutParams.height=0;
						
					} 
				
				}
			} catch (Exception e) {
				// ads are optional; failures are ignored
				
			}
	    frameGrid = (GridView) findViewById(R.id.myFrames1);

	    // Copies the first six thumbnails, so DualFrameThumbs.ids needs at least six entries.
	    ArrayList<Integer> frameResList = new ArrayList<Integer>();
	    for (int i = 0; i < 6; i++) {
	        frameResList.add(DualFrameThumbs.ids[i]);
	    }
	 
	    FrameAdapter frameAdapter = new FrameAdapter(this, frameResList);
	    frameGrid.setAdapter(frameAdapter);

	    frameGrid.setOnItemClickListener(new FrameClickListener());

	}

	/**
	 * The position picks from TwoPicFrameData.frameResIds, which must match the thumbnail order
	 * for the tapped image to map to the right frame.
	 */
	public final class FrameClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int[] frameResIds = TwoPicFrameData.frameResIds;

	        Intent intent = new Intent();
	        // "type" holds the entire DualFrameThumbs id array; "frame" holds the single resource
	        // for the tapped position.
	        intent.putExtra("type", DualFrameThumbs.ids);
	        intent.putExtra("frame", frameResIds[position]);
	        intent.setClass(TwoPicFrame.this, MainCollage2.class);
	        startActivity(intent);
	    }

	    
	}
	/**
	 * Existing children are removed before the banner is added, so the container ends up with
	 * exactly one ad view. The size is set before the request is loaded.
	 */
	public final void loadBannerAd(AdSize adSize) {
        bannerAdView = new AdManagerAdView(this);
        bannerAdView.setAdUnitId(getResources().getString(R.string.bannerads));
        bannerAdView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);
        bannerAdView.setAdSizes(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }
/**
 * Density turns pixels into dp. For example, with the container at 0 on a 720 px wide screen at
 * density 2.0, the result is 720 / 2.0 = 360 dp for the anchored banner.
 */
public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
/**
 * Passed to MobileAds.initialize and has an empty body, so nothing waits on initialization
 * finishing.
 */
public static final class MobileAdsInitCallback implements OnInitializationCompleteListener {
		@Override
		public void onInitializationComplete(InitializationStatus status) {
			
		}
	}
	/**
	 * Empty callback; the status it receives is discarded.
	 */
	public static final class InterstitialAdCallback implements OnInitializationCompleteListener {
		@Override
		public void onInitializationComplete(InitializationStatus status) {
			
		}
	}
	public static final class BannerAdCallback implements OnInitializationCompleteListener {
		@Override
		public void onInitializationComplete(InitializationStatus status) {
			
		}
	}

    /**
     * The banner is destroyed before super.onDestroy, and any exception it throws is swallowed.
     */
    @Override
    public final void onDestroy() {
    	try {
    	if (bannerAdView != null)
    	bannerAdView.destroy();
    	} catch (Exception e) {
    		
        	}
    	super.onDestroy();
    	}

    /**
     * The banner pauses ahead of super.onPause. Errors from it are ignored.
     */
    @Override
    public final void onPause() {
    	try {
        if (bannerAdView != null)
        	bannerAdView.pause();
	    	} catch (Exception e) {
	 
	        	}
        super.onPause();

    }

    @Override
    public final void onResume() {
        // The activity resumes first, then the banner, if there is one.
        super.onResume();
        try {
        if (bannerAdView != null)
        	bannerAdView.resume();
        } catch (Exception e) {
    		
        	}
    }
}
