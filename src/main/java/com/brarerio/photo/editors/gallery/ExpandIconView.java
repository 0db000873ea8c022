/*
 * Draws one up-pointing chevron stroke inside the view. Its colour and padding come from the
 * layout attributes, and onDraw rebuilds the path from the current size on each draw.
 */
package com.brarerio.photo.editors.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import styleables.StyleableIds;

/** A chevron pointing up, in eiv_color, inset by eiv_padding (StyleableIds.EIV_ATTRS 1 and 5). */
public class ExpandIconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public int padding;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.EIV_ATTRS);
        // When the attributes are absent, the colour defaults to opaque white and the padding to
        // none; the array is recycled once both values are read.
        paint.setColor(ta.getColor(1, 0xFFFFFFFF));
        padding = ta.getDimensionPixelSize(5, 0);
        ta.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The chevron spans the padded box at 75% and 25% of its height. For a 100x60 view with
        // padding 10, w=80 and h=40, which gives the points (10,40), (50,20) and (90,40).
        float w = getWidth() - 2 * padding, h = getHeight() - 2 * padding;
        path.reset();
        path.moveTo(padding, padding + h * 0.75f);
        path.lineTo(padding + w / 2, padding + h * 0.25f);
        path.lineTo(padding + w, padding + h * 0.75f);
        canvas.drawPath(path, paint);
    }
}
