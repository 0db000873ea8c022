package ixvetec;

/**
 * A set of frames as the collage editors read it, so that one editor serves the one-photo and the
 * two-photo set: the frames, the background textures, and each frame's slot anchors and outlines.
 */
public interface FrameSet {
    int[] frames();

    int[] textures();

    float[][] getPoints(int resId);

    float[][][] paths(int resId);
}
