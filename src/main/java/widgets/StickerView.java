/*
 * A single Matrix maps bitmap coordinates to view coordinates, and every part of the view works
 * through it. place() sets it once the view has a size after a new bitmap. A drag posts
 * translations, and the blue control posts scale and rotation about the bitmap's centre. Drawing
 * maps the corners forward, while hit testing maps touch points back through the inverse. A
 * gesture starts at ACTION_DOWN, which picks the mode or refuses the touch. Moves then change the
 * matrix, and ACTION_UP reports a tap only if the finger never moved.
 */
package widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * One movable sticker: it fills its container and draws its bitmap through a matrix. A finger on
 * the bitmap drags it; while in edit mode a frame shows with a delete control (red, top-left) and
 * a scale-and-rotate control (blue, bottom-right). Touches outside the bitmap and its controls
 * fall through to the views below.
 */
public class StickerView extends View {

    /**
     * onSelected fires on every down that starts a drag or turn, onTapped when such a gesture ends
     * without moving, and onRemoved on a down on the red control.
     */
    public interface StickerOperationListener {
        void onRemoved();

        void onSelected(StickerView stickerView);

        void onTapped();
    }

    /**
     * NONE ignores moves, DRAG translates and TURN scales and rotates.
     */
    private static final int NONE = 0, DRAG = 1, TURN = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * False until place() has run for the current bitmap; setImageBitmap clears it, so a new
     * bitmap is centred again.
     */
    private boolean placed;
    private boolean inEdit;
    private StickerOperationListener operationListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * The control radius in pixels, 14 dp; for example, 42 px at density 3. It also sets the touch
     * radius, the frame width (control / 5) and the size of the cross.
     */
    private final float control;
    private int mode = NONE;
    /**
     * Any nonzero step sets this, so even a one-pixel jitter stops the gesture from counting as a
     * tap.
     */
    private boolean moved;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        control = 14 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(pts);
        return pts;
    }

    /**
     * Centres the bitmap, its longer side brought between a third and a half of the view's
     * smaller side.
     */
    private void place() {
        float side = Math.max(bitmap.getWidth(), bitmap.getHeight()), room = Math.min(getWidth(), getHeight());
        // For example, in a 900x1200 view the room is 900, so the longer side is clamped between
        // 300 and 450. A 600 px bitmap gets 450/600 = 0.75, a 100 px one gets 300/100 = 3, and a
        // 400 px one keeps scale 1.
        float scale = Math.min(Math.max(side, room / 3f), room / 2f) / side;
        matrix.setScale(scale, scale);
        // The offsets subtract the scaled size from the view size and halve the rest, which
        // centres the bitmap.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width is 0 before the first layout; place() would then compute a zero scale and mark
        // itself done, so drawing waits.
        if (bitmap == null || getWidth() == 0) return;
        if (!placed) place();
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) return;
        float[] c = corners();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(control / 5);
        p.setColor(Color.WHITE);
        // Joins corner i to the next one, and % 8 wraps bottom-left back to top-left.
        for (int i = 0; i < 8; i += 2) canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], p);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], control, p);
        p.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], control, p);
        p.setColor(Color.WHITE);
        float d = control / 2;
        // These two lines draw a white X, half-width d, across the red delete control.
        canvas.drawLine(c[0] - d, c[1] - d, c[0] + d, c[1] + d, p);
        canvas.drawLine(c[0] - d, c[1] + d, c[0] + d, c[1] - d, p);
    }

    private boolean near(float x, float y, float cx, float cy) {
        return Math.hypot(x - cx, y - cy) <= control;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back into bitmap pixels makes the test follow rotation and scale
        // instead of an upright box.
        matrix.invert(inverse);
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        // A touch can arrive before the first draw, so placement is ensured here too.
        if (!placed) place();
        float x = event.getX(), y = event.getY();
        // The corners are read before this event changes anything, so TURN works from the bitmap
        // as it stood after the previous move.
        float[] c = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // Delete is checked first, so a touch on the red circle removes even where it
                // overlaps the image. Mode stays NONE, so the rest of that gesture moves nothing.
                if (inEdit && near(x, y, c[0], c[1])) {
                    mode = NONE;
                    if (operationListener != null) operationListener.onRemoved();
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) mode = TURN;
                else if (onBitmap(x, y)) mode = DRAG;
                else return false;
                if (operationListener != null) operationListener.onSelected(this);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    // Scales and turns about the centre by how the finger moved relative to it.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    float from = (float) Math.hypot(lastX - cx, lastY - cy);
                    float to = (float) Math.hypot(x - cx, y - cy);
                    // A distance of zero means the finger is on the centre, where neither the
                    // ratio nor the angle is defined.
                    if (from > 0 && to > 0) {
                        // For example, a finger moving from 50 px to 100 px from the centre
                        // doubles the size, and moving from straight right to straight below the
                        // centre turns the bitmap 90 degrees.
                        matrix.postScale(to / from, to / from, cx, cy);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx)
                                - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                    }
                }
                // |= keeps moved true for the rest of the gesture once any step has changed
                // position.
                moved |= x != lastX || y != lastY;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // A delete touch leaves the mode at NONE, so it never also counts as a tap.
                if (mode != NONE && !moved && operationListener != null) operationListener.onTapped();
                mode = NONE;
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed only while a drag or turn is
                // running.
                return mode != NONE;
        }
    }
}
