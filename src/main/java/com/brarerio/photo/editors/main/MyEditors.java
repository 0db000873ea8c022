/*
 * Runs a photo editor with a background image on a fixed-size canvas, and StickerView children
 * stacked on it in stickerContainer. Buttons either start activities whose results return through
 * onActivityResult, or open showCategoryDialog, a grid of files from a category folder.
 * AssetUnzipTask fills three of those folders from bundled zip assets. selectedCategory tells the
 * dialog and the task which folder to use, and activeSticker is the sticker in edit mode.
 * EditorState carries the canvas size and bitmaps between activities. Saving captures the canvas
 * on the main thread, then SaveImageTask writes a trimmed PNG, has it scanned and starts sharing.
 */
package com.brarerio.photo.editors.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.brarerio.photo.editors.eraser.ErasedImage;
import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.brarerio.photo.editors.textures.SelectLangBg;
import com.brarerio.photo.frames.screen.WriteMessage;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.photoedit.StorageDirs;
import app.stickers.ItemSelectListener;
import app.stickers.StickerAdapter;

import styleables.PathCache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import listeners.EditorActionListener;

import state.EditorState;

import widgets.StickerView;

import network.ConnectivityUtil;

@SuppressLint("UseValueOf")
public class MyEditors extends Activity implements ItemSelectListener {

    //region Lifecycle
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, as it does here; otherwise Android
        // throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.editor_f_1);

        //region Setup
        try {
            // The three category folders are resolved once here and read later by AssetUnzipTask.
            // Any exception in this block goes to the empty catch, leaving every field after the
            // failing statement unset.
            birdsFolder = StorageDirs.getStickerDir(this).getAbsolutePath()
                    .toString();
            stickersFolder = StorageDirs.getGirl1Dir(this).getAbsolutePath()
                    .toString();
            loveFolder = StorageDirs.getBoy1Dir(this).getAbsolutePath()
                    .toString();

            canvasLayout = (FrameLayout) findViewById(R.id.myEditors1);
            DisplayMetrics displayMetrics = getResources()
                    .getDisplayMetrics();
            // Canvas height is derived from screen width and canvas width from screen height, each
            // scaled by 1920 and 1080 in integer math, multiplying first. On a 1080x2340 screen:
            // ch = 1080*1920/1080 = 1920 and cw = 2340*1080/1920 = 1316 (1316.25 truncated).
            int ch = displayMetrics.widthPixels;
            int cw = displayMetrics.heightPixels;

            ch = ch * 1920 / 1080;
            cw = cw * 1080 / 1920;
            // Kept in EditorState so onActivityResult can reapply the same size after a background
            // change.
            EditorState.canvasHeight = ch;
            EditorState.canvasWidth = cw;
            // The existing layout params are changed in place before the first layout pass, so the
            // new size applies when the view is first measured.
            canvasLayout.getLayoutParams().width = EditorState.canvasWidth;
            canvasLayout.getLayoutParams().height = EditorState.canvasHeight;

            backgroundImage = (ImageView) findViewById(R.id.myEditors2);
            backgroundImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Clears edit mode on the active sticker but keeps the activeSticker
                    // reference.
                    deselector.deselect();
                }
            });
            // getExtras() is null when the intent carries no extras, and the resulting exception
            // ends up in the empty catch below.
            imagePath = getIntent().getExtras().getString("path");

            // The path is decoded twice, once to test it and once to display it. A file that fails
            // to decode leaves backgroundImage unchanged.
            if (BitmapFactory.decodeFile(imagePath) != null){
                backgroundImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            }

            stickerContainer = (FrameLayout) findViewById(R.id.myEditors3);
            // Holds every sticker added to stickerContainer; each sticker's onRemoved callback
            // takes it back out.
            stickerViews = new ArrayList<>();

            birdsButton = (LinearLayout) findViewById(R.id.myEditors7);
            langBgButton = (LinearLayout) findViewById(R.id.myEditors6);
            galleryButton = (ImageView) findViewById(R.id.myEditors8);
            messageButton = (LinearLayout) findViewById(R.id.myEditors9);
            saveButton = (LinearLayout) findViewById(R.id.myEditors15);
            eraseButton = (LinearLayout) findViewById(R.id.myEditors10);
            selectPhotosButton = (LinearLayout) findViewById(R.id.myEditors12);
            stickersButton = (LinearLayout) findViewById(R.id.myEditors13);
            loveButton = (LinearLayout) findViewById(R.id.myEditors14);
            //endregion
        } catch (Exception e) {
        }

        try {
            //region Click Listeners
            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(new Intent(MyEditors.this,
                            SelectPhotos.class));
                    // The imgUrl returned under 2020 is passed on to ErasedImage, and that
                    // activity's result comes back under 1947 to become a sticker.
                    startActivityForResult(intent, gallerySelectRequest);
                }
            });
            birdsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedCategory must be set before either path, because showCategoryDialog
                    // and AssetUnzipTask both read it to choose a folder.
                    selectedCategory = R.id.myEditors7;
                    // The presence of this file is the test for an already extracted folder.
                    // Without it, the unzip task runs and then opens the dialog itself from
                    // onPostExecute.
                    File checkFile = new File(StorageDirs.getStickerDir(MyEditors.this) + "/" + "pic_decoration0.webp");

                    if (checkFile.isFile())
                        showCategoryDialog();
                    else
                        new AssetUnzipTask().execute("");

                }
            });
            langBgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before the picker starts and reset to FALSE when it returns RESULT_OK.
                    EditorState.pickingBackground = Boolean.TRUE;
                    Intent intent = new Intent(MyEditors.this,
                            SelectLangBg.class);
                    startActivityForResult(intent, langSelectRequest);
                }
            });
            messageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hasImage is initialised to TRUE in its field declaration.
                    if (hasImage) {
                        deselector.deselect();
                        Intent intent = new Intent(MyEditors.this,
                                WriteMessage.class);
                        // Request 1008 is handled with no resultCode check. Only whether
                        // EditorState.textBitmap is non-null decides if a text sticker is added.
                        startActivityForResult(intent, 1008);
                    } else
                        Toast.makeText(getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new builder is made on each click and stored in the shared alertBuilder
                    // field, which onBackPressed also uses.
                    alertBuilder = new AlertDialog.Builder(MyEditors.this, R.style.BirdsTheme10);
                    alertBuilder.setMessage("Are you sure want to save?");
                    alertBuilder.setCancelable(true);
                    alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @SuppressLint("InlinedApi")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Deselecting first means the canvas is captured with no sticker
                                // in edit mode.
                                deselector.deselect();
                                // captureCanvas renders a new bitmap on every call; the one stored
                                // comes from the second call.
                                if (MyEditors.captureCanvas(MyEditors.this) != null) {
                                    bitmapToSave = MyEditors.captureCanvas(MyEditors.this);


                                    // The bitmap is handed over through the bitmapToSave field,
                                    // which saveBitmapToFile reads on the task's worker thread.
                                    new SaveImageTask().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }

                        }
                    });
                    // Choosing No closes the dialog without any other action.
                    alertBuilder.setNegativeButton("No", new NoOpDialogCancelListener());
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                }
            });
            //endregion

        } catch (Exception e) {
        }

        // The erase category has no marker check and no unzip step; the dialog reads the erased1
        // folder directly.
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = R.id.myEditors10;
                showCategoryDialog();
            }
        });
        selectPhotosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(new Intent(MyEditors.this, SelectPhotos.class));
                startActivityForResult(intent, 2121);
            }
        });
        stickersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = R.id.myEditors13;
                // Same marker-file pattern as the birds button, checking the getGirl1Dir folder
                // for its own marker.
                File checkFile = new File(StorageDirs.getGirl1Dir(MyEditors.this) + "/" + "pic_sticker0.webp");
                if (checkFile.isFile())
                    showCategoryDialog();
                else
                    new AssetUnzipTask().execute("");
            }
        });
        loveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedCategory = R.id.myEditors14;
                // Same pattern again for the getBoy1Dir folder and its marker file.
                File checkFile = new File(StorageDirs.getBoy1Dir(MyEditors.this) + "/" + "main_love0.webp");
                if (checkFile.isFile())
                    showCategoryDialog();
                else
                    new AssetUnzipTask().execute("");
            }
        });

        // Created last in onCreate but shown only by AssetUnzipTask, which can start only from a
        // click after onCreate returns. It is not cancelable, so the user waits until extraction
        // ends.
        loadingDialog = new ProgressDialog(this, R.style.BirdsTheme10);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCancelable(false);
    }

    //endregion
    //region Dialogs
    public Dialog editorDialog;
    /**
     * Absolute paths of the three category folders, set in onCreate and read by AssetUnzipTask.
     */
    public String birdsFolder;
    public String stickersFolder;
    public String loveFolder;
    /**
     * Holds R.id.myEditors7, 13, 14 or 10, or 0 (NO_CATEGORY) before any category button is
     * pressed. It is only compared against those ids.
     */
    public int selectedCategory;
    public AppCompatTextView titleText;
    public GridView itemGrid;
    public TextView loadingLabel;
    public ProgressDialog saveDialog;
    public AlertDialog.Builder alertBuilder;
    public ProgressDialog loadingDialog;

    /**
     * Builds a new full-screen dialog on each call and fills its grid with the absolute path of
     * every file in the folder for selectedCategory. The list goes into the static
     * PathCache.paths, which is replaced each time. StickerAdapter receives this activity as both
     * its context and its item listener. With no matching category the grid is empty and no title
     * is set.
     */
    public final void showCategoryDialog() {
        editorDialog = new Dialog(this,
                android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        editorDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        editorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editorDialog.setContentView(R.layout.editor_d_sticker);
        editorDialog.setCancelable(true);
        editorDialog.setCanceledOnTouchOutside(true);

        try {
            // needsInit is cleared before the ad setup runs, so the setup is attempted once per
            // activity even if a step throws. Later dialogs skip it, and adContainer and bannerAd
            // keep referring to views from the first dialog.
            if (needsInit) {
                needsInit = false;
                editorHelper = new AdLoader(this);
                editorHelper.loadAd(new EditorActionListener(this));
                // A banner loads only when canRequestAds is true and a connection is present. When
                // offline, the container's height is set to 0 to collapse it.
                if (editorHelper.canRequestAds()) {
                    if (ConnectivityUtil.isConnected(getApplicationContext())) {
                        MobileAds.initialize(this, new MobileAdsInitListener());

                        // An empty test-device list is applied, so no device is marked as a test
                        // device.
                        ArrayList<String> testDeviceIds = new ArrayList<>();
                        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

                        adContainer = editorDialog.findViewById(R.id.ad_view_container);
                        // The dialog has not been shown or laid out yet, so adContainer reports
                        // width 0 and getBannerAdSize falls back to the screen width.
                        loadBannerAd(getBannerAdSize());
                    } else {
                        adContainer = editorDialog.findViewById(R.id.ad_view_container);
                        adContainer.getLayoutParams().height = 0;
                    }
                }
            }
        } catch (Exception e) {
        }

        titleText = editorDialog.findViewById(R.id.itemEditor5);

        loadingLabel = editorDialog.findViewById(R.id.itemEditor7);

        // Tapping this view closes the dialog if it is showing.
        editorDialog.findViewById(R.id.myEditorBg2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editorDialog.isShowing())
                    editorDialog.dismiss();
            }
        });


        loadingLabel.setVisibility(View.VISIBLE);
        itemGrid = editorDialog
                .findViewById(R.id.itemEditor6);
        // StickerAdapter is given this same list, so the grid shows exactly the paths collected
        // below.
        PathCache.paths = new ArrayList<>();
        int i = selectedCategory;
        String img__name;
        if (i == R.id.myEditors7) {
            // listFiles returns null when the folder does not exist, so these three branches rely
            // on the folder already being there; only the erase branch catches that failure. The
            // grid order follows listFiles, which is not sorted.
            for (File file : new File(StorageDirs.getStickerDir(MyEditors.this)
                    + "/").listFiles()) {
                img__name = file.getAbsolutePath();
                PathCache.paths.add(img__name);
            }
        }else if (i == R.id.myEditors13) {
            for (File file : new File(StorageDirs.getGirl1Dir(MyEditors.this)
                    + "/").listFiles()) {
                img__name = file.getAbsolutePath();
                PathCache.paths.add(img__name);
            }
        }
        else if(i == R.id.myEditors14){
            for (File file : new File(StorageDirs.getBoy1Dir(MyEditors.this)
                    + "/").listFiles()) {
                img__name = file.getAbsolutePath();
                PathCache.paths.add(img__name);
            }
        }else if (i == R.id.myEditors10) {
            try {
                // If erased1 is missing or unreadable, the exception is printed and the grid shows
                // whatever was collected, possibly nothing.
                for (File file : new File(StorageDirs.getExternalRootPath(this), "erased1").listFiles()) {
                    img__name = file.getAbsolutePath();
                    PathCache.paths.add(img__name);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StickerAdapter editorAdapter = new StickerAdapter(this,
                PathCache.paths, MyEditors.this);
        itemGrid
                .setAdapter(editorAdapter);

        loadingLabel.setVisibility(View.GONE);

        i = selectedCategory;
        // The title is chosen with the same category test used for the folder above.
        if (i == R.id.myEditors7)
            titleText
                    .setText("Birds");
        else if (i == R.id.myEditors13)
            titleText
                    .setText("Stickers");
        else if(i == R.id.myEditors14)
            titleText
                    .setText("Love");
        else if (i == R.id.myEditors10)
            titleText
                    .setText("Erase Images");

        editorDialog.show();
    }

    /**
     * Creates a new banner view on each call, makes it adContainer's only child and requests an ad
     * of the given size with the unit id from R.string.bannerads. The previous bannerAd reference
     * is replaced.
     */
    public final void loadBannerAd(AdSize adSize) {
        bannerAd = new AdManagerAdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.bannerads));
        bannerAd.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        bannerAd.setAdSizes(adSize);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }

    /**
     * Runs when a category folder lacks its marker file. It copies every asset whose name contains
     * ".zip" from the category's asset folder into the target folder, extracts the archive with
     * the expected fixed name, then reopens the category dialog.
     */
    public final class AssetUnzipTask extends AsyncTask<String, String, String> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Blocks input until onPostExecute dismisses the dialog.
            loadingDialog.show();
        }

        @Override
        public final String doInBackground(String... params) {
            try {
                File zippedFile, unzippedFolder;
                // A local copy of the field, read once when the background work begins.
                int selectedCategory = MyEditors.this.selectedCategory;
                if (selectedCategory == R.id.myEditors7) {
                    File folderPath = new File(birdsFolder);
                    if (!folderPath.exists()) {
                        folderPath.mkdirs();
                    }

                    // Birds copy from the main_sticker assets; the two branches below do the same
                    // with main_emojis and main_love.
                    String[] files = getApplicationContext().getAssets().list("main_sticker");
                    AssetManager assetManager = getApplicationContext().getAssets();

                    for (String filename : files) {
                        // indexOf matches ".zip" anywhere in the name, not only as a suffix.
                        if (filename.indexOf(".zip") != -1) {

                            InputStream in = assetManager.open("main_sticker/" + filename);
                            // Each asset is read with one read call into a buffer sized by
                            // available(), then written out whole under the same file name.
                            int size = in.available();
                            byte[] buffer = new byte[size];
                            in.read(buffer);
                            in.close();

                            FileOutputStream fos = new FileOutputStream(birdsFolder + "/" + filename);
                            fos.write(buffer);
                            fos.close();
                        }
                    }

                    // Only this fixed-name archive is extracted. unzipFile deletes it afterwards,
                    // and any other copied zips stay in the folder.
                    zippedFile = new File(birdsFolder + "/" + "mainstickerzip.zip");
                    unzippedFolder = new File(birdsFolder + "/");
                } else if(selectedCategory == R.id.myEditors13){
                    File folderPath = new File(stickersFolder);
                    if (!folderPath.exists()) {
                        folderPath.mkdirs();
                    }
                    String[] files = getApplicationContext().getAssets().list("main_emojis");
                    AssetManager assetManager = getApplicationContext().getAssets();
                    for (String filename : files) {
                        if (filename.indexOf(".zip") != -1) {

                            InputStream in = assetManager.open("main_emojis/" + filename);
                            int size = in.available();
                            byte[] buffer = new byte[size];
                            in.read(buffer);
                            in.close();

                            FileOutputStream fos = new FileOutputStream(stickersFolder + "/" + filename);
                            fos.write(buffer);
                            fos.close();
                        }
                    }

                    zippedFile = new File(stickersFolder + "/" + "sticker_zip.zip");
                    unzippedFolder = new File(stickersFolder + "/");
                }else {
                    // Any category other than the three asset-backed ones returns without copying
                    // or extracting.
                    if (selectedCategory != R.id.myEditors14)
                        return null;
                    File folderPath = new File(loveFolder);
                    if (!folderPath.exists()) {
                        folderPath.mkdirs();
                    }
                    String[] files = getApplicationContext().getAssets().list("main_love");
                    AssetManager assetManager = getApplicationContext().getAssets();

                    for (String filename : files) {
                        if (filename.indexOf(".zip") != -1) {

                            InputStream in = assetManager.open("main_love/" + filename);
                            int size = in.available();
                            byte[] buffer = new byte[size];
                            in.read(buffer);
                            in.close();

                            FileOutputStream fos = new FileOutputStream(loveFolder + "/" + filename);
                            fos.write(buffer);
                            fos.close();
                        }
                    }
                    zippedFile = new File(loveFolder + "/" + "main_love_zip.zip");
                    unzippedFolder = new File(loveFolder + "/");
                }

                // An IOException from copying or extraction is printed, and the task still
                // completes normally.
                unzipFile(zippedFile, unzippedFolder);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(String params) {
            // Dismisses the blocking dialog and, for the three asset-backed categories, opens the
            // category dialog whether or not extraction succeeded.
            loadingDialog.dismiss();
            int i = selectedCategory;
            if (i == R.id.myEditors7 || i == R.id.myEditors13 || i == R.id.myEditors14) {
                showCategoryDialog();
            }
        }
    }

    //endregion
    public Bitmap bitmapToSave;
    /**
     * Set by SaveImageTask: the written PNG path, or an empty string when writing failed.
     */
    public String savedPath;
    public FrameLayout adContainer;
    public AdManagerAdView bannerAd;
    public AdLoader editorHelper;
    /**
     * Starts true so that the first showCategoryDialog call performs the one-time ad setup.
     */
    public boolean needsInit = true;
    public Boolean hasImage = Boolean.TRUE;
    //region Variables
    public static final int NO_CATEGORY = 0;
    public FrameLayout canvasLayout;
    /**
     * The sticker currently in edit mode; null until the first sticker is added.
     */
    public StickerView activeSticker;
    public String imagePath;
    public ArrayList<View> stickerViews;
    public FrameLayout stickerContainer;
    public LinearLayout stickersButton;
    public LinearLayout birdsButton;
    public LinearLayout loveButton;
    public LinearLayout langBgButton;
    public ImageView galleryButton;
    public LinearLayout messageButton;
    public LinearLayout selectPhotosButton;
    public LinearLayout saveButton;
    public LinearLayout eraseButton;
    public ImageView backgroundImage;
    /**
     * Request codes matched in onActivityResult: 2020 for the gallery pick and 1000 for the
     * background picker. The other codes, 1947, 1008 and 2121, are literals.
     */
    public int gallerySelectRequest = 2020;
    public int langSelectRequest = 1000;

    /**
     * Makes stickerView the sticker in edit mode by first taking the previous one out of it.
     * bringToFront moves the new sticker to the end of stickerContainer's children, so it is drawn
     * on top.
     */
    public final void selectSticker(StickerView stickerView) {
        if (activeSticker != null) {
            activeSticker.setInEdit(false);
        }


        activeSticker = stickerView;
        stickerView.setInEdit(true);
        activeSticker.bringToFront();
    }

    /**
     * deselect clears edit mode on activeSticker but keeps the reference, so the next
     * selectSticker call clears it again.
     */
    private final class Deselector {
        Deselector() {

        }

        void deselect() {
            if (activeSticker != null) {
                activeSticker.setInEdit(false);
            }
        }
    }

    public Deselector deselector = new Deselector();

    /**
     * Writes bitmapToSave, cropped to its non-zero pixels, as a PNG named by the current time in
     * milliseconds under StorageDirs.rootPath. Returns "" when the file cannot be made or written.
     */
    public static String saveBitmapToFile(MyEditors birdEditors) {
        // The output folder is created if it is missing.
        String outputPath = StorageDirs.rootPath + "/";

        File outputDir = new File(outputPath);
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        // The generated base name is also left in the static MyUniAppLoaders.defaultText, and the
        // file is named after it with a .png suffix.
        MyUniAppLoaders.defaultText = "birdeditorheny_" + Calendar.getInstance().getTimeInMillis();
        String filePath = outputPath + MyUniAppLoaders.defaultText + ".png";

        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // Trimming runs here, on SaveImageTask's worker thread, and visits every pixel of the
            // captured canvas.
            Bitmap bitmap = birdEditors.trimTransparentBorders(birdEditors.bitmapToSave);
            // Quality 100 has no effect on PNG, which is lossless. compress is false if writing fails.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) filePath = "";

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            // Both failures return an empty path, which makes SaveImageTask show its error toast.
            e.printStackTrace();
            filePath = "";
        } catch (IOException e) {
            e.printStackTrace();
            filePath = "";
        }
        return filePath;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Gallery pick: the chosen path goes to ErasedImage, and that activity's result returns
        // under request 1947.
        if (requestCode == gallerySelectRequest && resultCode == RESULT_OK && data != null) {
            String url = data.getStringExtra("imgUrl");
            Intent uie = new Intent(this, ErasedImage.class);
            uie.putExtra("path", url);
            startActivityForResult(uie, 1947);
        }
        if (requestCode == langSelectRequest && resultCode == RESULT_OK
                && data != null) {
            // Clears the flag set by langBgButton, then reapplies the stored canvas size before
            // showing the chosen background.
            EditorState.pickingBackground = Boolean.FALSE;
            Bundle b = data.getExtras();
            String pathSelected = b.getString("path");
            canvasLayout = (FrameLayout) findViewById(R.id.myEditors1);
            canvasLayout.getLayoutParams().width = EditorState.canvasWidth;
            canvasLayout.getLayoutParams().height = EditorState.canvasHeight;
            if (BitmapFactory.decodeFile(pathSelected) != null)
                backgroundImage.setImageBitmap(BitmapFactory.decodeFile(pathSelected));
        }
        if (requestCode == 1947 && resultCode == RESULT_OK) {
            // ErasedImage's output arrives through the static EditorState.stickerBitmap. It is
            // cleared after use, so the same bitmap is added only once.
            if (EditorState.stickerBitmap != null) {
                final StickerView stickerView = new StickerView(this);
                stickerView.setImageBitmap(EditorState.stickerBitmap);
                stickerView.setOperationListener(new StickerView.StickerOperationListener() {

                    public void onRemoved() {
                        stickerViews.remove(stickerView);
                        stickerContainer.removeView(stickerView);
                    }

                    // The parameter shadows the captured stickerView, so the tapped sticker
                    // becomes active. activeSticker is non-null here because every sticker is
                    // selected when it is added.
                    public void onSelected(StickerView stickerView) {
                        activeSticker.setInEdit(false);
                        activeSticker = stickerView;
                        stickerView.setInEdit(true);
                        activeSticker.bringToFront();
                    }


                    public void onTapped() {
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // addView with layoutParams replaces these 200x200 params, so the sticker view
                // ends up MATCH_PARENT and centred.
                stickerView.setLayoutParams(new FrameLayout.LayoutParams(
                        200, 200, Gravity.CENTER));
                stickerContainer.addView(stickerView, layoutParams);
                stickerViews.add(stickerView);
                selectSticker(stickerView);
                EditorState.stickerBitmap = null;
            }

        }
        if (requestCode == 1008) {
            // Text stickers come from the static EditorState.textBitmap. They are trimmed to their
            // visible pixels before display and cleared after use.
            if (EditorState.textBitmap != null) {
                if (EditorState.textBitmap != null) {
                    final StickerView stickerView = new StickerView(this);

                    stickerView.setImageBitmap(this.trimTransparentBorders(EditorState.textBitmap));
                    stickerView.setOperationListener(new StickerView.StickerOperationListener() {

                        public void onRemoved() {
                            stickerViews.remove(stickerView);
                            stickerContainer.removeView(stickerView);
                        }

                        public void onSelected(StickerView stickerView) {
                            activeSticker.setInEdit(false);
                            activeSticker = stickerView;
                            stickerView.setInEdit(true);
                            activeSticker.bringToFront();
                        }


                        public void onTapped() {
                        }
                    });

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

                    stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200,
                            Gravity.CENTER));
                    stickerContainer.addView(stickerView, layoutParams);
                    stickerViews.add(stickerView);
                    selectSticker(stickerView);
                    EditorState.textBitmap = null;
                }
            }
        }
    }

    /**
     * Crops to the bounding box of every pixel whose ARGB value is not 0, so a fully transparent
     * pixel with non-zero colour bits still counts. Example: a 100x50 bitmap whose only such
     * pixels are (10,5) and (20,15) gives x 10..20 and y 5..15, so an 11x11 crop at (10,5).
     */
    public final Bitmap trimTransparentBorders(Bitmap bitmap) {
        int imgHeight = bitmap.getHeight();
        int imgWidth = bitmap.getWidth();
        int smallX = imgWidth;
        int smallY = imgHeight;
        int largeX = 0;
        int largeY = 0;

        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++) {
                if (bitmap.getPixel(i, j) != 0) {
                    if (smallY > j) smallY = j;
                    if (largeY < j) largeY = j;
                    if (smallX > i) smallX = i;
                    if (largeX < i) largeX = i;
                }
            }
        }
        // If no pixel qualifies, smallX stays at the width and largeX at 0. The width then comes
        // out 0 or negative, and the input bitmap is returned unchanged.
        imgHeight = largeY - smallY + 1;
        imgWidth = largeX - smallX + 1;
        if (imgWidth > 0 && imgHeight > 0) {
            return Bitmap.createBitmap(bitmap, smallX, smallY, imgWidth, imgHeight);
        } else {
            return bitmap;
        }

    }

    /**
     * super is not called, so back closes the activity only through Yes, which calls finish. No
     * does nothing.
     */
    @Override
    public final void onBackPressed() {
        alertBuilder = new AlertDialog.Builder(this, R.style.BirdsTheme10);
        alertBuilder.setMessage("Are you sure want to back?");
        alertBuilder.setCancelable(true);
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertBuilder.setNegativeButton("No", new NoOpDialogClickListener());
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Creates a new saveDialog on each run and dismisses it in onPostExecute before the saved path
     * is checked.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        public final void onPreExecute() {
            saveDialog = new ProgressDialog(MyEditors.this, R.style.BirdsTheme10);
            saveDialog.setMessage("Please wait ...");
            saveDialog.setCanceledOnTouchOutside(false);
            saveDialog.show();
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Runs on the worker thread; savedPath is read in onPostExecute on the main thread
            // after this returns.
            savedPath = saveBitmapToFile(MyEditors.this);
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }

            if (savedPath.equals(""))
                Toast.makeText(MyEditors.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            else {
                try {
                    Context context = getApplicationContext();
                    File file = new File(savedPath);
                    new Integer(0);
                    // The scanner starts connecting in its constructor, and no reference to it is
                    // stored here.
                    new MyEditors.MediaScanner(context, file);
                    // The static callback is assigned before ConnectivityUtil.start receives this
                    // activity. When run, it sets shareMode to 2 and opens ShareImages.
                    ConnectivityUtil.callback = new Runnable() {
                        @Override
                        public void run() {
                            EditorState.shareMode = 2;
                            startActivity(new Intent(MyEditors.this, ShareImages.class));
                        }
                    };

                    ConnectivityUtil.start(MyEditors.this);
                } catch (Exception e) {
                    // Any failure here is rethrown as a RuntimeException on the main thread.
                    throw new RuntimeException(e);
                }
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Draws the canvas FrameLayout and its children into a new ARGB_8888 bitmap of the view's
     * current size. If the view's width or height is 0, createBitmap throws instead of returning
     * null.
     */
    public static Bitmap captureCanvas(MyEditors birdEditors) {
        FrameLayout canvas = birdEditors.findViewById(R.id.myEditors1);
        Bitmap canvasBitmap = Bitmap.createBitmap(canvas.getWidth(),
                canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(canvasBitmap));
        return canvasBitmap;
    }

    /**
     * Extracts each entry to outputDir plus the entry name, creating parent folders as needed and
     * copying data through an 8 KB buffer. The archive is deleted in the finally block whether or
     * not extraction succeeded.
     */
    public static void unzipFile(File paramFile, File outputDir) throws IOException {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(paramFile)));

        try {
            ZipEntry zipEntry;
            byte[] buffer = new byte[8192];
            while ((zipEntry = zis.getNextEntry()) != null) {
                File file = new File(outputDir, zipEntry.getName());
                File rootPath = zipEntry.isDirectory() ? file : file.getParentFile();
                // If a needed folder is still missing after mkdirs, extraction stops with
                // FileNotFoundException.
                if (!rootPath.isDirectory() && !rootPath.mkdirs()) {
                    throw new FileNotFoundException(
                            "Failed to ensure directory: " + rootPath.getAbsolutePath());
                }

                if (zipEntry.isDirectory()) {
                    continue;
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    while ((n = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zis.close();
            if (paramFile.isFile()) paramFile.delete();
        }
    }

    /**
     * Registers one saved file with the media scanner: connecting starts in the constructor, the
     * scan is requested once connected, and the connection is closed when the scan completes.
     */
    public static final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public String filePath;
        public MediaScannerConnection scanner;

        public MediaScanner(Context paramContext, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(paramContext, this);
            this.scanner.connect();
        }

        @Override
        public final void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            this.scanner.scanFile(this.filePath, null);
        }

        @Override
        public final void onScanCompleted(String paramString, Uri paramUri) {
            this.scanner.disconnect();
        }
    }

    /**
     * Converts the ad container's width from pixels to dp for an adaptive anchored banner, using
     * the screen width while the container reports 0. Example: 1080 px at density 2.75 gives (int)
     * 392.7 = 392 dp.
     */
    public final AdSize getBannerAdSize() {
        Display mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        mDisplay.getMetrics(mDisplayMetrics);
        float density = mDisplayMetrics.density;
        float width = adContainer.getWidth();
        if (width == 0) {
            width = mDisplayMetrics.widthPixels;
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density));
    }

    @Override
    public final void onPause() {
        try {
            // bannerAd stays null until a banner is loaded, so each lifecycle hook checks it and
            // ignores any exception.
            if (bannerAd != null) {
                bannerAd.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (bannerAd != null) {
                bannerAd.resume();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (bannerAd != null) {
                bannerAd.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
