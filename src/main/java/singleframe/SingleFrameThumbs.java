/*
 * Holds the drawable ids of the ten single-photo frame thumbnails in one static array.
 */
package singleframe;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

/** Thumbnails of the one-photo frames, in the order of OnePicFrameData.frameResIds. */
public final class SingleFrameThumbs {
    /**
     * Entries line up with frameResIds by index only, so a frame added to one array needs its
     * thumbnail at the same index here. The field is public and not final.
     */
    public static int[] ids = {
            R.drawable.frame_single_thumb1, R.drawable.frame_single_thumb2, R.drawable.frame_single_thumb3,
            R.drawable.frame_single_thumb4, R.drawable.frame_single_thumb5, R.drawable.frame_single_thumb6,
            R.drawable.frame_single_thumb7, R.drawable.frame_single_thumb8, R.drawable.frame_single_thumb9,
            R.drawable.frame_single_thumb10
    };
}
