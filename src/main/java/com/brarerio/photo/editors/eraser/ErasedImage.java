package com.brarerio.photo.editors.eraser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.photoedit.BitmapLoader;
import app.photoedit.StorageDirs;
import state.EditorState;

/**
 * Cuts a sticker out of the photo in extra "path": the finger rubs parts of it out to
 * transparent, and Done writes the cut-out as a PNG into the "erased1" folder that the editor's
 * "Erase Images" category lists, leaves it in EditorState.stickerBitmap and returns RESULT_OK.
 * Back returns RESULT_CANCELED.
 */
public class ErasedImage extends Activity {
    public Bitmap cutout;
    public ImageView imageView;
    public float lastX, lastY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.erased_image);
        Bitmap photo = BitmapLoader.decodeScaled(this, 1080, 1080, getIntent().getStringExtra("path"));
        if (photo == null) {
            Toast.makeText(this, "Please try again...", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        cutout = photo.copy(Bitmap.Config.ARGB_8888, true);
        imageView = findViewById(R.id.erasedImage1);
        imageView.setImageBitmap(cutout);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                erase(event);
                return true;
            }
        });
        findViewById(R.id.erasedImage2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /** Clears the stroke under the finger, 24 dp wide on screen, from the cut-out's pixels. */
    public void erase(MotionEvent event) {
        Matrix toBitmap = new Matrix();
        imageView.getImageMatrix().invert(toBitmap);
        float[] pt = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
        toBitmap.mapPoints(pt);
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            float r = toBitmap.mapRadius(12 * getResources().getDisplayMetrics().density);
            float dx = pt[0] - lastX, dy = pt[1] - lastY, len2 = dx * dx + dy * dy;
            // Every pixel within r of the segment from the last point to this one.
            int right = (int) Math.min(cutout.getWidth() - 1, Math.max(lastX, pt[0]) + r);
            int bottom = (int) Math.min(cutout.getHeight() - 1, Math.max(lastY, pt[1]) + r);
            for (int y = (int) Math.max(0, Math.min(lastY, pt[1]) - r); y <= bottom; y++) {
                for (int x = (int) Math.max(0, Math.min(lastX, pt[0]) - r); x <= right; x++) {
                    float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - lastX) * dx + (y - lastY) * dy) / len2));
                    if (Math.hypot(x - lastX - t * dx, y - lastY - t * dy) <= r) cutout.setPixel(x, y, Color.TRANSPARENT);
                }
            }
            imageView.invalidate();
        }
        lastX = pt[0];
        lastY = pt[1];
    }

    public void save() {
        File dir = new File(StorageDirs.getExternalRootPath(this), "erased1");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "erased_" + System.currentTimeMillis() + ".png"))) {
            cutout.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        EditorState.stickerBitmap = cutout;
        setResult(RESULT_OK);
        finish();
    }
}
