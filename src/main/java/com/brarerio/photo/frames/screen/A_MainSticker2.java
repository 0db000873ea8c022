/*
 * A custom view that composites a picture-frame collage from a background bitmap, an optional main
 * photo with overlay, movable stickers kept in items, slot markers and free-hand strokes. Touches
 * take one of three routes: the stroke path in drawMode, slot markers that send MainCollage2 to
 * SelectGallery, or the TouchHandler, which calls back getItemAt, selectItem, getTransform and
 * applyTransform to move the item under the finger. Taps on an item open either an edit dialog or
 * a removal prompt on the hosting MainCollage2, so both listener fields must be that activity. The
 * slot markers are built from pointSource during the first draw that has a main image, and
 * mapPoint places them inside the fitted rectangle.
 */
package com.brarerio.photo.frames.screen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.util.ArrayList;

import ixvetec.Collage2RemoveStickerListener;
import ixvetec.CancelDialogListener2;
import ixvetec.FrameSet;
import ixvetec.TwoPicFrameData;

import photoedit.ImageSticker;
import app.photoedit.PathPaint;
import app.photoedit.StickerItem;
import app.photoedit.StickerView;
import photoedit.TouchHandler;

public class A_MainSticker2 extends View implements TouchHandler.TouchListener {

    /**
     * Both interfaces have no methods; the view only stores the listeners and casts them to
     * MainCollage2 when it needs the activity.
     */
    public interface OnButtonClickListener {
    }

    public interface OnTapListener {
    }

    /**
     * Holds ImageSticker and StickerView objects. Later entries are drawn later within each
     * drawing pass and are hit-tested first, and selectItem moves the touched item to the end.
     */
    public ArrayList<Object> items = new ArrayList<>();

    public int count = 0;
    /**
     * When non-null, onDraw switches to the layered mode: the frame is fitted to this bitmap's
     * aspect ratio, the slot markers are drawn, and mapPoint scales slot points by its size.
     */
    public Bitmap mainImage;
    /**
     * Passed to mapPoint for the slot markers, which reads it without a null check, so it must be
     * set before the first draw that has a mainImage.
     */
    public Point viewSize;
    /**
     * Index given to pointSource.getPoints to choose which frame's slot points become markers.
     */
    public int frameIndex;
    public TouchHandler touchHandler = new TouchHandler(this);

    /**
     * Copy of the latest touch state from the TouchHandler callbacks; onDraw reads it to draw the
     * finger guides while a touch is down.
     */
    public TouchHandler.TouchState touchState = new TouchHandler.TouchState();

    public boolean showGuides = true;

    public Paint guidePaint = new Paint();

    /**
     * Bit field read by getTransform: bit value 1 sets loc, and bit value 2 chooses between
     * horizFlip and vertFlip. With the default 1, loc and horizFlip are true and vertFlip is
     * false.
     */
    public int flags = 1;

    /**
     * Recomputed on every draw. left and top hold the horizontal and vertical margins of the
     * fitted image, and mapPoint reads them too; right and bottom are set to the same values as
     * left and top.
     */
    public RectF imageBounds = new RectF();

    /**
     * One marker per frame point, with state numbered from 1. Tapping a marker copies that number
     * into MainCollage2.pieceIndex.
     */
    public ArrayList<StickerItem> stickers = new ArrayList<>();

    public Bitmap stickerImage;

    /**
     * Becomes true only after getPoints returns a non-null array, so a null result makes the next
     * draw try again and markers are never added twice.
     */
    public boolean stickersLoaded = false;

    /**
     * Finished strokes, each stored with its own Paint copy, so later changes to drawPaint do not
     * recolor them.
     */
    public ArrayList<PathPaint> strokes;

    /**
     * strokeColor and strokeWidth are read only in the constructor; changing them later does not
     * affect drawPaint.
     */
    public int strokeColor = Color.RED;

    public int strokeWidth = 10;

    public Paint drawPaint;

    /**
     * When true, onTouchEvent builds strokes and the TouchHandler receives no events.
     */
    public boolean drawMode;

    public Path currentPath;

    public FrameSet pointSource = new TwoPicFrameData();

    /**
     * Previous finger position in drawing mode; it becomes the control point of the next quadratic
     * segment.
     */
    public float lastX, lastY;

    public Bitmap backgroundImage;
    public Bitmap overlayBitmap;

    /**
     * Sets up drawPaint as an anti-aliased, round-capped stroke in strokeColor and strokeWidth
     * (red and 10 px by default), plus an empty current path and stroke list.
     */
    public A_MainSticker2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        drawPaint = new Paint();
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);
        drawPaint.setStyle(Paint.Style.STROKE);

        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setColor(strokeColor);


        currentPath = new Path();

        strokes = new ArrayList<>();

        ArrayList<PathPaint> undoneStrokes = new ArrayList<>();

    }

    /**
     * Called by the TouchHandler while an item is dragged or pinched. A StickerView reports
     * whether it took the transform, and only then is the view redrawn and true returned. For any
     * other item the method returns false without a redraw.
     */
    @Override
    public boolean applyTransform(Object sticker, StickerView.Transform t,
                                  TouchHandler.TouchState state) {
        touchState.set(state);
        boolean result = false;
        if (sticker instanceof StickerView) {
            result = ((StickerView) sticker).setTransform(t);
        } else
            ((ImageSticker) sticker).setTransform(t);


        if (result) {
            invalidate();
        }
        return result;
    }

    /**
     * Handles a tap through the hosting MainCollage2. The sticker and touch state are first stored
     * on the activity, whose inner-class listeners are attached to the dialog's cancel, flip,
     * effects and gallery buttons. Any other item, or a flipped StickerView, gets a Yes/No removal
     * prompt. A null item does nothing.
     */
    @Override
    public void onItemTap(Object sticker, TouchHandler.TouchState state) {
        MainCollage2 mainCollage = (MainCollage2) tapListener;
        if (sticker != null) {
            if (sticker instanceof StickerView) {
                StickerView stickerView = ((StickerView) sticker);

                // stickers below the frame open the edit dialog, the others ask for removal
                if (!stickerView.flipped) {
                    mainCollage.pendingSticker = stickerView;
                    mainCollage.touchPoint = state;
                    Dialog point = new Dialog(mainCollage);
                    // The transparent ColorDrawable lets the layout's own background show. The
                    // dialog is not cancelable, so only its cancel button closes it.
                    point.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    point.getWindow().setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
                    point.setContentView(R.layout.frame_d_two_click);
                    point.setCancelable(false);
                    point.show();
                    View curDialog = (LinearLayout) point.findViewById(R.id.filterToDblClick);
                    LinearLayout contentView = (LinearLayout) point
                            .findViewById(R.id.replaceToDblClick);
                    ((LinearLayout) point.findViewById(R.id.cancelDblClick))
                            .setOnClickListener(mainCollage.new DismissDialogListener(
                                    point));
                    ((LinearLayout) point.findViewById(R.id.flipDblClick))
                            .setOnClickListener(mainCollage.new FlipPhotoListener(point,
                                    sticker));
                    curDialog.setOnClickListener(mainCollage.new EffectsClickListener(point, sticker));
                    contentView.setOnClickListener(mainCollage.new GalleryClickListener(point));
                    // Returning here keeps the removal prompt below from also appearing.
                    return;
                }
            }
            // Any exception while building or showing the prompt is caught and ignored, so a
            // failed prompt leaves the item in place.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(mainCollage);
                builder.setMessage("Are you sure want to remove ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes",
                        removeListener(mainCollage, sticker));
                builder.setNegativeButton("No", cancelListener());
                builder.create().show();
            } catch (Exception ex) {
            }
        }
    }

    // A_MainSticker1, this view for the one-photo editor, answers the removal with its own.
    public DialogInterface.OnClickListener removeListener(MainCollage2 collage, Object item) {
        return new Collage2RemoveStickerListener(collage, item);
    }

    public DialogInterface.OnClickListener cancelListener() {
        return new CancelDialogListener2();
    }

    /**
     * Brings the item to the top by removing it and appending it, so it is drawn last in its pass
     * and found first by getItemAt. The touch state is copied for the guides; a null selection
     * only redraws.
     */
    @Override
    public final void selectItem(Object sticker, TouchHandler.TouchState state) {
        touchState.set(state);
        if (null != sticker) {
            items.remove(sticker);
            items.add(sticker);
        }
        invalidate();
    }

    /**
     * Fills t with the item's current center, scales and rotation so the TouchHandler can start a
     * gesture from them. scale is the mean of scaleX and scaleY, for example 1.0 and 3.0 give 2.0.
     * The flip and loc flags come from this view's flags field, not from the item.
     */
    @Override
    public final void getTransform(Object d, StickerView.Transform t) {
        float x = 0, y = 0, scale = 0, rotation = 0;
        boolean horizFlip = false, vertFlip = false, loc = false;
        float scaleX = 0, scaleY = 0;
        if (d instanceof ImageSticker) {
            x = ((ImageSticker) d).centerX;
            y = ((ImageSticker) d).centerY;
            horizFlip = (flags & 2) == 0;
            scaleX = ((ImageSticker) d).scaleX;
            scaleY = ((ImageSticker) d).scaleY;
            scale = (scaleX + scaleY) / 2;
            vertFlip = (flags & 2) != 0;
            loc = (flags & 1) != 0;
            rotation = ((ImageSticker) d).rotation;
        } else if (d instanceof StickerView) {
            x = ((StickerView) d).centerX;
            y = ((StickerView) d).centerY;
            horizFlip = (flags & 2) == 0;
            scaleX = ((StickerView) d).scaleX;
            scaleY = ((StickerView) d).scaleY;
            scale = (scaleX + scaleY) / 2;
            vertFlip = (flags & 2) != 0;
            loc = (flags & 1) != 0;
            if (d instanceof StickerView)
                rotation = ((StickerView) d).rotation;
            else
                rotation = ((ImageSticker) d).rotation;
        } else {
            x = ((StickerView) d).centerX;
            y = ((StickerView) d).centerY;
            horizFlip = (flags & 2) == 0;
            scaleX = ((StickerView) d).scaleX;
            scaleY = ((StickerView) d).scaleY;
            scale = (scaleX + scaleY) / 2;
            vertFlip = (flags & 2) != 0;
            loc = (flags & 1) != 0;
            rotation = ((StickerView) d).rotation;
        }
        t.update(x, y, horizFlip, scale, vertFlip, scaleX, scaleY, loc, rotation);
    }

    /**
     * Hit-tests in three passes, each from the top of items down: ImageStickers first, then
     * StickerViews with flipped true, then those with flipped false. An ImageSticker under the
     * finger therefore wins over any StickerView even if it lies lower in the list. Returns null
     * when nothing contains the point.
     */
    @Override
    public final Object getItemAt(TouchHandler.TouchState state) {
        float x = state.x;
        float y = state.y;
        for (int i = items.size() - 1; i >= 0; i--) {
            Object d = items.get(i);
            if (d instanceof ImageSticker) {
                if (((ImageSticker) d).containsPoint(x, y))
                    return d;
            }
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            Object d = items.get(i);
            if (d instanceof StickerView)
                if (((StickerView) d).flipped)
                    if (((StickerView) d).containsPoint(x, y))
                        return d;
        }

        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof StickerView)
                if (!((StickerView) items.get(i)).flipped)
                    if (((StickerView) items.get(i)).containsPoint(x, y))
                        return items.get(i);
        }

        return null;
    }

    /**
     * Layers, bottom to top: the fitted background when there is no main image; ImageStickers and
     * unflipped StickerViews; then, with a main image, the main, background and overlay bitmaps
     * and the slot markers; ImageStickers again with flipped StickerViews; strokes; and last the
     * touch guides.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // backgroundImage must be set through setBackgroundImage before the first draw, because it
        // is read here without a null check.
        backgroundImage.getWidth();
        // A 1000x500 image in a 1080x1920 view gives ratio 2, fitted height 540 and top margin
        // (1920 - 540) / 2 = 690.
        float aspectRatio = backgroundImage.getWidth() * 1.0f
                / backgroundImage.getHeight() * 1.0f;// width/height;
        // Fits to the view width first, then derives the height from the aspect ratio and centers
        // the image vertically.
        float fittedHeight = getWidth() * 1.0f / aspectRatio;
        float fittedWidth = getWidth();
        imageBounds.left = 0;
        imageBounds.right = 0;
        imageBounds.top = (getHeight() - fittedHeight) / 2;
        imageBounds.bottom = (getHeight() - fittedHeight) / 2;

        // If the width-fitted height overflows, fits to the height and centers horizontally. A
        // 500x1000 image in a 1080x1920 view gives ratio 0.5 and a height of 2160, which exceeds
        // 1920, so the height becomes 1920, the width 960 and the left margin (1080 - 960) / 2 =
        // 60.
        if (fittedHeight > getHeight() * 1.0f) {
            fittedHeight = getHeight();
            fittedWidth = getHeight() * 1.0f * aspectRatio;
            imageBounds.left = (getWidth() - fittedWidth) / 2;
            imageBounds.right = (getWidth() - fittedWidth) / 2;
            imageBounds.top = 0;
            imageBounds.bottom = 0;
        }

        if (null == mainImage) {
            if (null != backgroundImage) {

                Rect bgRect = new Rect((int) imageBounds.left,
                        (int) imageBounds.top, (int) (imageBounds.left + fittedWidth),
                        (int) (imageBounds.top + fittedHeight));

                canvas.drawBitmap(backgroundImage, null, bgRect, null);
            }
        }

        // bgRect is taken from the background's fit before the main-image branch rewrites
        // imageBounds, so ImageStickers in both passes are clipped to the background rectangle.
        Rect bgRect = new Rect((int) imageBounds.left, (int) imageBounds.top,
                (int) (imageBounds.left + fittedWidth), (int) (imageBounds.top + fittedHeight));
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ImageSticker) {
                ImageSticker d = ((ImageSticker) items.get(i));
                if (null != d) {
                    // save and restore confine the clip to this one sticker, so drawing that
                    // follows is not clipped by bgRect.
                    canvas.save();
                    canvas.clipRect(bgRect);
                    d.draw(canvas);
                    canvas.restore();
                }
            } else if (items.get(i) instanceof StickerView) {
                if (!((StickerView) items.get(i)).flipped)
                    ((StickerView) items.get(i)).draw(canvas);
            }
        }

        // The main image is fitted the same way as the background, and its rectangle is kept in
        // clipBounds.
        if (null != mainImage) {

            mainImage.getWidth();
            aspectRatio = mainImage.getWidth() * 1.0f / mainImage.getHeight() * 1.0f;// width/height;
            fittedHeight = getWidth() * 1.0f / aspectRatio;
            fittedWidth = getWidth();
            imageBounds.left = 0;
            imageBounds.right = 0;
            imageBounds.top = (getHeight() - fittedHeight) / 2;
            imageBounds.bottom = (getHeight() - fittedHeight) / 2;

            if (fittedHeight > getHeight() * 1.0f) {
                fittedHeight = getHeight();
                fittedWidth = getHeight() * 1.0f * aspectRatio;
                imageBounds.left = (getWidth() - fittedWidth) / 2;
                imageBounds.right = (getWidth() - fittedWidth) / 2;
                imageBounds.top = 0;
                imageBounds.bottom = 0;
            }

            clipBounds = new Rect((int) imageBounds.left,
                    (int) imageBounds.top, (int) (imageBounds.left + fittedWidth),
                    (int) (imageBounds.top + fittedHeight));

            // This clip is not saved and restored, so everything drawn after it in this frame,
            // including flipped StickerViews, strokes and guides, stays inside the main image's
            // rectangle.
            canvas.clipRect(clipBounds);

            if (mainImage != null) {

                // The photo is drawn first, and the background and overlay are stretched over it
                // to the same rectangle, so the photo shows only where those two are transparent.
                canvas.drawBitmap(mainImage, null, clipBounds, null);

                if (backgroundImage != null) {
                    canvas.drawBitmap(backgroundImage, null, clipBounds, null);
                }

                if (overlayBitmap != null) {
                    canvas.drawBitmap(overlayBitmap, null, clipBounds, null);
                }

                // place the frame's picture slots once, mapped into view coordinates
                if (!stickersLoaded) {
                    // The points are scaled by mapPoint against mainImage's pixel size and the
                    // fitted rectangle.
                    float points[][] = pointSource.getPoints(frameIndex);
                    if (null != points) {
                        for (int i = 0; i < points.length; i++) {
                            float x = points[i][0];
                            float y = points[i][1];
                            PointF f = mapPoint(viewSize, x, y);
                            StickerItem sticker = new StickerItem(stickerImage,
                                    f.x, f.y);
                            // Slot numbers start at 1, so the third point gets state 3.
                            sticker.state = i + 1;
                            stickers.add(sticker);
                        }
                        stickersLoaded = true;
                    }
                }

                for (int i = 0; i < stickers.size(); i++) {
                    if (!stickers.get(i).flipped)
                        stickers.get(i).draw(canvas);
                }

            }
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ImageSticker) {
                ImageSticker d = ((ImageSticker) items.get(i));
                if (null != d) {
                    canvas.save();
                    canvas.clipRect(bgRect);
                    d.draw(canvas);
                    canvas.restore();
                }
            } else if (items.get(i) instanceof StickerView) {
                if (((StickerView) items.get(i)).flipped)
                    ((StickerView) items.get(i)).draw(canvas);
            }
        }

        // Strokes are drawn over every sticker and bitmap, and the stroke in progress is drawn
        // last.
        for (PathPaint p : strokes) {
            canvas.drawPath(p.path, p.paint);
        }
        canvas.drawPath(currentPath, drawPaint);

        if (!showGuides || !touchState.isDown)
            return;
        guidePaint.setColor(0xFF0000FF);
        guidePaint.setStrokeWidth(1);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAntiAlias(true);

        float xp[] = touchState.xs;
        float yp[] = touchState.ys;
        float rp[] = touchState.sizes;
        // At most two pointers get a circle, with radius sizes[i] * 40, so a size of 0.5 gives 20
        // px. With two pointers, a line joins them.
        int len = Math.min(touchState.pointCount, 2);
        for (int i = 0; i < len; i++) {
            float x = xp[i];
            float y = yp[i];
            canvas.drawCircle(x, y, rp[i] * 20 * 2, guidePaint);
        }

        if (len == 2) {
            guidePaint.setStrokeWidth(2);
            canvas.drawLine(xp[0], yp[0], xp[1], yp[1], guidePaint);
        }
    }

    /**
     * In drawMode every event feeds the stroke path and is consumed. Otherwise, a down event on an
     * unflipped slot marker records its slot number, sets drawMode false on the activity's sticker
     * and starts SelectGallery with request code 100. All other events go to the TouchHandler.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    currentPath.reset();
                    currentPath.moveTo(event.getX(), event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move adds a quadratic curve that uses the previous point as its control
                    // and ends at the midpoint. For example, last (0,0) and new (10,4) end the
                    // segment at (5,2), which smooths the line.
                    float cx = (event.getX() + lastX) / 2;
                    float cy = (event.getY() + lastY) / 2;
                    currentPath.quadTo(lastX, lastY, cx, cy);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // The stroke is closed at the last point and stored with a Paint copy. A fresh
                    // Path then replaces it, so the next down event's reset cannot erase the
                    // stored stroke.
                    currentPath.lineTo(lastX, lastY);

                    strokes.add(new PathPaint(currentPath, new Paint(drawPaint)));
                    currentPath = new Path();

                    break;
            }

            invalidate();
            return true;
        } else {
            boolean eventOn = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The marker bounds are compared with raw screen coordinates, shifted left by
                // StickerItem.unitScale.
                float x = event.getRawX() - StickerItem.unitScale;
                float y = event.getRawY();
                for (int i = 0; i < stickers.size(); i++) {
                    StickerItem sticker = stickers.get(i);
                    if (sticker != null && sticker.bounds.contains(x, y) && !sticker.flipped) {
                        eventOn = true;
                        MainCollage2 mainCollage2 = (MainCollage2) buttonClickListener;
                        mainCollage2.pieceIndex = stickers.get(i).state;
                        mainCollage2.sticker.drawMode = false;

                        mainCollage2.startActivityForResult(new Intent(mainCollage2,
                                SelectGallery.class), 100);
                        break;
                    }
                }
                // A hit consumes the down event, so the TouchHandler does not receive it.
                if (eventOn)
                    return true;
            }
        }
        return touchHandler.onTouchEvent(event);
    }

    /**
     * Positions the top item, the last entry in items, within frame. A StickerView uses the clip
     * path when one is given; otherwise the StickerView or ImageSticker resets its position. items
     * must not be empty, because index - 1 is read directly.
     */
    public void applyToTop(Context context, RectF frame, Path clip) {
        Resources res = context.getResources();
        int index = items.size();
        if (clip != null && items.get(index - 1) instanceof StickerView)
            ((StickerView) items.get(index - 1)).applyClipPosition(res, frame, clip);
        else if (items.get(index - 1) instanceof StickerView)
            ((StickerView) items.get(index - 1)).resetPosition(res, frame);
        else
            ((ImageSticker) items.get(index - 1)).resetPosition(res, frame);
    }

    /**
     * Refits the top item to the screen only if it is a StickerView. items must not be empty.
     */
    public void refreshTop(Context context) {
        Resources res = context.getResources();
        int index = items.size();
        if (items.get(index - 1) instanceof StickerView)
            ((StickerView) items.get(index - 1)).fitToScreen(res);
    }

    /**
     * onTouchEvent casts buttonClickListener to MainCollage2, and onItemTap does the same with
     * tapListener.
     */
    public OnButtonClickListener buttonClickListener;

    public OnTapListener tapListener;

    public void setOnButtonClickListener(
            OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public Bitmap getOverlayBitmap() {
        return overlayBitmap;
    }

    /**
     * Unlike setBackgroundImage, this does not request a redraw.
     */
    public void setOverlayBitmap(Bitmap overlayBitmap) {
        this.overlayBitmap = overlayBitmap;
    }

    /**
     * Adds the item on top without requesting a redraw.
     */
    public final void addItem(Object d) {
        items.add(d);
    }

    /**
     * Returns the list itself, so changes made by a caller affect drawing and hit-testing.
     */
    public ArrayList<Object> getItems() {
        return items;
    }

    public Bitmap getImage() {
        return mainImage;
    }

    /**
     * The redraw lets onDraw fit the new background on the next frame.
     */
    public void setBackgroundImage(Bitmap image) {
        backgroundImage = image;
        invalidate();
    }

    public Bitmap getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * Main image rectangle from the last draw that had a mainImage; null until such a draw.
     */
    public Rect clipBounds;

    /**
     * Scales a point from mainImage pixels into the fitted area, sized as size minus twice the
     * left and top margins, then adds the margins. With size 1080x1920, top margin 690 and a
     * 1000x500 image, the area is 1080x540, and (500,250) maps to (540, 250 * 1.08 + 690 = 960).
     */
    public PointF mapPoint(Point size, float x, float y) {
        PointF f = new PointF();
        Bitmap image = getImage();
        int newwidth = (int)(size.x - (imageBounds.left * 2));
        int newheight = (int)(size.y - (imageBounds.top * 2));
        int imageHeight = image.getHeight() / 1;
        int imageWidth = image.getWidth() / 1;
        int startX = newwidth;
        int startY = newheight;
        f.x = startX * 1.0f / imageWidth * 1.0f * x
                + imageBounds.left;
        f.y = y * (startY * 1.0f / imageHeight * 1.0f)
                + imageBounds.top;
        return f;
    }

    public int getCount() {
        return count;
    }
}
