/*
 * Maps four tappable views to four bundled drawables by index. choose turns the picked drawable
 * into a file and finishes only when the write succeeds.
 */
package com.brarerio.photo.editors.textures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.photoedit.StorageDirs;

/**
 * Background picker for the editor: a tap on one of the backgrounds writes it as a PNG into
 * StorageDirs.getBackgroundDir() and returns RESULT_OK with that file as extra "path".
 */
public class SelectLangBg extends Activity {
    /**
     * Parallel arrays: the view at VIEWS[i] picks BACKGROUNDS[i], so both must keep the same
     * length and order.
     */
    public static final int[] VIEWS = {R.id.langBg1, R.id.langBg2, R.id.langBg3, R.id.langBg4};
    public static final int[] BACKGROUNDS = {R.drawable.lang_bg1, R.drawable.lang_bg2, R.drawable.lang_bg3, R.drawable.lang_bg4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_lang_bg);
        for (int i = 0; i < VIEWS.length; i++) {
            // Copied to a final local so each listener keeps its own index rather than the loop
            // variable.
            final int index = i;
            findViewById(VIEWS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    choose(index);
                }
            });
        }
    }

    public void choose(int index) {
        File dir = StorageDirs.getBackgroundDir(this);
        dir.mkdirs();
        // The name depends only on the index, so picking index 2 twice overwrites background2.png
        // instead of piling up copies.
        File file = new File(dir, "background" + index + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            BitmapFactory.decodeResource(getResources(), BACKGROUNDS[index]).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // If the write fails, the screen stays open with no result set, so the user can tap
            // again.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }
}
