/*
 * Holds the geometry for the two-photo frame set: drawable ids for six frames, a shared texture
 * list, two outline polygons per frame and two points per frame. getPaths and getPoints translate
 * a frame drawable id into the position it has in frameResIds, and return null for any id outside
 * the set. The FrameSet methods expose the static tables, while the point table belongs to each
 * instance through the instance initializer. Frame entries must stay in the same order across
 * frameResIds, framePaths, framePoints and both switches.
 */
package ixvetec;

import android.app.Application;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

public final class TwoPicFrameData extends Application implements FrameSet {
    public static final int[] frameResIds;

    /**
     * Mutable, and indexed by view id in Collage2FrameClickListener. Its three entries are
     * identical, so ids 0 to 2 all yield the same texture.
     */
    public static int[] textureResIds;

    /**
     * Indexed as [frame][region][vertex][x or y]. Each frame has two closed five-vertex polygons
     * whose last vertex repeats the first: the left half 0..500 and the right half 500..1000, both
     * spanning y 0..600.
     */
    public static final float[][][][] framePaths;

    /**
     * Indexed as [frame][point][x or y], with two points per frame in region order. The first
     * point lies in the left half and the second in the right; for example, frame 3 has (219, 267)
     * and (732, 410).
     */
    public final float[][][] framePoints;

    @Override
    public int[] frames() {
        return frameResIds;
    }

    @Override
    public int[] textures() {
        return textureResIds;
    }

    @Override
    public float[][][] paths(int resId) {
        return getPaths(resId);
    }

    /**
     * Maps a frame drawable to its region list. For example, two_pic_frame5 is entry 4 of
     * frameResIds and returns framePaths[4]. Unknown ids return null, and the returned arrays are
     * the table's own.
     */
    public static float[][][] getPaths(int resId) {
        switch (resId) {
            case R.drawable.two_pic_frame1:
                return TwoPicFrameData.framePaths[0];
            case R.drawable.two_pic_frame2:
                return TwoPicFrameData.framePaths[1];
            case R.drawable.two_pic_frame3:
                return TwoPicFrameData.framePaths[2];
            case R.drawable.two_pic_frame4:
                return TwoPicFrameData.framePaths[3];
            case R.drawable.two_pic_frame5:
                return TwoPicFrameData.framePaths[4];
            case R.drawable.two_pic_frame6:
                return TwoPicFrameData.framePaths[5];
        }
        return null;
    }

    /**
     * Uses the same mapping over this instance's points; any id not listed returns null.
     */
    public final float[][] getPoints(int resId) {
        switch (resId) {
            case R.drawable.two_pic_frame1:
                return this.framePoints[0];
            case R.drawable.two_pic_frame2:
                return this.framePoints[1];
            case R.drawable.two_pic_frame3:
                return this.framePoints[2];
            case R.drawable.two_pic_frame4:
                return this.framePoints[3];
            case R.drawable.two_pic_frame5:
                return this.framePoints[4];
            case R.drawable.two_pic_frame6:
                return this.framePoints[5];
        }
        return null;
    }

    static {
        frameResIds = new int[]{
                R.drawable.two_pic_frame1, R.drawable.two_pic_frame2, R.drawable.two_pic_frame3,
                R.drawable.two_pic_frame4, R.drawable.two_pic_frame5, R.drawable.two_pic_frame6
        };

        textureResIds = new int[]{
                R.drawable.pic_texture_no_use, R.drawable.pic_texture_no_use, R.drawable.pic_texture_no_use
        };
        // All six frames share the same split at x = 500, so the frames differ here only by their
        // drawables and their points.
        framePaths = new float[][][][]{
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{500.0F, 0.0F},
                        new float[]{500.0F, 600.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}}, new float[][]{
                        new float[]{500.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{500.0F, 600.0F},
                        new float[]{500.0F, 0.0F}
                }}
        };
    }

    {
        // Built per instance, giving each TwoPicFrameData its own twelve points.
        this.framePoints = new float[][][]{new float[][]{
                new float[]{225.0F, 265.0F}, new float[]{722.0F, 261.0F}}, new float[][]{
                new float[]{329.0F, 277.0F}, new float[]{750.0F, 273.0F}}, new float[][]{
                new float[]{219.0F, 267.0F}, new float[]{732.0F, 410.0F}}, new float[][]{
                new float[]{210.0F, 284.0F}, new float[]{837.0F, 162.0F}}, new float[][]{
                new float[]{231.0F, 370.0F}, new float[]{806.0F, 350.0F}}, new float[][]{
                new float[]{242.0F, 275.0F}, new float[]{818.0F, 272.0F}}
        };
    }
}
