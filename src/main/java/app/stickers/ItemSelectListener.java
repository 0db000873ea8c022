package app.stickers;

/** Marks the screen that StickerAdapter adds the tapped sticker to (MyEditors). */
public interface ItemSelectListener {
}
