/*
 * Holds the geometry for the single-photo frame set: drawable ids for ten frames, a shared texture
 * list, one outline polygon per frame and one point per frame. getPaths and getPoints map each
 * frame drawable to the same position i that it has in frameResIds, and return null for any other
 * id. The FrameSet methods hand out the static tables, while getPoints needs an instance because
 * framePoints is filled by the instance initializer. Adding a frame means extending frameResIds,
 * framePaths, framePoints and both switches together, keeping the positions aligned.
 */
package ixvetec;

import android.app.Application;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

public final class OnePicFrameData extends Application implements FrameSet {
    public static final int[] frameResIds;

    /**
     * Not final, and indexed by view id in the collage click listener. All three entries are the
     * same drawable, so indexes 0 to 2 give the same texture.
     */
    public static int[] textureResIds;

    /**
     * Indexed as [frame][region][vertex][x or y]. Every frame here has one region: a closed
     * polygon whose last vertex repeats the first, with coordinates inside 0..1000 by 0..600.
     */
    public static final float[][][][] framePaths;

    /**
     * Indexed as [frame][point][x or y], with one point per frame matching its one region. Each
     * point lies inside that region; for example, frame 1's (713, 286) is within x 373..1000, y
     * 0..600.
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
        // Returns the static table's own arrays, not copies, so changes made by a caller alter the
        // table for everyone.
        return getPaths(resId);
    }

    /**
     * Maps a frame drawable to its polygon list. For example, one_pic_frame4 sits at index 3 of
     * frameResIds and returns framePaths[3], the rectangle 373..1000 by 0..600. Any other id,
     * including texture ids, returns null, so callers must check.
     */
    public static float[][][] getPaths(int resId) {
        switch (resId) {
            case R.drawable.one_pic_frame1:
                return OnePicFrameData.framePaths[0];
            case R.drawable.one_pic_frame2:
                return OnePicFrameData.framePaths[1];
            case R.drawable.one_pic_frame3:
                return OnePicFrameData.framePaths[2];
            case R.drawable.one_pic_frame4:
                return OnePicFrameData.framePaths[3];
            case R.drawable.one_pic_frame5:
                return OnePicFrameData.framePaths[4];
            case R.drawable.one_pic_frame6:
                return OnePicFrameData.framePaths[5];
            case R.drawable.one_pic_frame7:
                return OnePicFrameData.framePaths[6];
            case R.drawable.one_pic_frame8:
                return OnePicFrameData.framePaths[7];
            case R.drawable.one_pic_frame9:
                return OnePicFrameData.framePaths[8];
            case R.drawable.one_pic_frame10:
                return OnePicFrameData.framePaths[9];
        }
        return null;
    }

    /**
     * Uses the same mapping as getPaths but over the per-instance point table; an unknown id gives
     * null.
     */
    public final float[][] getPoints(int resId) {
        switch (resId) {
            case R.drawable.one_pic_frame1:
                return this.framePoints[0];
            case R.drawable.one_pic_frame2:
                return this.framePoints[1];
            case R.drawable.one_pic_frame3:
                return this.framePoints[2];
            case R.drawable.one_pic_frame4:
                return this.framePoints[3];
            case R.drawable.one_pic_frame5:
                return this.framePoints[4];
            case R.drawable.one_pic_frame6:
                return this.framePoints[5];
            case R.drawable.one_pic_frame7:
                return this.framePoints[6];
            case R.drawable.one_pic_frame8:
                return this.framePoints[7];
            case R.drawable.one_pic_frame9:
                return this.framePoints[8];
            case R.drawable.one_pic_frame10:
                return this.framePoints[9];
        }
        return null;
    }

    static {
        frameResIds = new int[]{
                R.drawable.one_pic_frame1, R.drawable.one_pic_frame2, R.drawable.one_pic_frame3,
                R.drawable.one_pic_frame4, R.drawable.one_pic_frame5, R.drawable.one_pic_frame6,
                R.drawable.one_pic_frame7, R.drawable.one_pic_frame8, R.drawable.one_pic_frame9,
                R.drawable.one_pic_frame10
        };

        textureResIds = new int[]{
                R.drawable.pic_texture_no_use, R.drawable.pic_texture_no_use, R.drawable.pic_texture_no_use
        };
        // Two shapes repeat. Frames 1, 4, 6, 9 and 10 use a right-hand rectangle from x 373 to
        // 1000. Frames 2, 3, 5, 7 and 8 use a left quadrilateral with corners (0,0), (590,0),
        // (600,590) and (0,600).
        framePaths = new float[][][][]{
                new float[][][]{new float[][]{
                        new float[]{373.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{373.0F, 600.0F},
                        new float[]{373.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{590.0F, 0.0F},
                        new float[]{600.0F, 590.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{590.0F, 0.0F},
                        new float[]{600.0F, 590.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{373.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{373.0F, 600.0F},
                        new float[]{373.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{590.0F, 0.0F},
                        new float[]{600.0F, 590.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{373.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{373.0F, 600.0F},
                        new float[]{373.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{590.0F, 0.0F},
                        new float[]{600.0F, 590.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{0.0F, 0.0F}, new float[]{590.0F, 0.0F},
                        new float[]{600.0F, 590.0F}, new float[]{0.0F, 600.0F},
                        new float[]{0.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{373.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{373.0F, 600.0F},
                        new float[]{373.0F, 0.0F}
                }},
                new float[][][]{new float[][]{
                        new float[]{373.0F, 0.0F}, new float[]{1000.0F, 0.0F},
                        new float[]{1000.0F, 600.0F}, new float[]{373.0F, 600.0F},
                        new float[]{373.0F, 0.0F}
                }}
        };
    }

    {
        // Filled per instance, so each OnePicFrameData that is built gets its own arrays for these
        // ten points.
        this.framePoints = new float[][][]{new float[][]{
                new float[]{713.0F, 286.0F}}, new float[][]{
                new float[]{167.0F, 341.0F}}, new float[][]{
                new float[]{207.0F, 228.0F}}, new float[][]{
                new float[]{754.0F, 224.0F}}, new float[][]{
                new float[]{200.0F, 195.0F}}, new float[][]{
                new float[]{700.0F, 235.0F}}, new float[][]{
                new float[]{220.0F, 234.0F}}, new float[][]{
                new float[]{196.0F, 275.0F}}, new float[][]{
                new float[]{730.0F, 250.0F}}, new float[][]{
                new float[]{732.0F, 241.0F}}
        };
    }
}
