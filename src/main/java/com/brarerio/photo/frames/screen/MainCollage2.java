/*
 * Builds a two-photo collage screen around the A_MainSticker2 view: onCreate loads the frame
 * drawable, fills a random texture masked to the frame's shape and shadowed, and lists texture and
 * frame thumbnails from the FrameSet. Photos chosen in other screens come back through
 * onActivityResult or click listeners and are placed by AsyncTasks that clip them to slot
 * pieceIndex. mapToScreen must run before each clip path is built, since it sets the scaleX and
 * scaleY that the path points are multiplied by. onProgress swaps frames and re-places loaded
 * photos; saving captures the view and CollageCallback crops it and writes it as a PNG.
 */
package com.brarerio.photo.frames.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;


import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import gridadapters.StickerGridAdapter;
import app.photoedit.BitmapLoader;
import app.photoedit.ProgressCallback;
import app.photoedit.ProgressDialogHelper;
import app.photoedit.ProgressHelper;
import photoedit.ImageSticker;
import app.photoedit.StickerItem;
import photoedit.StickerResources;
import app.photoedit.StickerView;
import app.photoedit.StorageDirs;
import photoedit.TouchHandler;
import network.ConnectivityUtil;
import ixvetec.Collage2FrameClickListener;
import ixvetec.ImageSelectListener2;
import ixvetec.FrameSet;
import ixvetec.TwoPicFrameData;
import styleables.FileUtils;
import state.EditorState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

public class MainCollage2 extends Activity implements View.OnClickListener, A_MainSticker2.OnTapListener, A_MainSticker2.OnButtonClickListener, ProgressCallback {

    public GridView gridView;
    public Point screenSize;
    public Dialog stickerDialog;
    /**
     * Drawable id of the current frame; 0 means none was passed in the intent, and onProgress only
     * rebuilds when a different id arrives.
     */
    public int frameId;
    public A_MainSticker2 sticker;
    public View optionsPanel;
    public View toolsPanel;
    /**
     * One-based slot number: LoadPictureTask and placeStickerInFrame read points[pieceIndex - 1],
     * so it must be at least 1 and no larger than the slot count whenever those run.
     */
    public int pieceIndex;
    public int stickerCount = 1;
    public ProgressHelper progress;
    /**
     * Path of the mirrored PNG written by FlipPhotoTask; null after a failed write, which makes
     * its onPostExecute skip ApplyFlippedTask.
     */
    public String savedPath;
    public ArrayList<String> stickerPaths = new ArrayList<String>();
    /**
     * Photo item that ApplyFlippedTask, LoadPathTask and LoadSavedPathTask replace; its clipPath
     * is reused as the new photo's clip, so it must be set before any of them runs.
     */
    public StickerView pendingSticker;
    public StickerGridAdapter gridAdapter;
    public static File effectsDir;
    public FrameSet frameLayouts;
    public LinearLayout itemContainer;
    /**
     * Screen-size decode of the photo being flipped, set by FlipPhotoListener and recycled by
     * FlipPhotoTask after the mirrored copy is saved.
     */
    public Bitmap collageBitmap;
    /**
     * Horizontal factor from frame-image pixels to screen pixels, written by mapToScreen; scaleY
     * below is its vertical counterpart.
     */
    public float scaleX;
    /**
     * Texture drawable picked in onCreate; onProgress reuses it so a new frame keeps the same
     * texture.
     */
    public int textureId;
    public float scaleY;
    /**
     * Last touch position; placeStickerInFrame only replaces a photo when this point lies inside
     * the slot's clip path.
     */
    public TouchHandler.TouchState touchPoint;

    // What MainCollage1, this screen for the one-photo frames, puts in place of the two-photo set's.
    public int contentView() {
        return R.layout.frame_f_act2;
    }

    /**
     * Called once in onCreate; the result, kept in frameLayouts, supplies the texture ids, the
     * frame thumbnails and each frame's slot points and outline paths.
     */
    public FrameSet frameSet() {
        return new TwoPicFrameData();
    }

    /**
     * A new listener is created for each of the three texture thumbnails, each bound to this
     * activity.
     */
    public View.OnClickListener textureClick() {
        return new Collage2FrameClickListener(this);
    }

    /**
     * Gets the thumbnail view as well, whose id onCreate sets to the frame's drawable id.
     */
    public View.OnClickListener frameClick(ImageView thumbnail) {
        return new ImageSelectListener2(this, thumbnail);
    }

    /**
     * CollageCallback.onPostExecute installs the returned Runnable as ConnectivityUtil's listener
     * after a successful save.
     */
    public Runnable saveHandler(CollageCallback callback) {
        return new SaveCreationCollage2Handler(callback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap textBitmap;
        String resultPath;

        // Handled before the result code is checked, so a text bitmap left in EditorState is added
        // even when WriteMessage returns without RESULT_OK.
        if (requestCode == 1008) {
            textBitmap = EditorState.textBitmap;
            if (textBitmap != null) {
                this.sticker.drawMode = false;
                final StickerView textSticker = new StickerView(textBitmap, this.getResources());
                this.sticker.addItem(textSticker);
                // clip false and flipped true mark this as a free item: onProgress only removes
                // and re-places StickerViews whose flipped is false, so the text survives a frame
                // change.
                textSticker.clip = false;
                textSticker.flipped = true;
                sticker.getImage().getWidth();
                sticker.getImage().getHeight();
                this.sticker.refreshTop(this);
                this.sticker.invalidate();
                // used once, so leaving WriteMessage with Back adds no earlier text again
                EditorState.textBitmap = null;
            }
        }

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                default:
                    break;
                case 101:
                    try {
                        // A null data or extras throws here; the catch logs it and returns.
                        resultPath = data.getExtras().getString("savepath");
                        if (resultPath != null) {
                                // The task places the photo using the path given to its
                                // constructor; its doInBackground does not read the execute
                                // argument.
                                this.new LoadSavedPathTask(resultPath)
                                        .execute(new String[]{resultPath});
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }

                    break;
                case 100:
                    if ((data == null) || (data.getStringExtra("path") == null)) {
                        break;
                    }
                    // Unlike the path-replacing tasks, this one adds a new photo into slot
                    // pieceIndex and advances stickerCount.
                    this.new LoadPictureTask().execute(new String[]{data.getStringExtra("path")});
                    break;

                case 200:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            extras.getBoolean("bitmapchanged");
                        }
                    }
                    break;

                case 105:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            String filePath = data.getStringExtra("path");
                            if (filePath != null) {
                                // The picture picked in SelectGallery replaces pendingSticker in
                                // its current slot.
                                this.new LoadPathTask(filePath)
                                        .execute(new String[]{filePath});
                            }
                        }
                    }
                    break;
            }

        } else {
            // Every non-OK result, including one that followed the 1008 text branch above, reports
            // this activity as canceled to its own caller.
            setResult(RESULT_CANCELED);
        }
        return;
    }

    @Override
    public final void onBackPressed() {

        this.sticker.drawMode = false;

        if (this.optionsPanel.isShown()) {
            this.optionsPanel.setVisibility(View.GONE);
            return;
        }
        if (this.toolsPanel.isShown()) {
            toolsPanel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.myFrameEditor7) {
            this.sticker.drawMode = false;
            this.optionsPanel.setVisibility(View.GONE);
            this.toolsPanel.setVisibility(View.GONE);
            // Full-screen picker; onFinish below adds the chosen drawable as a free sticker and
            // dismisses this dialog.
            stickerDialog = new Dialog(MainCollage2.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            stickerDialog.setContentView(R.layout.frame_d_sticker);
            stickerDialog.setCancelable(true);
            stickerDialog.setCanceledOnTouchOutside(true);
            this.gridView = (GridView) stickerDialog.findViewById(R.id.gridViewItems);
            // This activity is passed to the adapter as its callback; resIds is assigned again and
            // the grid refreshed before the dialog shows.
            gridAdapter = new StickerGridAdapter(this, StickerResources.resIds, this);
            gridView.setAdapter(gridAdapter);
            gridAdapter.resIds = StickerResources.resIds;
            gridAdapter.notifyDataSetChanged();
            stickerDialog.show();
            return;
        }
        if (v.getId() == R.id.myFrameEditor5) {
            this.sticker.drawMode = false;
            // The tools and options panels toggle, and opening one through these buttons hides the
            // other, so a click leaves at most one of them visible.
            if (this.toolsPanel.getVisibility() != View.VISIBLE) {
                this.optionsPanel.setVisibility(View.GONE);
                this.toolsPanel.setVisibility(View.VISIBLE);
                this.toolsPanel.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.scaleviews));
            } else {
                this.toolsPanel.setVisibility(View.GONE);
            }
        } else {
            if (v.getId() == R.id.myFrameEditor2) {
                this.sticker.drawMode = false;
                if (this.optionsPanel.getVisibility() != View.VISIBLE) {
                    this.optionsPanel.startAnimation(AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.scaleviews));
                    this.toolsPanel.setVisibility(View.GONE);
                    this.optionsPanel.setVisibility(View.VISIBLE);
                } else {
                    this.optionsPanel.setVisibility(View.GONE);
                }
                return;
            }
            if (v.getId() == R.id.myFrameEditor6) {
                this.sticker.drawMode = false;
                this.optionsPanel.setVisibility(View.GONE);
                this.toolsPanel.setVisibility(View.GONE);
                // Request code 1008 makes onActivityResult pick up EditorState.textBitmap on
                // return.
                Intent writemessage = new Intent(MainCollage2.this, WriteMessage.class);
                startActivityForResult(writemessage, 1008);
                return;

            }
            if (v.getId() == R.id.myFrameEditor8) {

                try {
                    String message = "";
                    // every placeholder must be filled before saving: stickerCount is 1 + 2n
                    // after n photos
                    if (this.stickerCount > 2 * this.sticker.stickers.size()) {
                        // With two placeholders the test is stickerCount > 4: one photo leaves 3
                        // and shows the "Please Add photo" toast, while two photos give 5 and go
                        // on to save.
                        Bitmap bitmap = captureSticker();
                        if (bitmap != null) {
                            bitmap = captureSticker();
                            // Cropping and file writing happen in the task's background step
                            // behind a progress dialog.
                            new CollageCallback(this, bitmap).execute();
                            return;
                        }
                        message = "Something Wrong Please Try Again !!!";
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                        return;

                    }
                    message = "Please Add photo and create collage !!!";
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception here, such as from capturing an unsized view, ends the click
                    // with no message.
                    return;
                }


                return;


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView());
        frameLayouts = frameSet();
        // Both the Effects folder and the shape-collage cache folder are created under the app
        // directory when absent; the mkdirs results are not checked.
        effectsDir = new File(StorageDirs.getAppDir(this), "Effects");
        if (!effectsDir.exists()) {
            effectsDir.mkdirs();
        }
        File dir = new File(StorageDirs.getAppDir(this), "shapecollages/cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        toolsPanel = findViewById(R.id.myFrameEditor10);
        frameId = 0;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without a "frame" extra, frameId stays 0 and no frame image is decoded here.
        if (bundle != null && bundle.containsKey("frame")) {
            bundle.getInt("type");

            this.frameId = bundle.getInt("frame");

        }
        sticker = (A_MainSticker2) findViewById(R.id.myFrameEditor3);

        sticker.setOnTapListener(this);
        sticker.setOnButtonClickListener(this);
        // The stroke colour is the stored "color_1" preference or the literal default, applied to
        // both the view's strokeColor and its drawing paint.
        final int color = PreferenceManager.getDefaultSharedPreferences(this).getInt("color_1", 0xFFF31919);
        sticker.strokeColor = color;
        sticker.drawPaint.setColor(color);
        sticker.invalidate();
        optionsPanel = findViewById(R.id.myFrameEditor9);
        itemContainer = (LinearLayout) findViewById(R.id.myItem16);
        if (itemContainer != null) {
            itemContainer.removeAllViews();
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Relies on textures() having at least three entries; each layout's id is its index 0 to 2
        // into that array.
        for (int i = 0; i < 3; i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.frame_i_12, null);
            layout.setId(i);
            layout.setOnClickListener(textureClick());
            ((ImageView) layout.findViewById(R.id.myItem20)).setImageResource(frameLayouts.textures()[i]);
            this.itemContainer.addView(layout);
        }
        this.optionsPanel.setVisibility(View.GONE);

        final WindowManager windowManager =
                (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        // Display.getSize is missing on older platforms, so a NoSuchMethodError falls back to the
        // deprecated width and height getters.
        try {
            display.getSize(screenSize);
        } catch (NoSuchMethodError e) {
            screenSize.x = display.getWidth();
            screenSize.y = display.getHeight();
        }

        this.screenSize = screenSize;

        // frame_plus is decoded without density scaling, so unitScale is the file's own pixel
        // width; the same bitmap becomes the placeholder image that onProgress puts at each slot
        // point.
        Bitmap frame = decodeFrameBitmap(R.drawable.frame_plus, false);
        StickerItem.unitScale = frame.getWidth();
        if (frameId != 0) {
            // Frames are decoded with density scaling, unlike the placeholder above.
            Bitmap frameBitmap = decodeFrameBitmap(frameId, true);
            this.sticker.mainImage = frameBitmap;
            this.sticker.invalidate();
            this.sticker.invalidate();

        }
        stickerPaths.clear();
        sticker.frameIndex = frameId;
        sticker.stickerImage = frame;
        sticker.viewSize = screenSize;
        sticker.stickers.clear();
        // Picks one of the first three textures at random; frame_color is swapped for
        // pic_texture_no_use.
        textureId = frameLayouts.textures()[new Random()
                .nextInt(3)];

        if (textureId == R.drawable.frame_color) {
            textureId = R.drawable.pic_texture_no_use;
        }
        // The texture is tiled to the frame image's size, cleared where the frame pixel is 0, then
        // given a blurred shadow before it becomes the background.
        Bitmap texture = makeTiledTexture(textureId);
        texture = withBlurredShadow(texture);
        sticker.setBackgroundImage(texture);
        sticker.invalidate();
        final Resources resources = getResources();
        final ViewGroup wrapperLayout = (LinearLayout) findViewById(R.id.myItem22);
        int dimens = (int) resources.getDimension(R.dimen.texture_dimens);
        if (wrapperLayout != null) {
            wrapperLayout.removeAllViewsInLayout();
        }
        int[] frameIds = frameLayouts.frames();
        // One thumbnail per frame of the set.
        for (int i = 0; i < frameIds.length; i++) {
            // Square thumbnails of texture_dimens with a 5-pixel margin on every side.
            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(dimens, dimens);
            params.setMargins(5, 5, 5, 5);
            ImageView thumbnail = new ImageView(this);
            thumbnail.setLayoutParams(params);
            thumbnail.setImageResource(frameIds[i]);
            // The view id is the frame's drawable id, and the click listener also receives the
            // view itself.
            thumbnail.setId(frameIds[i]);
            thumbnail.setOnClickListener(frameClick(thumbnail));
            wrapperLayout.addView(thumbnail);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the temp directory where FlipPhotoTask writes mirrored images; any failure is
        // ignored so super.onDestroy still runs.
        try {
            FileUtils.delete(StorageDirs.getTempDir(this).getAbsolutePath().toString());
        } catch (Exception ex) {

        }
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * Second half of a flip: after FlipPhotoTask has saved the mirrored image, this replaces
     * pendingSticker with it inside the same clip path, when touchPoint lies in that path.
     */
    public final class ApplyFlippedTask extends AsyncTask {

        public final String path;

        public ApplyFlippedTask(final String f_2) {
            super();
            path = f_2;

        }

        @Override
        public final Object doInBackground(final Object... params) {
            placeStickerInFrame(MainCollage2.this, path,
                    pendingSticker.clipPath, pendingSticker);
            return null;

        }

        @Override
        public final void onPostExecute(final Object result) {
            // Dismisses the dialog that FlipPhotoTask.onPreExecute stored in the shared progress
            // field.
            progress.dismiss();
            Toast.makeText(MainCollage2.this, "Flip Photo Successfully",
                    Toast.LENGTH_SHORT).show();
            sticker.invalidate();

        }

        @Override
        public final void onPreExecute() {

        }

    }

    /**
     * Closes the dialog it was built with when its view is clicked.
     */
    public final class DismissDialogListener implements View.OnClickListener {

        public final Dialog dialog;

        public DismissDialogListener(final Dialog dialog) {
            super();
            this.dialog = dialog;

        }

        @Override
        public void onClick(final View v) {
            dialog.dismiss();

        }

    }

    /**
     * Sends the tapped photo's source path, kept in its label, to GaveEffects; request code 101
     * brings back a "savepath" that LoadSavedPathTask puts in the slot.
     */
    public final class EffectsClickListener implements View.OnClickListener {

        public final Dialog dialog;
        public final Object item;

        public EffectsClickListener(final Dialog dialog, final Object item) {
            super();
            this.dialog = dialog;
            this.item = item;

        }

        @Override
        public void onClick(final View v) {
            dialog.dismiss();
            Intent intent = new Intent(MainCollage2.this, GaveEffects.class);
            // item must be a StickerView, or this cast throws.
            intent.putExtra("inputpath", ((StickerView) item).label);
            startActivityForResult(intent, 101);

        }

    }

    /**
     * First half of a flip: writes the mirrored bitmap to a timestamped PNG in the temp directory,
     * then chains ApplyFlippedTask with that path.
     */
    public final class FlipPhotoTask extends AsyncTask {

        public final Bitmap bitmap;

        public FlipPhotoTask(final Bitmap bitmap) {
            super();
            this.bitmap = bitmap;

        }

        @Override
        public final Object doInBackground(final Object... params) {
            File outFile = null;
            File appDir = StorageDirs.getTempDir(MainCollage2.this);
            long timestamp = Calendar.getInstance().getTimeInMillis();
            // A millisecond timestamp gives each flip its own file name in the temp directory,
            // which onDestroy deletes.
            String fileName = "temp_" + timestamp;

            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            outFile = new File(appDir, fileName + "." + ".png");
            // savedPath is set before the write and cleared if writing fails.
            savedPath = outFile.getAbsolutePath();
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                // compress is false if writing fails
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) savedPath = null;
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                savedPath = null;
            }
            // Frees the unmirrored decode from FlipPhotoListener once the mirrored copy has been
            // written.
            if (collageBitmap != null) {
                collageBitmap.recycle();
                collageBitmap = null;
            }
            return null;

        }

        @Override
        public final void onPostExecute(final Object result) {
            String str = null;
            try {
                str = savedPath;

                if (str != null) {
                    // Only this branch hands the progress dialog on to ApplyFlippedTask, which
                    // dismisses it.
                    new ApplyFlippedTask(str).execute(new String[]{savedPath});

                } else {
                    // With no file to place, the dialog is closed here instead.
                    progress.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public final void onPreExecute() {
            // Kept in the shared field so ApplyFlippedTask can close it later.
            progress = new ProgressHelper(MainCollage2.this);
            progress.setMessage("Fliping Photo...");
            progress.show();

        }
    }

    /**
     * Decodes the tapped photo's source file at screen size and mirrors it left to right before
     * the copy is written and placed.
     */
    public final class FlipPhotoListener implements View.OnClickListener {

        public final Dialog dialog;
        public final Object item;

        public FlipPhotoListener(final Dialog dialog, final Object item) {
            super();
            this.dialog = dialog;
            this.item = item;

        }

        @Override
        public void onClick(final View v) {
            dialog.dismiss();
            Point point = new Point();
            DisplayMetrics metrics = MainCollage2.this.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            point = new Point(width, height);
            collageBitmap = BitmapLoader.decodeScaled(
                    MainCollage2.this, point.x,
                    point.y, ((StickerView) item).label
                            .toString());

            try {
                // If decoding failed, collageBitmap is null and the click does nothing more.
                if (collageBitmap != null) {
                    Bitmap src = collageBitmap;
                    Matrix matrix = new Matrix();
                    // A scale of -1 on x swaps left and right; createBitmap with filtering then
                    // builds the mirrored copy at the same size.
                    matrix.preScale(-1.0f, 1.0f);
                    Bitmap dst = Bitmap.createBitmap(src, 0, 0,
                            src.getWidth(), src.getHeight(), matrix, true);
                    // FlipPhotoTask takes the bitmap from its constructor; the execute argument is
                    // not read.
                    new FlipPhotoTask(dst).execute(new String[]{savedPath});

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Opens SelectGallery with request code 105, whose returned "path" LoadPathTask places into
     * pendingSticker's slot.
     */
    public final class GalleryClickListener implements View.OnClickListener {

        public final Dialog dialog;

        public GalleryClickListener(final Dialog dialog) {
            super();
            this.dialog = dialog;

        }

        @Override
        public void onClick(final View v) {
            dialog.dismiss();
            startActivityForResult(new Intent(MainCollage2.this, SelectGallery.class), 105);


        }

    }

    /**
     * Replaces pendingSticker with the picture at path, keeping its clip and transform, behind a
     * "Loading picture in frame" dialog.
     */
    public final class LoadPathTask extends AsyncTask {

        public ProgressHelper loadingProgress;
        public final String path;

        public LoadPathTask(final String f_2) {
            super();
            path = f_2;

        }

        @Override
        public final Object doInBackground(final Object... params) {
            placeStickerInFrame(MainCollage2.this, path,
                    pendingSticker.clipPath, pendingSticker);
            return null;

        }

        @Override
        public final void onPostExecute(final Object result) {
            loadingProgress.dismiss();
            sticker.invalidate();

        }

        @Override
        public final void onPreExecute() {
            loadingProgress = new ProgressHelper(MainCollage2.this);
            loadingProgress.setMessage("Loading picture in frame");
            loadingProgress.show();

        }

    }

    /**
     * Adds a new photo into slot pieceIndex of the current frame: decodes it at screen size,
     * builds the slot's outline as a clip path in screen coordinates and marks the placeholder
     * filled.
     */
    public final class LoadPictureTask extends AsyncTask {

        public ProgressHelper loadingProgress;

        @Override
        public final Object doInBackground(final Object... params) {
            MainCollage2 activity = MainCollage2.this;
            String path = (String) params[0];
            float[][] points = activity.frameLayouts.getPoints(activity.frameId);
            float[][][] shapes = activity.frameLayouts.paths(activity.frameId);
            Path clipPath = new Path();
            // The slot point becomes a zero-size rectangle; mapToScreen turns it into screen
            // coordinates and also sets the scaleX and scaleY used in the loop below.
            float pointX = points[activity.pieceIndex - 1][0];
            float pointY = points[activity.pieceIndex - 1][1];
            RectF srcRect = new RectF(pointX - 0, pointY - 0, pointX + 0, pointY + 0);
            Bitmap bitmap = BitmapLoader.decodeScaled(activity,
                    activity.screenSize.x, activity.screenSize.y, path);
            RectF dstRect = activity.mapToScreen(activity.screenSize, srcRect);
            float[][] shape = shapes[activity.pieceIndex - 1];
            boolean isFirstMoveTo = true;
            // Each outline vertex is scaled and offset by the image bounds; e.g. vertex (100, 50)
            // with scaleX 2, scaleY 2 and bounds starting at (20, 60) becomes (220, 160). The
            // first vertex starts the path and the rest add straight segments.
            for (int i = 0; i < shape.length; i++) {
                if (isFirstMoveTo) {
                    isFirstMoveTo = false;
                    clipPath.moveTo(
                            shape[i][0] * activity.scaleX + activity.sticker.imageBounds.left,
                            shape[i][1] * activity.scaleY + activity.sticker.imageBounds.top);
                } else {
                    clipPath.lineTo(
                            shape[i][0] * activity.scaleX + activity.sticker.imageBounds.left,
                            shape[i][1] * activity.scaleY + activity.sticker.imageBounds.top);
                }
            }
            StickerView currentView = new StickerView(bitmap, activity.getResources());
            // flipped false marks this as a slot photo, which onProgress removes and re-places
            // when the frame changes.
            currentView.flipped = false;
            currentView.label = path;
            currentView.clipEnabled = false;
            activity.sticker.addItem(currentView);
            activity.sticker.applyToTop(activity.getBaseContext(), dstRect, clipPath);
            // Marks the slot's placeholder as filled; pieceIndex 2 sets the flag on
            // stickers.get(1).
            activity.sticker.stickers.get(activity.pieceIndex - 1).flipped = true;
            // the view keeps the count from before it is advanced by two
            activity.sticker.count = activity.stickerCount;
            // Starts at 1 and grows by 2 for each loaded picture, so after n pictures it is 1 +
            // 2n. The save check in onClick compares this value with twice the number of
            // placeholders.
            stickerCount = stickerCount + 2;
            return null;

        }

        @Override
        public final void onPostExecute(final Object result) {
            loadingProgress.dismiss();
            sticker.invalidate();

        }

        @Override
        public final void onPreExecute() {
            loadingProgress = new ProgressHelper(MainCollage2.this);
            loadingProgress.setMessage("Loading picture in frame");
            loadingProgress.show();

        }

    }

    public MainCollage2() {
        stickerPaths = new ArrayList<String>();

    }

    /**
     * Same placement as LoadPathTask, for the image GaveEffects saved, with a progress dialog that
     * has no message.
     */
    public final class LoadSavedPathTask extends AsyncTask {

        public ProgressHelper loadingProgress;
        public final String path;

        public LoadSavedPathTask(final String path) {
            super();
            this.path = path;
        }

        @Override
        public final Object doInBackground(final Object... params) {
            placeStickerInFrame(MainCollage2.this, path, pendingSticker.clipPath, pendingSticker);
            return null;
        }

        @Override
        public final void onPostExecute(final Object result) {
            loadingProgress.dismiss();
            sticker.invalidate();
        }

        @Override
        public final void onPreExecute() {
            loadingProgress = new ProgressHelper(MainCollage2.this);
            loadingProgress.show();
        }
    }



    @Override
    public final void onFinish(int mainStickerIndex) {
        StickerView currentSticker = new StickerView(
                BitmapFactory.decodeResource(getResources(), mainStickerIndex),
                getResources());
        this.sticker.addItem(currentSticker);
        currentSticker.clip = false;
        currentSticker.flipped = true;
        this.sticker.getImage().getWidth();
        this.sticker.getImage().getHeight();
        this.sticker.refreshTop(this);
        if (this.stickerDialog.isShowing()) {
            this.stickerDialog.dismiss();
        }
        this.sticker.invalidate();
    }

    @Override
    public final void onProgress(int frameId) {
        if (this.frameId != frameId) {
            this.frameId = frameId;
            A_MainSticker2 sticker_2 = this.sticker;
            Bitmap frame = decodeFrameBitmap(frameId, true);
            // The view's frameIndex and the local id both take the new frame, and the view's own
            // pointSource supplies the slot points.
            int stickerFrameId = sticker_2.frameIndex = this.frameId;
            float[][] framePoints = sticker_2.pointSource.getPoints(stickerFrameId);
            ArrayList<StickerItem> placeholders = new ArrayList<StickerItem>();
            int index = 0;
            // Each slot point is mapped to view coordinates and becomes a new StickerItem showing
            // the placeholder image.
            while (index < framePoints.length) {
                PointF position = sticker_2.mapPoint(sticker_2.viewSize, framePoints[index][0], framePoints[index][1]);
                StickerItem placeholder = new StickerItem(sticker_2.stickerImage, position.x, position.y);
                index++;
                // index is bumped first, so placeholders are numbered from 1; a three-slot frame
                // gives states 1, 2 and 3.
                placeholder.state = index;
                placeholders.add(placeholder);
            }
            sticker_2.stickers.clear();
            sticker_2.stickers.addAll(placeholders);
            sticker_2.stickersLoaded = true;
            Bitmap oldFrame = sticker_2.mainImage;
            // The previous frame image is recycled only if it exists and is not already recycled;
            // System.gc is only a hint.
            if (oldFrame != null && !oldFrame.isRecycled()) {
                sticker_2.mainImage.recycle();
                sticker_2.mainImage = null;
                System.gc();
            }
            sticker_2.mainImage = frame;
            sticker_2.invalidate();
            // Rebuilt with the kept textureId so the texture follows the new frame's shape.
            Bitmap texture = makeTiledTexture(textureId);
            texture = withBlurredShadow(texture);
            sticker.setBackgroundImage(texture);
            int currentFrameId = this.frameId;
            float[][] previousPoints =
                    this.frameLayouts.getPoints(currentFrameId);
            float[][][] previousPaths = this.frameLayouts.paths(currentFrameId);
            // The snapshot is taken before removal, so the loop further down can still reach the
            // photos it re-places.
            ArrayList<Object> oldItems = new ArrayList<Object>(
                    this.sticker.getItems());
            // drop photos placed in frame slots; free stickers stay
            for (int mCutImgcount = 0; mCutImgcount < this.sticker.items.size(); mCutImgcount++) {
                if (this.sticker.items.get(mCutImgcount) instanceof StickerView) {
                    StickerView skitem =
                            (StickerView) this.sticker.items.get(mCutImgcount);
                    if (!skitem.flipped) {
                        this.sticker.items.remove(mCutImgcount);
                        // After a removal the index steps back, so the item that shifted into this
                        // position is not skipped.
                        mCutImgcount--;
                    }
                }
            }
            int j = 0;
            Iterator<?> iterator = oldItems.iterator();
            while (iterator.hasNext()) {
                Object oldItem = iterator.next();
                if (oldItem instanceof StickerView) {
                    StickerView sticker_view =
                            (StickerView) oldItem;
                    // Photos fill the new slots in order and stop when slots run out: three photos
                    // and a two-slot frame re-place the first two, and the third stays removed.
                    if (!sticker_view.flipped && j < previousPaths.length) {
                        float fst_point_x = previousPoints[j][0];
                        float fst_point_y = previousPoints[j][1];
                        float[] point = {
                                fst_point_x - 0,
                                fst_point_y - 0,
                                fst_point_x + 0,
                                fst_point_y + 0};
                        RectF srcRect = new RectF(point[0], point[1],
                                point[2], point[3]);
                        // Sets scaleX and scaleY for the new frame before the outline below is
                        // scaled.
                        srcRect = mapToScreen(this.screenSize, srcRect);
                        Path f_cutinTop = new Path();
                        float[][] clipPoints = previousPaths[j];
                        boolean isFirstMoveTo = true;
                        for (int i = 0; i < clipPoints.length; i++) {
                            if (isFirstMoveTo) {
                                isFirstMoveTo = false;
                                f_cutinTop
                                        .moveTo(
                                                clipPoints[i][0] * this.scaleX
                                                        + this.sticker.imageBounds.left,
                                                clipPoints[i][1] * this.scaleY
                                                        + this.sticker.imageBounds.top);

                            } else {
                                f_cutinTop
                                        .lineTo(
                                                clipPoints[i][0] * this.scaleX
                                                        + this.sticker.imageBounds.left,
                                                clipPoints[i][1] * this.scaleY
                                                        + this.sticker.imageBounds.top);

                            }
                        }
                        sticker_view.clipEnabled = false;
                        this.sticker.addItem(sticker_view);
                        this.sticker.applyToTop(getBaseContext(),
                                srcRect, f_cutinTop);
                        // Marks slot j's placeholder as filled, as LoadPictureTask does for a new
                        // photo.
                        this.sticker.stickers.get(j).flipped = true;
                        this.sticker.invalidate();

                        j++;

                    }
                }
            }
            sticker.invalidate();

        }
        this.toolsPanel.setVisibility(View.GONE);
    }

    /**
     * Maps a rectangle in frame-image pixels to screen pixels and stores the two scale factors it
     * uses. The usable area is the screen minus imageBounds.left on both sides and imageBounds.top
     * above and below; e.g. height 1920, top 60 and image height 900 give scaleY (1920 - 120) /
     * 900 = 2.0. Left and top are offset by the bounds' left and top, right and bottom by the
     * bounds' right and bottom. getImage must return a bitmap.
     */
    public final RectF mapToScreen(Point screenSize, RectF src)
    {
        RectF result = new RectF();
        Bitmap image = this.sticker.getImage();
        float viewWidthLocal = screenSize.x;
        float viewHeightLocal = screenSize.y;

        int imageHeightLocal = image.getHeight() / 1;
        int imageWidthLocal = image.getWidth() / 1;

        RectF bounds = this.sticker.imageBounds;
        float top = bounds.top;
        float left = bounds.left;

        // The available span is truncated to an int before the division.
        float scaleVar = (int) (viewHeightLocal - top * 2.0f) * 1.0f / imageHeightLocal * 1.0f;

        float scaleHor = (int) (viewWidthLocal - 2.0f * left) * 1.0f / imageWidthLocal * 1.0f;

        this.scaleX = scaleHor;
        this.scaleY = scaleVar;

        // For example a zero-size source at x = 100 with scaleHor 2, left 20 and right 1060 spans
        // 220 to 1260 on screen.
        result.set(
                src.left * scaleHor + left,
                src.top * scaleVar + top,
                src.right * scaleHor + bounds.right,
                src.bottom * scaleVar + bounds.bottom);

        return result;
    }

    /**
     * Asks for RGB_565, two bytes per pixel rather than four for ARGB_8888; mScaled chooses
     * density scaling, and false keeps the resource's own pixel size.
     */
    public final Bitmap decodeFrameBitmap(int mainStickerIndex, boolean mScaled)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inDither = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        if (mScaled) {
            opt.inScaled = true;
        } else {
            opt.inScaled = false;
        }
        return BitmapFactory.decodeResource(getResources(), mainStickerIndex, opt);
    }

    /**
     * Returns a new ARGB bitmap of the texture's size: a black, blurred copy of the texture's
     * alpha drawn first, then the texture itself on top.
     */
    public final Bitmap withBlurredShadow(Bitmap texture) {

        Bitmap resultBitmap = Bitmap.createBitmap(texture.getWidth(),
                texture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        Paint blurPaint = new Paint();
        // SOLID keeps the opaque interior and adds a 15-pixel blurred fringe outside it.
        blurPaint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.SOLID));
        final int[] offset = new int[2];
        // The blur makes the mask larger than the texture; offset receives where to draw it so it
        // lines up, and the parts past the edges are cut off by the canvas.
        final Bitmap shadow = texture.extractAlpha(blurPaint, offset);
        final Paint shadowPaint = new Paint();
        shadowPaint.setColor(0xFF000000);
        canvas.drawBitmap(shadow, offset[0], offset[1], shadowPaint);
        // The mask is recycled once drawn, since only resultBitmap is returned.
        shadow.recycle();
        canvas.drawBitmap(texture, 0, 0, null);
        return resultBitmap;
    }

    /**
     * Replaces component with a photo decoded from path and clipped to clipPath, but only when
     * touchPoint is inside that path's region; the break makes this happen at most once. The old
     * item's transform is kept, or built from its centre, scales and rotation when it has none.
     */
    public static void placeStickerInFrame(MainCollage2 collage2Activity, String path, Path clipPath, Object component) {
        MainCollage2 activity = collage2Activity;

        float[][] points = activity.frameLayouts.getPoints(activity.frameId);
        int frameId = activity.pieceIndex;
        float[] point = {points[frameId - 1][0] - 0,
                points[frameId - 1][1] - 0, points[frameId - 1][0] + 0,
                points[frameId - 1][1] + 0};
        RectF srcRect = new RectF(point[0], point[1], point[2], point[3]);
        Bitmap bitmap = BitmapLoader.decodeScaled(activity,
                activity.screenSize.x, activity.screenSize.y, path);
        srcRect = activity.mapToScreen(activity.screenSize, srcRect);

        Region region = new Region();
        RectF bounds = new RectF();
        clipPath.computeBounds(bounds, true);
        // The region is the path intersected with its bounds truncated to ints, so contains tests
        // whole pixels.
        region.setPath(clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

        for (int i = 0; i < points.length; i++)
        {
            if (region.contains((int) activity.touchPoint.x, (int) activity.touchPoint.y))
            {
                StickerView currentView;
                currentView = new StickerView(bitmap, activity.getResources());

                StickerView currentStickerView = (StickerView) component;
                StickerView.Transform transform;
                transform = currentStickerView.transform;
                if (transform == null) {

                    A_MainSticker2 stickerView = activity.sticker;

                    StickerView.Transform modTransform = new StickerView.Transform();

                    float centerX;
                    float centerY;
                    boolean isFlipHorizontal;
                    float scaleX;
                    float scaleY;
                    float singleScale;
                    boolean isSingleScale;
                    boolean isFlipVertical;
                    float rotationAngle;

                    if (component instanceof ImageSticker)
                    {
                        ImageSticker currentStickerBase = (ImageSticker) component;
                        centerX = currentStickerBase.centerX;
                        centerY = currentStickerBase.centerY;
                        // Flag bit 2 of the sticker view sets isSingleScale and clears
                        // isFlipHorizontal; bit 1 sets isFlipVertical.
                        isFlipHorizontal = (stickerView.flags & 2) == 0;

                        scaleX = currentStickerBase.scaleX;
                        scaleY = currentStickerBase.scaleY;
                        // The uniform scale is the mean of the two, e.g. scaleX 1.2 and scaleY 0.8
                        // give 1.0.
                        singleScale = (scaleX + scaleY) / 2;
                        isSingleScale = (stickerView.flags & 2) != 0;
                        isFlipVertical = (stickerView.flags & 1) != 0;
                        rotationAngle = currentStickerBase.rotation;

                    } else if (component instanceof StickerView)
                    {
                        StickerView curStickerView = (StickerView) component;
                        centerX = curStickerView.centerX;
                        centerY = curStickerView.centerY;
                        isFlipHorizontal = (stickerView.flags & 2) == 0;
                        scaleX = curStickerView.scaleX;
                        scaleY = curStickerView.scaleY;
                        singleScale = (scaleX + scaleY) / 2;
                        isSingleScale = (stickerView.flags & 2) != 0;
                        isFlipVertical = (stickerView.flags & 1) != 0;
                        rotationAngle = curStickerView.rotation;

                    } else
                    {
                        centerX = currentStickerView.centerX;
                        centerY = currentStickerView.centerY;
                        isFlipHorizontal = (stickerView.flags & 2) == 0;
                        scaleX = currentStickerView.scaleX;
                        scaleY = currentStickerView.scaleY;
                        singleScale = (scaleX + scaleY) / 2;
                        isSingleScale = (stickerView.flags & 2) != 0;
                        isFlipVertical = (stickerView.flags & 1) != 0;
                        rotationAngle = currentStickerView.rotation;
                    }

                    modTransform.update(
                            centerX, centerY,
                            isFlipHorizontal,
                            singleScale,
                            isSingleScale,
                            scaleX, scaleY,
                            isFlipVertical,
                            rotationAngle);

                    transform = modTransform;
                }
                // The old item leaves the list so the new view takes its place; the label keeps
                // the source path that the effects and flip listeners later read.
                activity.sticker.getItems().remove(component);
                currentView.label = path;
                currentView.flipped = false;
                currentView.clipEnabled = false;
                activity.sticker.addItem(currentView);
                activity.sticker.applyToTop(activity.getBaseContext(),
                        srcRect, clipPath);
                currentView.setTransform(transform);
                break;
            }
        }
    }

    /**
     * Tiles the texture over a bitmap the size of the frame image and clears it wherever the frame
     * pixel is exactly 0, so only the frame's visible shape is textured. Two int arrays of width
     * times height are used; a 1000 by 1000 frame needs 4 MB for each.
     */
    public final Bitmap makeTiledTexture(int texture) {
        Bitmap image = sticker.getImage();
        Rect imageBounds = new Rect(0, 0, image.getWidth(), image.getHeight());
        final BitmapDrawable textureDrawable =
                (BitmapDrawable) this.getResources().getDrawable(texture);
        // REPEAT on both axes tiles the texture instead of stretching it over the bounds.
        textureDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        final Bitmap textureBitmap =
                Bitmap.createBitmap(imageBounds.width(), imageBounds.height(), Bitmap.Config.ARGB_8888);

        final Canvas c = new Canvas(textureBitmap);

        textureDrawable.setBounds(imageBounds);
        textureDrawable.draw(c);

        final int count = imageBounds.width() * imageBounds.height();
        int[] imagePixels = new int[count];
        int[] texturePixels = new int[count];

        image.getPixels(imagePixels, 0, imageBounds.width(), 0, 0,
                imageBounds.width(), imageBounds.height());
        textureBitmap.getPixels(texturePixels, 0, imageBounds.width(), 0, 0,
                imageBounds.width(), imageBounds.height());

        // keep the texture only where the frame image is not transparent
        for (int pIdx = 0; pIdx < count; ++pIdx) {
            // Color.TRANSPARENT is 0, so only pixels with every channel 0 match; a pixel with
            // alpha 0 but non-zero colour bits keeps the texture.
            if (imagePixels[pIdx] == Color.TRANSPARENT) {
                texturePixels[pIdx] = Color.TRANSPARENT;
            }
        }

        textureBitmap.setPixels(texturePixels, 0, imageBounds.width(), 0, 0,
                imageBounds.width(), imageBounds.height());

        return textureBitmap;
    }

    /**
     * Draws the sticker view into a new ARGB bitmap of its current size; createBitmap throws for a
     * zero width or height, so the view must already be laid out.
     */
    public final Bitmap captureSticker() {

        Bitmap stickerbitmap =
                Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(stickerbitmap);
        sticker.draw(c);
        return stickerbitmap;
    }

    /**
     * Saves the captured collage off the main thread: crops it to its non-transparent bounding
     * box, writes it as a PNG under StorageDirs.rootPath, asks the media scanner to index it, then
     * on success hands off to the save handler.
     */
    public final class CollageCallback extends AsyncTask<Void, Integer, Void> {
        public ProgressDialogHelper loadingDialog;
        public int width, height;
        public boolean saved;
        public Bitmap bitmap;
        public Context context;
        public Context activity;

        public CollageCallback(Context classDataModel, Bitmap bitmap) {
            this.context =
                    classDataModel;
            this.activity = classDataModel;
            // Width and height come from the captured bitmap; a zero in either makes
            // doInBackground skip saving, which leaves saved false.
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public final void onPreExecute() {
            loadingDialog = new ProgressDialogHelper(context);
            loadingDialog.showSavingMessage();
            loadingDialog.dialog.show();

            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... params) {
            boolean saved = false;

            if (width != 0 && height != 0) {

                Bitmap b = this.bitmap;
                // cropTop collects the smallest column x and cropLeft the smallest row y; starting
                // them at the width and height lets any opaque pixel lower them.
                int cropTop = b.getWidth();
                int cropLeft = b.getHeight();
                int cropBottom = 0;
                int cropRight = 0;
                // bounding box of the non-transparent pixels
                for (int i = 0; i < b.getWidth(); i++) {
                    for (int j = 0; j < b.getHeight(); j++) {
                        if (b.getPixel(i, j) != Color.TRANSPARENT) {
                            if (cropLeft > j) {
                                cropLeft = j;
                            }
                            if (cropBottom < j) {
                                cropBottom = j;
                            }
                            if (cropTop > i) {
                                cropTop = i;
                            }
                            if (cropRight < i) {
                                cropRight = i;
                            }
                        }
                    }
                }

                // Example: opaque pixels in columns 10..59 and rows 5..44 give a crop at (10, 5)
                // of size 50x40. If nothing is opaque, the sizes are not positive and the
                // uncropped bitmap is kept.
                int newWidth = cropRight - cropTop + 1;
                int newHeight = cropBottom - cropLeft + 1;
                if (newWidth > 0 && newHeight > 0) {
                    this.bitmap =
                            Bitmap.createBitmap(b, cropTop, cropLeft, newWidth, newHeight);
                }

                // The name is stored in the static MyUniAppLoaders.defaultText and read back for
                // both the file and the scan broadcast below.
                MyUniAppLoaders.defaultText = "birdeditorheny_" + Calendar.getInstance().getTimeInMillis();

                final Context context = MainCollage2.this;
                b = this.bitmap;
                String dirImage = "";
                ByteArrayOutputStream bytearrayoutputstream = null;
                FileOutputStream fileoutputstream = null;
                try {
                    dirImage = StorageDirs.rootPath + "/";
                    File newdir = new File(dirImage);
                    if (!newdir.exists()) {
                        newdir.mkdirs();
                    }
                    bytearrayoutputstream = new ByteArrayOutputStream();
                    File imageFile = new File(dirImage, MyUniAppLoaders.defaultText + ".png");
                    imageFile.createNewFile();
                    // The stream opens in append mode on the file just created.
                    fileoutputstream = new FileOutputStream(imageFile, true);
                    
                    // The PNG is compressed to memory first and then written to the file in one
                    // call.
                    b.compress(Bitmap.CompressFormat.PNG, 100, bytearrayoutputstream);
                    byte[] barray = bytearrayoutputstream.toByteArray();
                    fileoutputstream.write(barray);
                    fileoutputstream.close();
                    // The media-scan broadcast lets gallery apps list the new file.
                    context.sendBroadcast(new Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri
                            .fromFile(new File(dirImage, MyUniAppLoaders.defaultText + ".png"))));
                    // saved is only set after the write and the broadcast both complete; an
                    // IOException leaves it false.
                    saved = true;

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileoutputstream != null) fileoutputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                this.saved = saved;
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // The progress dialog is closed first, whether or not saving worked.
            if (loadingDialog != null) {
                if (loadingDialog.dialog != null && loadingDialog.dialog.isShowing()) {
                    loadingDialog.dialog.dismiss();
                }
            }
            // On success the Runnable from saveHandler goes into ConnectivityUtil's static
            // listener before the check runs with this activity; otherwise a "Saving Failed" toast
            // shows.
            if (saved) {
                ConnectivityUtil.listener = saveHandler(this);
                    ConnectivityUtil.check(MainCollage2.this);
            } else {
                Toast.makeText(context, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);

        }
    }

}
