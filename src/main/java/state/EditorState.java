package state;

import android.graphics.Bitmap;

/** State the screens hand to each other. */
public final class EditorState {
    public static int canvasWidth;
    public static int canvasHeight;
    public static Boolean pickingBackground = Boolean.FALSE;
    /** The cut-out that ErasedImage hands back to MyEditors. */
    public static Bitmap stickerBitmap;
    /** The rendered text that WriteMessage hands back to the editor that opened it. */
    public static Bitmap textBitmap;
    /** 1: ShareImages shows the creation tapped in SavedImages; 2: the image just saved. */
    public static int shareMode;
}
