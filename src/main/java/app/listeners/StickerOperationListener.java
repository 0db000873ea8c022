package app.listeners;

import com.brarerio.photo.editors.main.MyEditors;

import widgets.StickerView;

/**
 * A sticker added from the category grid: removal takes it out of the editor, and selection
 * makes it the one sticker in edit mode, as MyEditors' own listeners do.
 */
public final class StickerOperationListener implements StickerView.StickerOperationListener {
    public final MyEditors myEditors;
    public final StickerView stickerView;

    public StickerOperationListener(MyEditors myEditors, StickerView stickerView) {
        this.myEditors = myEditors;
        this.stickerView = stickerView;
    }

    @Override
    public final void onRemoved() {
        myEditors.stickerViews.remove(stickerView);
        myEditors.stickerContainer.removeView(stickerView);
    }

    @Override
    public final void onSelected(StickerView stickerView) {
        myEditors.activeSticker.setInEdit(false);
        myEditors.activeSticker = stickerView;
        stickerView.setInEdit(true);
        myEditors.activeSticker.bringToFront();
    }

    @Override
    public final void onTapped() {
    }
}
