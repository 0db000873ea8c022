/*
 * RelativeLayout that measures itself at exact sizes derived from two integers read from styled
 * attributes, keeping their ratio inside the width and height the parent offers.
 */
package com.brarerio.photo.editors.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import styleables.StyleableIds;

public class ScaleRelativeLayout extends RelativeLayout {

    public int designWidth = 360;
    public int designHeight = 640;
    
    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.ASPECT_RATIO_ATTRS);
        // Index 0 of the attribute array fills designHeight and index 1 fills designWidth, each
        // falling back to 640 when absent.
        designHeight = ta.getInt(0, 640);
        designWidth = ta.getInt(1, 640);
        ta.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize, heightSize;
        if (designWidth == designHeight) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Fit the design aspect ratio inside the available space
        int actualWidth = (int) ((designWidth * widthSize) / (float) designHeight);
        // Example with designHeight 640, designWidth 360 and a 1080x1920 offer: 360*1080/640 gives
        // 607, which fits under 1920, so the height becomes 607 and the width stays 1080.
        if (actualWidth > heightSize) {
            widthSize = (int) ((designHeight * heightSize) / (float) designWidth);
        } else {
            heightSize = actualWidth;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
    }
}
