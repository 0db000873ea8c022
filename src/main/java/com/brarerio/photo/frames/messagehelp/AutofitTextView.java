package com.brarerio.photo.frames.messagehelp;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import styleables.StyleableIds;

/**
 * A TextView whose text shrinks, down to minTextSize, until it fits the view's box. The size set
 * on the view (android:textSize) is the largest size used; precision is the step, in pixels, at
 * which the search for the fitting size stops; sizeToFit switches fitting on.
 */
public class AutofitTextView extends TextView {

    private float minTextSize;
    private float maxTextSize;
    private float precision;
    private boolean sizeToFit;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TEXT_AUTO_SIZE_ATTRS);
        minTextSize = a.getDimension(0, 8 * scaled);
        precision = a.getFloat(1, 0.5f);
        sizeToFit = a.getBoolean(2, true);
        a.recycle();
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refitText();
    }

    /** Sets the largest text size, between minTextSize and maxTextSize, at which the text fits. */
    private void refitText() {
        // false while TextView's own constructor runs
        if (!sizeToFit) return;
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        if (width <= 0 || height <= 0) return;
        TextPaint paint = new TextPaint(getPaint());
        float low = minTextSize, high = maxTextSize;
        if (!fits(paint, high, width, height)) {
            while (high - low > precision) {
                float mid = (low + high) / 2;
                if (fits(paint, mid, width, height)) low = mid;
                else high = mid;
            }
            high = low;
        }
        if (high != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
    }

    private boolean fits(TextPaint paint, float size, int width, int height) {
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        return layout.getHeight() <= height;
    }
}
