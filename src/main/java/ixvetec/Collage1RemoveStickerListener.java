/*
 * Dialog button handler that removes one item from the collage sticker's items list, redraws the
 * sticker and then dismisses the dialog.
 */
package ixvetec;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

import com.brarerio.photo.frames.screen.MainCollage1;

/**
 * Removes the given item from the collage sticker and dismisses the dialog.
 */
public final class Collage1RemoveStickerListener implements DialogInterface.OnClickListener {

    public final MainCollage1 collage;
    public final Object item;

    public Collage1RemoveStickerListener(MainCollage1 collage, Object item) {
        this.collage = collage;
        this.item = item;
    }

    @SuppressLint("InlinedApi")
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // If the item is not in the list, nothing is removed, but the sticker still redraws and
        // the dialog still closes.
        collage.sticker.items.remove(item);
        collage.sticker.invalidate();
        collage.sticker.invalidate();
        dialog.dismiss();
    }
}
