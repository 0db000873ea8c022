package photoedit;

import android.content.res.Resources;
import android.graphics.Bitmap;

import app.photoedit.StickerView;

/**
 * The collage view's second kind of movable item, which it draws clipped to the image and hit-tests
 * first. It is a StickerView in all but its type.
 */
public class ImageSticker extends StickerView {
    public ImageSticker(Bitmap bitmap, Resources resources) {
        super(bitmap, resources);
    }
}
