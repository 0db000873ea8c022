/*
 * Shows the PNG images saved under StorageDirs.rootPath in a grid, newest first, or a text view
 * when there are none. onCreate sets up ads: when AdLoader allows requests and the network is up,
 * it initializes Mobile Ads and loads an adaptive banner into the ad frame; otherwise it collapses
 * that frame. The banner is then paused, resumed and destroyed along with the activity. onResume
 * rescans the folder on every visit, and tapping an image shows an interstitial first, opening
 * ShareImages with the image path only when that ad closes.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import state.EditorState;

import creations.CreationAdapter;

import app.photoedit.LabelHolder;
import app.photoedit.StorageDirs;

import ixvetec.AdsLoadCallbackImpl;

import network.ConnectivityUtil;

@SuppressLint("SimpleDateFormat")
public class SavedImages extends Activity {

    public GridView gridView;
    public AdManagerAdView bannerAd;
    public FrameLayout adContainer;

    /**
     * Shared by every instance; the pattern gives the month abbreviation, day, 12-hour time and an
     * AM/PM marker.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    public AdLoader adManager;

    public CreationAdapter gridAdapter;
    public ArrayList<LabelHolder> imageItems = new ArrayList<>();

    /**
     * Holds the path of the image last opened for sharing; the ad-closed callback clears it, then
     * sets it again.
     */
    public static String lastSharedPath = null;

    public final class PngFileFilter implements FilenameFilter {
        @Override
        @SuppressLint("DefaultLocale")
        public boolean accept(File dir, String name) {
            // Lower-casing makes the match case-insensitive, so both a.png and B.PNG are listed.
            return name.toLowerCase().endsWith(".png");
        }
    }

    public final class NewestFirstComparator implements Comparator<File> {
        @Override
        public int compare(File lhs, File rhs) {
            // The arguments are swapped to sort in descending order: with lhs modified at 100 and
            // rhs at 200 the result is positive, so lhs sorts after rhs.
            return Long.valueOf(rhs.lastModified()).compareTo(lhs.lastModified());
        }
    }

    public final void loadImageList() {
        // The list is rebuilt on each call. If the folder is missing or cannot be listed, it stays
        // empty.
        imageItems = new ArrayList<>();
        File folder = new File(StorageDirs.rootPath + "/");
        if (folder.exists()) {
            File[] listFiles = folder.listFiles(new PngFileFilter());
            if (listFiles == null) return;
            Arrays.sort(listFiles, new NewestFirstComparator());//newest first
            for (int i = 0; i < listFiles.length; i++) {
                imageItems.add(new LabelHolder(listFiles[i].getAbsolutePath()));
                String date = dateFormat.format(new Date(listFiles[i].lastModified()));
            }
        }
    }

    public final void loadBannerAd(AdSize adSize) {
        // A new view is made on each call and removeAllViews drops the old one, so the frame never
        // holds two banners; adContainer must already be found.
        bannerAd = new AdManagerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.bannerads));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        // The unit id and size are both set before loadAd is called.
        bannerAd.setAdSizes(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.frame_f_creation);
        try {
        adManager = new AdLoader(this);
        adManager.loadAd(new AdsLoadCallbackImpl(this, 1));
        // adContainer is only looked up inside this branch, so when ads cannot be requested no
        // banner exists and pause, resume and destroy skip it.
        if (adManager.canRequestAds()) {
            if (ConnectivityUtil.isNetworkAvailable(getApplicationContext())) {
                MobileAds.initialize(this, new EmptyAdListenerThird());
                ArrayList deviceIds = new ArrayList<>();
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build());
                adContainer = (FrameLayout) findViewById(R.id.frameNativeAds);
                // The frame has not been laid out yet at this point, so getAdSize falls back to
                // the screen width.
                loadBannerAd(getAdSize());
            } else {
                adContainer = (FrameLayout) findViewById(R.id.frameNativeAds);
                ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                // Without a network the ad frame is collapsed to zero height instead of leaving an
                // empty slot.
                layoutParams.height = 0;
            }
        }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
        // Rescanning on each resume picks up images saved or deleted while the activity was in the
        // background.
        loadImageList();

        gridView = (GridView) findViewById(R.id.myCreation3);
        TextView textView = (TextView) findViewById(R.id.myCreation4);
        if (imageItems.size() > 0) {
            textView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // The first non-empty visit creates the adapter and click listener, then returns;
            // later visits give the existing adapter the fresh list and refresh it.
            CreationAdapter adapter = gridAdapter;
            if (adapter == null) {
                CreationAdapter newAdapter = new CreationAdapter(this, imageItems);
                gridAdapter = newAdapter;
                gridView.setAdapter(newAdapter);
                gridView.setOnItemClickListener(new ImageClickListener());
                return;
            } else {
                // The adapter and the click listener read the same current imageItems, so grid
                // positions match the paths used on click.
                adapter.items = imageItems;
                adapter.notifyDataSetChanged();
            }
        } else {
            gridView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
        if (bannerAd != null) {
            bannerAd.resume();
        }
        } catch (Exception e) {
        }
    }



    public final class ImageClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            // The static listener is set before showInterstitial so the navigation runs when the
            // ad closes; position is the one captured from this click.
            ConnectivityUtil.onAdClosedListener = new ConnectivityUtil.OnInterstitialAdClosedListener() {
                @Override
                public final void onAdClosed() {
                    lastSharedPath = null;
                    EditorState.shareMode = 1;
                    Intent intent = new Intent(SavedImages.this, ShareImages.class);
                    lastSharedPath = imageItems.get(position).label;
                    intent.putExtra("imgPath", imageItems.get(position).label);
                    startActivity(intent);
                }
            };
            ConnectivityUtil.showInterstitial(SavedImages.this);
        }
    }

    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Dividing by the density turns pixels into dp, for example 1080 px / 2.75 gives 392 dp.
        float density = outMetrics.density;
        float width = adContainer.getWidth();
        // Before layout the frame reports width 0, so the full screen width in pixels is used
        // instead.
        if (width == 0.0f) {
            width = outMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }

    @Override
    public final void onDestroy() {
        try {
            if (bannerAd != null) {
                // The banner is released before super.onDestroy, and any error from it is ignored.
                bannerAd.destroy();
            }
        } catch (Exception e) {}
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (bannerAd != null) {
                // The banner is paused before super.onPause and resumed again in onResume.
                bannerAd.pause();
            }
        } catch (Exception e) {}
        super.onPause();
    }
}
