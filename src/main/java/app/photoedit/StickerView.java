/*
 * Keeps an on-screen box for a bitmap and draws the bitmap into it: centre, per-axis scale,
 * rotation in radians, and the edges derived from them. The box can be placed by fitToScreen,
 * setBounds, setTransform, resetPosition, applyClipPosition or setBoundsRect. Each checks that the
 * new box reaches at least 100 px into the screen on both axes and leaves every field unchanged
 * when it does not. firstLayout makes the first placement start fresh; later placements pull the
 * centre back when the previous box had drifted off an edge. Screen size is reread from Resources
 * on every placement, so orientation changes take effect.
 */
package app.photoedit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;

public class StickerView {
    public Bitmap bitmap;
    public Path clipPath;
    /**
     * Draws a white border borderWidth px wide behind the bitmap; unrelated to clipPath.
     */
    public boolean clipEnabled;
    public float left;
    public boolean flipped;
    public String label;
    public Paint paint;
    public float right;
    /**
     * Radians; draw converts it to degrees, so π/2 turns the bitmap 90°.
     */
    public float rotation;
    public float scaleX;
    public float scaleY;
    public int screenHeight;
    public int screenWidth;
    public float top;
    public int bitmapWidth;
    public int bitmapHeight;
    public int borderWidth;
    /**
     * When true, draw clips to clipPath when one is set. containsPoint tests against clipPath, so
     * a path must be set before hit testing while this is true.
     */
    public boolean clip;
    public float centerX;
    public float centerY;
    public float bottom;
    public Transform transform;
    /**
     * True until the first placement; fitToScreen then centres and sizes the bitmap from scratch
     * instead of keeping the previous box.
     */
    public boolean firstLayout;

    public final boolean setTransform(Transform tx) {
        this.transform = tx;
        float translateX = tx.translateX;
        float translateY = tx.translateY;
        float scaleX = tx.getScaleX();
        // Both scale arguments come from getScaleX, so the box scales the same on both axes.
        // Rotation is tx.scale when flipH is set and 0 otherwise.
        float scaleY = tx.getScaleX();

        float rotation = tx.flipH ? tx.scale : 0.0F;
        return this.setBounds(translateX, translateY, scaleX, scaleY, rotation);
    }

    public final void draw(Canvas canvas) {
        canvas.save();
        float centerX = (right + left) / 2.0F;
        float centerY = (bottom + top) / 2.0F;
        if (bitmap == null) {
            canvas.setBitmap(Bitmap
                    .createBitmap(240, 320, Bitmap.Config.ARGB_8888));
        } else {
            // The box edges are truncated to int; the bitmap is stretched to fill this rect.
            Rect rect = new Rect((int) left, (int) top,
                    (int) right, (int) bottom);
            if (clip && clipPath != null) {
                canvas.clipPath(clipPath);
            }

            // Translate, rotate, translate back so the rotation turns about the box centre instead
            // of the canvas origin.
            canvas.translate(centerX, centerY);
            canvas.rotate(180.0F * rotation / (float) Math.PI);
            canvas.translate(-centerX, -centerY);
            if (clipEnabled) {
                Paint pati = new Paint();
                pati.setColor(-1);
                canvas.drawRect(new Rect(
                        (int) left - borderWidth,
                        (int) top - borderWidth,
                        (int) right + borderWidth,
                        (int) bottom + borderWidth), pati);
            }

            Paint paint = new Paint();
            paint.setStrokeWidth(20.0F);
            paint.setColor(-7829368);
            canvas.drawBitmap(bitmap, null, rect, this.paint);
            canvas.restore();
        }
    }

    public final boolean setBounds(float centerX, float centerY, float scaleX, float scaling, float rotation) {
        // Bitmap sizes are halved in integer maths before scaling, so a 401 px width counts as
        // 200.
        float halfWidth = ((float) (bitmapWidth / 2)) * scaleX;
        float halfHeight = ((float) (bitmapHeight / 2)) * scaling;
        float left = centerX - halfWidth;
        float top = centerY - halfHeight;
        float right = centerX + halfWidth;
        float bottom = centerY + halfHeight;
        boolean result = true;

        // Rejects a box that would not reach 100 px into the screen. Example: screen 1080 wide,
        // bitmap 400, scale 1: centre 1100 gives left 900 ≤ 980 and passes, while centre 1200
        // gives left 1000 and is rejected.
        if (left > (float) screenWidth - 100.0F || right < 100.0F
                || top > (float) screenHeight - 100.0F
                || bottom < 100.0F) {

            result = false;
        }

        // All fields change together or not at all, so a rejected move leaves the previous box
        // intact.
        if (result) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.scaleX = scaleX;
            this.scaleY = scaling;
            this.rotation = rotation;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        return result;
    }

    public StickerView(Bitmap bitmap, Resources resources) {
        this.paint = new Paint();
        this.clip = true;
        this.clipPath = null;
        this.borderWidth = 5;
        this.bitmap = bitmap;
        this.firstLayout = true;
        // Called here so the screen bounds used by the visibility check are known before the first
        // placement.
        this.updateScreenSize(resources);
    }

    public final void resetPosition(Resources resources, RectF bounds) {
        // A box of the bitmap's natural size, centred on the given bounds.
        float right = bounds.centerX() + (float) (bitmap.getWidth() / 2);
        float bottom = bounds.centerY() + (float) (bitmap.getHeight() / 2);
        float left = bounds.centerX() - (float) (bitmap.getWidth() / 2);
        float top = bounds.centerY() - (float) (bitmap.getHeight() / 2);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        this.updateScreenSize(resources);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        if (this.firstLayout) {
            this.firstLayout = false;
        } else {
            // The clamped centre only replaces centerX and centerY; the edges passed on are still
            // those centred on bounds.
            if (this.right < 100.0F) {
                cx = 100.0F;
            } else if (this.left > (float) this.screenWidth - 100.0F) {
                cx = (float) this.screenWidth - 100.0F;
            }

            if (this.bottom < 100.0F) {
                cy = 100.0F;
            } else if (this.top > (float) this.screenHeight - 100.0F) {
                cy = (float) this.screenHeight - 100.0F;
            }

        }
        this.setBoundsRect(cx, cy, left, right, top, bottom);
    }

    public final void fitToScreen(Resources resources) {
        float sc;
        float scy;
        float cx;
        float cy;
        this.updateScreenSize(resources);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        if (this.firstLayout) {
            cx = (float) (this.screenWidth / 2);
            cy = (float) (this.screenHeight / 2);
            // Scale from screen and bitmap sizes. Example: screen 1080x1920, bitmap 800x600:
            // 1920/800 = 2.4, times 0.3 = 0.72, plus 0.2 = 0.92.
            sc = (float) ((float) Math.max(this.screenWidth, this.screenHeight) / Math.max(this.bitmapWidth, this.bitmapHeight) * 1.0D * 0.3D + 0.2D);
            this.firstLayout = false;
            scy = sc;
        } else {
            cx = this.centerX;
            cy = this.centerY;
            sc = this.scaleX;
            scy = this.scaleY;
            // Later calls keep the current centre and scale, but pull the centre to 100 px from an
            // edge if the previous box had left the screen.
            if (this.right < 100.0F) {
                cx = 100.0F;
            } else if (this.left > (float) this.screenWidth - 100.0F) {
                cx = (float) this.screenWidth - 100.0F;
            }

            if (this.bottom < 100.0F) {
                cy = 100.0F;
            } else if (this.top > (float) this.screenHeight - 100.0F) {
                cy = (float) this.screenHeight - 100.0F;
            }
        }

        // Rotation is reset to 0. If setBounds rejects the box, the old box is kept.
        this.setBounds(cx, cy, sc, scy, 0.0F);
    }

    public final void applyClipPosition(Resources resources, RectF bounds, Path pathClip) {
        // The clip path is stored even if the placement below is rejected.
        this.clipPath = pathClip;
        float right = bounds.centerX() + (float) (bitmap.getWidth() / 2);
        float bottom = bounds.centerY() + (float) (bitmap.getHeight() / 2);
        float left = bounds.centerX() - (float) (bitmap.getWidth() / 2);
        float top = bounds.centerY() - (float) (bitmap.getHeight() / 2);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        this.updateScreenSize(resources);
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        if (this.firstLayout) {
            this.firstLayout = false;
        } else {
            if (this.right < 100.0F) {
                cx = 100.0F;
            } else if (this.left > (float) this.screenWidth - 100.0F) {
                cx = (float) this.screenWidth - 100.0F;
            }

            if (this.bottom < 100.0F) {
                cy = 100.0F;
            } else if (this.top > (float) this.screenHeight - 100.0F) {
                cy = (float) this.screenHeight - 100.0F;
            }
        }
        this.setBoundsRect(cx, cy, left, right, top, bottom);
    }

    public final boolean setBoundsRect(float centerX, float centerY, float left, float right, float top, float bottom) {
        float sclx = 0;
        // sclx is 0, so width and height are 0 and all-zero edges shrink the box to the centre
        // point. Example: centre (500,500) gives a zero-size box at (500,500).
        float  width = ((float) (bitmapWidth / 2)) * sclx;
        float  height = ((float) (bitmapHeight / 2)) * sclx;
        if (left == 0.0F && right == 0.0F && top == 0.0F && bottom == 0.0F) {
            left = centerX - width;
            top = centerY - height;
            right = centerX + width;
            bottom = centerY + height;
        }
        boolean result = true;
        if (left > (float) screenWidth - 100.0F || right < 100.0F || top > (float) screenHeight - 100.0F || bottom < 100.0F) {
            result = false;
        }

        // On success, both scales and the rotation are set to 0 along with the given edges.
        if (result) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.scaleX = sclx;
            this.scaleY = sclx;
            this.rotation = 0.0F;
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        return result;
    }

    public final boolean containsPoint(float x, float y) {
        if (clip) {
            Region region = new Region();
            RectF bounds = new RectF();
            // The region is built from the path limited to its own bounds, truncated to int, so
            // points are tested at whole pixels.
            this.clipPath.computeBounds(bounds, true);
            region.setPath(this.clipPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
            return region.contains((int) x, (int) y);
        } else {
            // Inclusive test against the unrotated box; rotation is not taken into account.
            return !(x < left) && !(x > right) ? !(y < top) && !(y > bottom) : false;
        }
    }

    public final void updateScreenSize(Resources rez) {
        DisplayMetrics dm = rez.getDisplayMetrics();
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, which gets the longer side as
        // width; any other value gets the shorter. Example: a 1080x2340 display in landscape gives
        // 2340x1080.
        this.screenWidth = rez.getConfiguration().orientation == 2 ? Math.max(dm.widthPixels, dm.heightPixels) : Math.min(dm.widthPixels, dm.heightPixels);
        this.screenHeight = rez.getConfiguration().orientation == 2 ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static final class Transform {
        public float scaleX;
        public float scaleY;
        public float skew;
        public boolean flipH;
        public float scale;
        public boolean flipV;
        public float translateX;
        public float translateY;
        public boolean hasScale;


        public final float getScaleX() {
            // Without hasScale, the scale is 1 whatever scaleX holds.
            return !this.hasScale ? 1.0F : this.scaleX;
        }

        public final void update(float translateX, float translateY, boolean hasScale, float scaleX, boolean flipV, float scaleY,
                          float skew, boolean flipH, float scale) {
            this.translateX = translateX;
            this.translateY = translateY;
            this.hasScale = hasScale;
            // Zero scaleX, scaleY and skew become 1, so none of them is stored as 0; scale is
            // stored unchanged.
            this.scaleX = scaleX == 0.0F ? 1.0F : scaleX;
            this.flipV = flipV;
            this.scaleY = scaleY == 0.0F ? 1.0F : scaleY;
            this.skew = skew == 0.0F ? 1.0F : skew;
            this.flipH = flipH;
            this.scale = scale;
        }
    }

}
