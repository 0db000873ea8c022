/*
 * Activity where the user picks an image and gets its path back as the "imgUrl" result extra. It
 * reads and changes selection and album state held in the shared MyUniAppLoaders.instance, while
 * three lists show that state: a horizontal strip, a three-column photo grid and a four-column
 * album grid inside a vertical sliding panel. Adapters report back through the inner callback
 * classes, which update the count label, reload the current bucket or finish with the picked path.
 * Leaving by back or destroy clears the selection and reloads the gallery unless the screen came
 * from a preview. A banner ad loads only when the consent helper allows requests and the device is
 * online.
 */
package com.brarerio.photo.editors.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import picker.AdLoadListener;
import picker.AlbumAdapter;
import picker.PhotoGridAdapter;
import gallery.GalleryImage;
import picker.SimpleCallback;
import picker.StripAdapter;

import java.util.ArrayList;
import java.util.List;

import network.ConnectivityUtil;

public class SelectPhotos extends Activity implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * Static, so it is shared across instances; onCreate and ReloadCallback rebind it to the
     * loader's images for its current bucket.
     */
    public static ArrayList<Object> selectedPhotos = new ArrayList();
    public View dragHiddenView;
    public boolean fromPreview = false;
    public AdLoader consentHelper;
    public Button doneButton;
    public ExpandIconView expandIcon;
    public StripAdapter stripAdapter;
    public PhotoGridAdapter gridAdapter;
    public AlbumAdapter albumAdapter;
    public TextView countText;
    public MyUniAppLoaders photoLoader;
    /**
     * Set on every pause and consumed by onResume, so the count and grids are rebuilt from the
     * loader's selection after the screen returns.
     */
    public boolean needsRefresh = false;
    public RecyclerView stripList, photoGrid;
    public EmptyRecyclerView albumGrid;
    public VerticalSlidingPanel slidingPanel;
    public FrameLayout adContainer;
    public AdManagerAdView adView;

    /**
     * Walks indices from the end, so each index stays inside the list even if removeImageAt
     * shortens it by one; any exception stops the loop silently and leaves the rest of the
     * selection in place.
     */
    public final void clearSelection() {
        try {
            for (int i = photoLoader.selectedItems.size() - 1; i >= 0; i--)
                photoLoader.removeImageAt(i);
            countText.setText("0");
            albumAdapter.refresh();
            gridAdapter.refresh();
            stripAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Needs adContainer assigned first; any view already in the container is replaced, and the
     * size is set before loadAd because the ad view needs a size before it can load.
     */
    public final void loadBannerAd(AdSize adSize) {
        // Create the ad view and set its ad unit ID.
        adView = new AdManagerAdView(this);
        adView.setAdUnitId(getResources().getString(R.string.bannerads));
        adView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.setAdSizes(adSize);
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Three outcomes: an expanded panel is only collapsed; a screen opened from a preview returns
     * RESULT_OK and keeps the selection; otherwise the selection and bucket map are dropped, the
     * gallery reloaded, and the default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (slidingPanel.isPanelExpanded()) {
                slidingPanel.collapsePanel();
            } else {
                if (fromPreview) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    clearSelection();
                    photoLoader.imagesByBucket = null;
                    photoLoader.selectedItems.clear();
                    System.gc();
                    photoLoader.loadGalleryImages();
                    super.onBackPressed();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.editor_f_album2);
        selectedPhotos = new ArrayList();
        this.photoLoader = MyUniAppLoaders.instance;
        photoLoader.loadGalleryImages();
        // Only the presence of the extra counts, not its value; when set, back keeps the selection
        // and PickPhotoCallback returns nothing.
        fromPreview = getIntent().hasExtra("extra_from_preview");
        findViewById(R.id.myEditorBg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        countText = (TextView) findViewById(R.id.myEditorGallery9);
        expandIcon = (ExpandIconView) findViewById(R.id.myEditorGallery8);
        stripList = (RecyclerView) findViewById(R.id.myEditorGallery4);
        photoGrid = (RecyclerView) findViewById(R.id.myEditorGallery5);
        albumGrid = (EmptyRecyclerView) findViewById(R.id.myEditorGallery10);
        slidingPanel = (VerticalSlidingPanel) findViewById(R.id.myEditorAlbum3);
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.myEditorGallery2));
        slidingPanel.setPanelSlideListener(this);
        dragHiddenView = findViewById(R.id.myEditorGallery3);
        doneButton = (Button) findViewById(R.id.myEditorGallery7);
        stripAdapter = new StripAdapter(this);
        selectedPhotos = new ArrayList();
        // The list that remains is the loader's images for currentBucketId, read after
        // loadGalleryImages above.
        selectedPhotos = photoLoader.getBucketImages(photoLoader.currentBucketId);
        gridAdapter = new PhotoGridAdapter(this);
        albumAdapter = new AlbumAdapter(this);
        stripList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        stripList.setItemAnimator(new DefaultItemAnimator());
        stripList.setAdapter(stripAdapter);
        // Photo grid uses three columns and the album grid four; fixed size lets the grid skip
        // relayout when only its contents change.
        photoGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        photoGrid.setHasFixedSize(true);
        photoGrid.setItemAnimator(new DefaultItemAnimator());
        photoGrid.setAdapter(gridAdapter);
        albumGrid.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
        albumGrid.setItemAnimator(new DefaultItemAnimator());
        albumGrid.setAdapter(albumAdapter);
        // Set after setAdapter so the observer, run by both calls, sees adapter and empty view
        // together.
        albumGrid.setEmptyView(findViewById(R.id.myEditorGallery11));
        countText.setText(String.valueOf(photoLoader.selectedItems.size()));
        // The done button clears the selection; it does not finish the activity.
        doneButton.setOnClickListener(new ClearClickListener());
        stripAdapter.reloadCallback = new ReloadCallback();
        gridAdapter.pickCallback = new PickPhotoCallback();
        albumAdapter.countCallback = new CountUpdateCallback();
        // Any ad failure is swallowed so the picker still works; if canRequestAds is false,
        // adContainer stays null and the container is left untouched.
        try {
            consentHelper = new AdLoader(this);
            consentHelper.loadAd(new AdLoadListener(this));
            if (consentHelper.canRequestAds()) {
                if (ConnectivityUtil.isOnline(getApplicationContext())) {
                    MobileAds.initialize(this, new AdInitListener());
                    // An empty list registers no test devices.
                    List<String> testDeviceIds = new ArrayList();
                    RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                    MobileAds.setRequestConfiguration(configuration);
                    adContainer = findViewById(R.id.frameNativeAds);
                    // This runs before layout, when the container's width is usually 0, so
                    // computeAdSize falls back to the screen width.
                    AdSize adSize = computeAdSize();
                    loadBannerAd(adSize);
                } else {
                    adContainer = findViewById(R.id.frameNativeAds);
                    android.view.ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                    // Offline, the container's height in its layout params is set to 0 instead of
                    // loading an ad.
                    layoutParams.height = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        // Repeats the back-press cleanup so the shared loader is reset even when the activity ends
        // another way, then releases the ad view.
        super.onDestroy();
        try {
            if (slidingPanel.isPanelExpanded()) {
                slidingPanel.collapsePanel();
            } else {
                if (fromPreview) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    clearSelection();
                    photoLoader.imagesByBucket = null;
                    photoLoader.selectedItems.clear();
                    System.gc();
                    photoLoader.loadGalleryImages();
                }
            }
            if (adView != null)
                adView.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPanelAnchored(View panel) {
    }

    @Override
    public void onPanelCollapsed(View panel) {
        try {
            if (dragHiddenView != null) {
                dragHiddenView.setVisibility(View.VISIBLE);
            }

            // The album adapter's expanded flag follows the panel, and refresh redraws the albums
            // for the new state.
            albumAdapter.expanded = false;
            albumAdapter.refresh();

        } catch (Exception e) {
        }
    }

    @Override
    public void onPanelExpanded(View panel) {
        try {
            if (dragHiddenView != null) {
                dragHiddenView.setVisibility(View.GONE);
            }

            albumAdapter.expanded = true;
            albumAdapter.refresh();

        } catch (Exception e) {
        }
    }

    @Override
    public void onPanelShown(View panel) {
    }

    /**
     * Pauses the ad before the activity itself pauses, then marks the screen for a refresh in
     * onResume.
     */
    @Override
    public final void onPause() {
        try {
            if (adView != null)
                adView.pause();
        } catch (Exception e) {
        }
        super.onPause();
        try {
            this.needsRefresh = true;
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Cleared before redrawing so one pause causes one refresh.
            if (this.needsRefresh) {
                this.needsRefresh = false;
                this.countText.setText(String.valueOf(this.photoLoader.selectedItems.size()));
                this.gridAdapter.refresh();
                this.albumAdapter.refresh();
            }

            if (adView != null)
                adView.resume();
        } catch (Exception e) {
        }
    }

    /**
     * Converts the container width, or the screen width when the container has none yet, from
     * pixels to dp for an anchored adaptive banner; for example 1080 px at density 2.75 gives 392
     * dp.
     */
    public final AdSize computeAdSize() {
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

    @Override
    public final View onCreateView(View parent, String str, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, str, context, attrs);
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attrs) {
        return super.onCreateView(str, context, attrs);
    }

    public final class ClearClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelection();
        }
    }

    public final class ReloadCallback implements SimpleCallback<Object> {
        @Override
        public final void onEvent() {
            // Rebinds the shared list to the current bucket's images, then redraws the photo grid.
            selectedPhotos = null;
            selectedPhotos = new ArrayList();
            selectedPhotos = photoLoader.getBucketImages(photoLoader.currentBucketId);
            gridAdapter.refresh();
        }
    }

    public final class PickPhotoCallback implements SimpleCallback<Object> {
        @Override
        public final void onEvent() {
            // Acts only with at least one selected image and when not opened from a preview;
            // otherwise the event is ignored.
            if (photoLoader.selectedItems.size() > 0) {
                if (!fromPreview) {
                    try {
                        // The path is read before clearSelection, which empties selectedItems; the
                        // first selected image is the one returned.
                        final String imageUrl = (photoLoader.selectedItems.size() <= 0 ? new GalleryImage() : (GalleryImage) photoLoader.selectedItems.get(0)).path;

                        clearSelection();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("imgUrl", imageUrl);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public final class CountUpdateCallback implements SimpleCallback<Object> {
        @Override
        public final void onEvent() {
            // Shows the current selection size and redraws the photo grid after the album adapter
            // reports a change.
            countText.setText(String.valueOf(photoLoader.selectedItems.size()));
            gridAdapter.refresh();
        }
    }
}
