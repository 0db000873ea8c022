package photoedit;

import android.view.MotionEvent;

import app.photoedit.StickerView;

/**
 * Multi-touch controller for the collage view: one finger drags the item under it, two fingers
 * also scale it by the change in their distance and rotate it by the change in their angle. A
 * touch that ends where it began, with one finger, is reported as a tap on the item.
 */
public final class TouchHandler {

    /** The view whose items are moved. */
    public interface TouchListener {
        /** The item under the touch, or null. */
        Object getItemAt(TouchState state);

        /** Writes the item's current centre, scale and rotation into t. */
        void getTransform(Object item, StickerView.Transform t);

        /** Moves the item to t; false if the item refused it. */
        boolean applyTransform(Object item, StickerView.Transform t, TouchState state);

        /** The item a touch picked up, or null when the touch ends. */
        void selectItem(Object item, TouchState state);

        void onItemTap(Object item, TouchState state);
    }

    /** One touch event: x, y is the first finger, or the midpoint of the first two. */
    public static class TouchState {
        public float x, y;
        public boolean isDown;
        public float[] xs = new float[MAX_POINTS];
        public float[] ys = new float[MAX_POINTS];
        public float[] sizes = new float[MAX_POINTS];
        public int pointCount;

        public void set(TouchState other) {
            x = other.x;
            y = other.y;
            isDown = other.isDown;
            pointCount = other.pointCount;
            System.arraycopy(other.xs, 0, xs, 0, MAX_POINTS);
            System.arraycopy(other.ys, 0, ys, 0, MAX_POINTS);
            System.arraycopy(other.sizes, 0, sizes, 0, MAX_POINTS);
        }

        /** Distance between the first two fingers. */
        float span() {
            return (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
        }

        /** Angle of the line from the first finger to the second, in radians. */
        float angle() {
            return (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]);
        }
    }

    private static final int MAX_POINTS = 10;

    /** How far (px) a finger may move and still make a tap. */
    private static final float TAP_SLOP = 10;

    private final TouchListener listener;

    private Object item;

    /** The item's transform and the touch when the current finger count began. */
    private final StickerView.Transform start = new StickerView.Transform();
    private TouchState anchor;

    private TouchState first;
    private boolean tap;

    public TouchHandler(TouchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Each event gets its own state object, so a listener may keep the one it is given.
        TouchState state = read(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                item = listener.getItemAt(state);
                first = state;
                tap = true;
                begin(state);
                listener.selectItem(item, state);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                tap = false;
                begin(state);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(state.x - first.x, state.y - first.y) > TAP_SLOP) {
                    tap = false;
                }
                if (item != null) {
                    move(state);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state.isDown = false;
                Object touched = item;
                item = null;
                listener.selectItem(null, state);
                if (action == MotionEvent.ACTION_UP && tap && touched != null) {
                    listener.onItemTap(touched, state);
                }
                break;
        }
        return true;
    }

    private void begin(TouchState state) {
        anchor = state;
        if (item != null) {
            listener.getTransform(item, start);
        }
    }

    /** The item follows the fingers' midpoint and scales and turns with the two-finger line. */
    private void move(TouchState state) {
        float factor = 1, turn = 0;
        if (state.pointCount >= 2 && anchor.pointCount >= 2 && anchor.span() > 0) {
            factor = state.span() / anchor.span();
            turn = state.angle() - anchor.angle();
        }
        StickerView.Transform t = new StickerView.Transform();
        // Transform.update's order: centre, scale flag, scale, x/y-scale flag, x and y scale,
        // rotation flag, rotation.
        t.update(start.translateX + state.x - anchor.x, start.translateY + state.y - anchor.y,
                start.hasScale, start.scaleX * factor, start.flipV, start.scaleY * factor,
                start.skew * factor, start.flipH, start.scale + turn);
        listener.applyTransform(item, t, state);
    }

    /** The event's fingers, leaving out the one at index skip (a finger going up). */
    private static TouchState read(MotionEvent event, int skip) {
        TouchState state = new TouchState();
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < MAX_POINTS; i++) {
            if (i == skip) {
                continue;
            }
            state.xs[n] = event.getX(i);
            state.ys[n] = event.getY(i);
            state.sizes[n] = event.getSize(i);
            n++;
        }
        state.pointCount = n;
        state.x = n >= 2 ? (state.xs[0] + state.xs[1]) / 2 : state.xs[0];
        state.y = n >= 2 ? (state.ys[0] + state.ys[1]) / 2 : state.ys[0];
        state.isDown = true;
        return state;
    }
}
