package dualframe;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

/** Thumbnails of the two-photo frames, in the order of TwoPicFrameData.frameResIds. */
public final class DualFrameThumbs {
    public static int[] ids = {
            R.drawable.frame_dual_thumb1, R.drawable.frame_dual_thumb2, R.drawable.frame_dual_thumb3,
            R.drawable.frame_dual_thumb4, R.drawable.frame_dual_thumb5, R.drawable.frame_dual_thumb6
    };
}
