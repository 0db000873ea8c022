/*
 * Shows a finished image, lets the user share or delete it, and shows a native ad below it.
 * onCreate checks connectivity and starts the consent request through AdLoader; when canRequestAds
 * reports true, it initializes Mobile Ads and calls loadNativeAd, and any exception in this part
 * is swallowed so the screen still opens. It then picks imageFile, loads it into bitmapView with
 * Glide, and wires the share and delete buttons, both of which turn imageFile into a content URI
 * through FileProvider. The nativeAd field holds the one ad on display; loadNativeAd replaces it
 * and onDestroy releases it.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.EmptyCallback;
import network.ConnectivityUtil;
import app.photoedit.StorageDirs;
import state.EditorState;

import ixvetec.AdLoadListener;

import java.io.File;

import y3.i2_2;
import y3.j2_2;
import y3.r3_2;

import z4.n30;
import z4.ym;

public class ShareImages extends Activity {
    /**
     * bitmapView previews the image; shareButton and deleteButton are plain ImageViews used as
     * click targets, all looked up in onCreate.
     */
    public ImageView bitmapView, shareButton, deleteButton;

    public static final int ZERO = 0;
    /**
     * The image this screen previews, shares and deletes; chosen once in onCreate and read by both
     * click listeners.
     */
    public File imageFile;

    /**
     * Created only when the device is online; otherwise it stays null.
     */
    public AdLoader adLoader;

    /**
     * The native ad currently shown, or null; each newly loaded ad destroys and replaces the
     * previous one, and onDestroy destroys the last.
     */
    public NativeAd nativeAd;

    /**
     * Builds a Google Mobile Ads AdLoader for the ad unit in R.string.nativeids and registers a
     * listener that renders each loaded ad into the myShare4 container. It sets native ad options
     * with muted-start video and sends one request. It returns at once; success or failure arrives
     * later through the two listeners.
     */
    public final void loadNativeAd() {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.nativeids));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad arriving while the activity is being destroyed, finishing or recreated
                // would go into a view tree about to be discarded, so it is destroyed and dropped.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroying the previous ad before overwriting the field keeps at most one live
                // ad owned by this activity.
                if (ShareImages.this.nativeAd != null) {
                    ShareImages.this.nativeAd.destroy();
                }
                ShareImages.this.nativeAd = nativeAd;

                FrameLayout holderNativeAdLarge = findViewById(R.id.myShare4);
                // Inflated with no parent and attached to the container only at the end, after
                // every asset has been filled in.
                NativeAdView adView =
                        (NativeAdView) getLayoutInflater().inflate(R.layout.native_ads_small, null);

                // Each asset view is registered with the NativeAdView so the SDK knows which views
                // belong to the ad when it tracks clicks and impressions.
                adView.setMediaView(adView.findViewById(R.id.mediaViews1));

                // Set other ad assets.
                adView.setHeadlineView(adView.findViewById(R.id.txtHeadLine));
                adView.setBodyView(adView.findViewById(R.id.txtAdBody));
                adView.setCallToActionView(adView.findViewById(R.id.btnInstall));
                adView.setIconView(adView.findViewById(R.id.txtAppIcon));
                adView.setPriceView(adView.findViewById(R.id.txtAdPrice));
                adView.setStarRatingView(adView.findViewById(R.id.rateBar1));
                adView.setStoreView(adView.findViewById(R.id.txtAdstore));
                adView.setAdvertiserView(adView.findViewById(R.id.txtDesc));

                // Headline and media content are set without a null check.
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // The remaining assets may be missing, so each is checked before it is shown.
                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                }

                // Missing assets are made INVISIBLE, which keeps their layout space; only a
                // missing icon uses GONE, which collapses its slot.
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Register the native ad with the populated view.
                adView.setNativeAd(nativeAd);
                VideoController vController = nativeAd.getMediaContent().getVideoController();

                // Attach video lifecycle callbacks only when the ad has video content.
                if (vController.hasVideoContent()) {
                    vController.setVideoLifecycleCallbacks(new EmptyCallback());
                }
                // Clearing the container first makes a later ad replace the earlier view instead
                // of stacking beside it.
                holderNativeAdLarge.removeAllViews();
                holderNativeAdLarge.addView(adView);
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        try {
            // Native ad options, with videoOptions wrapped in r3_2, are handed straight to
            // builder.b; a RemoteException is only logged, and the loader is still built and the
            // request still sent.
            builder.b.I0(new ym(4, false, -1, false, 1, new r3_2(videoOptions), false, 0, 0, false));
        } catch (RemoteException e) {
            n30.h("Failed to specify native ad options", e);
        }
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Failure only shows a short Toast with the error's domain, code and message; no
                // retry is scheduled and the container is left as it was.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
                Toast.makeText(
                        ShareImages.this, "Failed to load native ad: " + error, Toast.LENGTH_SHORT)
                        .show();
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        i2_2 request = new i2_2();
        request.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j2_2 adRequest =  new j2_2(request);
        adLoader.a(adRequest);

    }

    /**
     * setContentView must come before the findViewById calls below and before any ad listener
     * looks up R.id.myShare4; ads are set up first, the image and buttons after.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_f_share);

        // Any exception during consent or ad setup is caught and ignored, so the preview and
        // buttons below are still wired.
        try {
            // When offline, no consent request or ad request is made and adLoader stays null.
            if(ConnectivityUtil.isConnected(getApplicationContext())) {
                adLoader =
                        new AdLoader(this);
                adLoader.loadAd(new AdLoadListener(this, 1));
            // canRequestAds is read right after loadAd returns, so it reflects the consent state
            // held at that moment.
            if(adLoader.canRequestAds())
            {
                // Mobile Ads is initialized before the first native request; completion is not
                // awaited and its status is ignored.
                MobileAds.initialize(this, new NoOpCallbackC());
                loadNativeAd();
            }
            }
        }catch (Exception e)
        {
        }

        bitmapView = (ImageView) findViewById(R.id.imgShareBitmap);
        shareButton = (ImageView) findViewById(R.id.myShare2);
        deleteButton = (ImageView) findViewById(R.id.myShare3);


        // A shareMode of 1 uses SavedImages.lastSharedPath. Any other value uses
        // rootPath/defaultText.png, e.g. "/x" and "img" give "/x/img.png",
        // the name the editor and the collages save under.
        if (EditorState.shareMode != 1) {
            imageFile = new File(StorageDirs.rootPath + "/" + MyUniAppLoaders.defaultText + ".png");
        }
        else
            imageFile = new File(SavedImages.lastSharedPath);

            // Glide decodes the file asynchronously into bitmapView, so onCreate does not wait for
            // the image.
            RequestManager requestManager = Glide.with(this);
            requestManager.asDrawable().load(imageFile).into(bitmapView);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Shares the image as EXTRA_STREAM through a chooser. The URI comes from
                        // FileProvider under the authority in R.string.file_pro_message.
                        // getUriForFile throws when that authority has no declared provider or
                        // imageFile lies outside its configured paths, and the empty catch then
                        // turns the tap into a no-op.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        Uri uri = null;

                        Context context = ShareImages.this;
                        uri = FileProvider.getUriForFile(
                                context,
                                getString(R.string.file_pro_message),
                                imageFile);

                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share via"));
                    } catch (Exception e) {
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Deletion needs confirmation: "Yes" deletes the file and closes the
                        // screen, "No" cancels the dialog and leaves the file in place.
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(ShareImages.this);
                        builder1.setMessage("Are you sure you want to delete ?");
                        builder1.setCancelable(true);

                        builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @SuppressLint("InlinedApi")
                            @Override
                            public final void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Uri uri = null;
                                final File file = imageFile;

                                // If imageFile is not a regular file, nothing is deleted and no
                                // Toast is shown, but the activity still finishes.
                                if(file.isFile()) {

                                    Context context = ShareImages.this;
                                    uri = FileProvider.getUriForFile(
                                            context,
                                            getString(R.string.file_pro_message),
                                            file);

                                    // The delete goes through the ContentResolver to this app's
                                    // FileProvider, whose delete removes the file the URI maps to.
                                    ShareImages.this.getContentResolver()
                                            .delete(uri, null, null);
                                    // The scan request uses a plain file URI so media indexes can
                                    // drop the deleted image.
                                    ShareImages.this.sendBroadcast(

                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(imageFile)));

                                    Toast.makeText(ShareImages.this, "Creation deleted.", Toast.LENGTH_SHORT)
                                            .show();
                                }

                                ShareImages.this.finish();
                            }
                        });

                        builder1.setNegativeButton("No", new CancelOnClickListener());

                        AlertDialog alert11 = builder1.create();
                        alert11.show();
                    } catch (Exception e) {
                    }
                }
            });
    }




    @Override
    public final void onDestroy() {

        // Releases the last displayed ad; earlier ones were destroyed as they were replaced in
        // loadNativeAd.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }
}
