// Stand-in for CardView's RoundRectDrawable, under its obfuscated name: a rounded rectangle inset by its padding.
package q;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class b_2 extends Drawable {
    /** The corner radius. */
    public float a;
    /** The padding (the elevation). */
    public float e;
    /** Whether the bounds are inset for the padding. */
    public boolean f;
    /** Whether that inset also covers the corners. */
    public boolean g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();

    /** updateBounds; null takes the drawable's own bounds. */
    public void c(Rect bounds) {
        Rect inner = new Rect(bounds == null ? getBounds() : bounds);
        if (f) {
            inner.inset((int) Math.ceil(c_2.a(e, a, g)), (int) Math.ceil(c_2.b(e, a, g)));
        }
        boundsF.set(inner);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
