package photoedit;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

/** The clip-art the collage editors offer; each is a bitmap drawable. */
public final class StickerResources {
    public static int[] resIds = {
            R.drawable.frame_clipart1, R.drawable.frame_clipart2, R.drawable.frame_clipart3,
            R.drawable.frame_clipart4, R.drawable.frame_clipart5, R.drawable.frame_clipart6
    };
}
