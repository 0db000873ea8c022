/*
 * Applies the chosen frame style to the two-photo collage's sticker. The frame_color entry opens a
 * color picker whose color is kept only where the sticker image has non-zero pixels; any other
 * entry becomes a tiled texture. Either bitmap then gets the collage's blurred shadow and becomes
 * the sticker background.
 */
package ixvetec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.brarerio.photo.frames.screen.A_MainSticker2;
import com.brarerio.photo.frames.screen.MainCollage2;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import colorpicker.ColorPickerDialog;

public final class Collage2FrameClickListener implements View.OnClickListener {

    public final MainCollage2 collage;

    public Collage2FrameClickListener(MainCollage2 collage) {
        this.collage = collage;
    }

    @Override
    public void onClick(View v) {
        // The view id is the array index, so clickable views must carry ids 0, 1 or 2 to match the
        // three texture entries; any other id throws ArrayIndexOutOfBoundsException.
        final int frameId = TwoPicFrameData.textureResIds[v.getId()];
        if (frameId == R.drawable.frame_color) {
            (new ColorPickerDialog(this.collage, new ColorPickerDialog.ColorPickerListener() {
                @Override
                public final void onColorSelected(int color) {
                    A_MainSticker2 sticker = collage.sticker;
                    Bitmap frameBmp = sticker.getImage();
                    Rect rect = new Rect(0, 0, frameBmp.getWidth(), frameBmp.getHeight());
                    Bitmap canvasBmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                    (new Canvas(canvasBmp)).drawColor(color);
                    int total = rect.width() * rect.height();
                    int[] alphaPix = new int[total];
                    int[] colorPix = new int[total];
                    frameBmp.getPixels(alphaPix, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    canvasBmp.getPixels(colorPix, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    // Keep the color only where the frame image has visible pixels
                    for (int i = 0; i < alphaPix.length; ++i) {
                        // Compares the full pixel value with 0. For example, a frame pixel
                        // 0x00000000 clears the color, while 0x40FFFFFF keeps it.
                        if (alphaPix[i] == 0) {
                            colorPix[i] = 0;
                        }
                    }
                    canvasBmp.setPixels(colorPix, 0, rect.width(), 0, 0, rect.width(), rect.height());
                    sticker.setBackgroundImage(collage.withBlurredShadow(canvasBmp));
                }

                @Override
                public final void onCancel() {}
            })).dialog.show();
            // Returning here leaves the texture path for non-color entries.
            return;
        }
        this.collage.sticker.setBackgroundImage(this.collage.withBlurredShadow(this.collage.makeTiledTexture(frameId)));
    }
}
