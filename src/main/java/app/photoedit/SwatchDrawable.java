package app.photoedit;

import android.graphics.drawable.ColorDrawable;

/** The fill of one colour swatch in StickerColorAdapter. */
public final class SwatchDrawable extends ColorDrawable {

    public SwatchDrawable(int color) {
        super(color);
    }
}
