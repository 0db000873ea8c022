/*
 * Keeps the last bitmap it was given, so getResultBitmap returns what is on screen, or null before
 * any call to setBitmap.
 */
package com.brarerio.photo.frames.piceffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows the filtered photo and hands it back for saving. */
public class GpuM5 extends ImageView {

    public Bitmap bitmap;

    public GpuM5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
        setImageBitmap(b);
    }

    public Bitmap getResultBitmap() {
        return bitmap;
    }
}
