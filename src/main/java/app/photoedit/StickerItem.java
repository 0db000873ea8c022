/*
 * Places a bitmap around a given point. bounds spans twice the bitmap size centred on the point,
 * and matrix translates to the corner of bounds. centerX and centerY actually hold the bitmap's
 * top-left draw offset, so draw centres the bitmap on the point. Example: a 100x60 bitmap at
 * (200,150) gets bounds (100,90)-(300,210) and is drawn from (150,120).
 */
package app.photoedit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public final class StickerItem {
    public Matrix matrix;
    public Paint paint;
    public RectF bounds;
    public float centerY;
    public float centerX;
    public Bitmap bitmap;
    public float top;
    public float left;
    public float right;
    public int state;
    public boolean flipped;
    public static float unitScale;

    public StickerItem(Bitmap bitmap, float centerX, float centerY) {
        bounds = new RectF();
        matrix = new Matrix();
        paint = new Paint();
        state = 0;
        flipped = false;
        this.bitmap = bitmap;
        left = centerX - bitmap.getWidth();
        top = centerY - bitmap.getHeight();
        right = ((float) bitmap.getWidth()) + centerX;
        float bottom = ((float) bitmap.getHeight()) + centerY;
        bounds.set(left, top, right, bottom);
        this.centerX = centerX - (((float) bitmap.getWidth()) / 2.0f);
        this.centerY = centerY - (((float) bitmap.getHeight()) / 2.0f);
        matrix.reset();
        matrix.postTranslate(left, top);
    }

    /**
     * Draws at the stored offsets with a white, anti-aliased paint; matrix, state and flipped do
     * not affect the drawing.
     */
    public void draw(Canvas canvas) {
        paint.setAntiAlias(true);
        canvas.save();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, centerX, centerY, paint);
        canvas.restore();
    }
}
