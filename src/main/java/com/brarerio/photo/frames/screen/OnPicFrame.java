/*
 * Shows a grid of single-photo frame thumbnails and, when one is tapped, opens MainCollage1 with
 * the chosen frame. Before the grid is built, onCreate tries to set up ads. An AdLoader loads an
 * ad. If ads may be requested and the device is online, Mobile Ads is initialised and an adaptive
 * banner is placed in the ad container; offline, the container's layout height is set to zero. Any
 * exception from these ad steps is swallowed, so the grid is built either way. The banner, once
 * created, is paused, resumed and destroyed along with the activity.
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

import ixvetec.AdsLoadCallbackImpl;
import ixvetec.OnePicFrameData;

import singleframe.SingleFrameThumbs;

import framegrid.FrameAdapter;

import network.ConnectivityUtil;

public class OnPicFrame extends Activity {

	public GridView frameGrid;
	/**
	 * Passed as the second argument of AdsLoadCallbackImpl when the ad is loaded.
	 */
	public static final int defaultType = 0;
	public AdLoader adManager;
	/**
	 * Stays null unless the online branch of onCreate ran, which is why every lifecycle method
	 * checks for null first.
	 */
	public AdManagerAdView bannerAdView;
	/**
	 * Looked up only when canRequestAds is true. getAdSize and loadBannerAd both read it, so it
	 * must be assigned before either is called, as the online branch does.
	 */
	public FrameLayout adContainer;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.frame_f_single);
	    // The try covers only the ad steps, so a failure anywhere in them still lets the grid
	    // below be built.
	    try {
			adManager = new AdLoader(this);
			adManager.loadAd(new AdsLoadCallbackImpl(this, defaultType));
			if (adManager.canRequestAds()) {
				if (ConnectivityUtil.isConnected(getApplicationContext())) {
					MobileAds.initialize(this, new MobileAdsInitCallback());
					// Applies a request configuration with an empty test-device list.
					MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(new ArrayList<String>()).build());
					adContainer = findViewById(R.id.frameNativeAds);
					// This runs in onCreate, before layout, so the container's width is still 0
					// and getAdSize falls back to the screen width.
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

	    // Takes the first ten thumbnails in order, so SingleFrameThumbs.ids must hold at least ten
	    // entries or the loop throws ArrayIndexOutOfBoundsException.
	    ArrayList<Integer> frameResList = new ArrayList<Integer>();
	    for (int i = 0; i < 10; i++) {
	        frameResList.add(SingleFrameThumbs.ids[i]);
	    }

	    FrameAdapter frameAdapter = new FrameAdapter(this, frameResList);
	    frameGrid.setAdapter(frameAdapter);

	    frameGrid.setOnItemClickListener(new FrameClickListener());

	}
	/**
	 * The tapped position indexes OnePicFrameData.frameResIds, not the thumbnail list, so the two
	 * arrays must line up position by position.
	 */
	public final class FrameClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			int[] frameResIds = OnePicFrameData.frameResIds;

	        Intent intent = new Intent();
	        // "type" carries the whole thumbnail id array, while "frame" carries the one frame
	        // resource chosen by position.
	        intent.putExtra("type", SingleFrameThumbs.ids);
	        intent.putExtra("frame", frameResIds[position]);
	        intent.setClass(OnPicFrame.this, MainCollage1.class);
	        startActivity(intent);
	    }
	}
	 /**
	  * removeAllViews runs before addView, so a repeated call leaves only one banner in the
	  * container. The size is set before loadAd because the SDK needs a size to build the request.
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
	     * Converts pixels to dp for the adaptive size. For example, with a 0-width container on a
	     * 1080 px screen at density 2.75, 1080 / 2.75 = 392.7, which is cast down to 392 dp.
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
	  * Passed to MobileAds.initialize and does nothing, so the banner is requested right after
	  * initialize without waiting for this callback.
	  */
	 public static final class MobileAdsInitCallback implements OnInitializationCompleteListener {
			@Override
			public void onInitializationComplete(InitializationStatus status) {
				
			}
		}
		/**
		 * Has an empty body; no initialization status is acted on.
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
	     * The banner is destroyed before super.onDestroy. Any exception it throws is ignored so
	     * the activity still finishes tearing down.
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
	     * The banner is paused before the activity pauses, and any exception from it is ignored.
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
	        // super.onResume runs first, then the banner is resumed if one exists.
	        super.onResume();
	        try {
	        if (bannerAdView != null)
	        	bannerAdView.resume();
	        } catch (Exception e) {
	    		
	        	}
	    }
}
