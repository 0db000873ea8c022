/*
 * Lays out its first two children from the expanded flag. onMeasure sizes them, and onLayout pins
 * the content to the top and the panel to the bottom. State changes go through setExpanded, which
 * requests a new layout and then tells the listener. At least two children are needed, and any
 * further children are neither measured nor placed.
 */
package com.brarerio.photo.editors.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import styleables.StyleableIds;

/**
 * Two children: the main content, then the panel. Collapsed, the panel shows only its top
 * panelHeight pixels below the content; expanded, it covers the whole view. A tap on the drag
 * view toggles the two states.
 */
public class VerticalSlidingPanel extends ViewGroup {
    public int panelHeight;
    public boolean expanded;
    /**
     * Off by default, so taps on the drag view do nothing until setEnableDragViewTouchEvents(true)
     * is called.
     */
    public boolean dragViewTouchEvents;
    public View dragView;
    public PanelSlideListener panelSlideListener;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 4 is panelHeight in StyleableIds.SLIDING_PANEL_ATTRS.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.SLIDING_PANEL_ATTRS);
        panelHeight = ta.getDimensionPixelSize(4, 0);
        ta.recycle();
    }

    public interface PanelSlideListener {
        void onPanelAnchored(View panel);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelShown(View panel);
    }

    public boolean isPanelExpanded() {
        return expanded;
    }

    /**
     * Notifies onPanelCollapsed even when the panel was already collapsed.
     */
    public void collapsePanel() {
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // onMeasure reads expanded to size the panel, so this new layout pass is what moves the
        // panel. The listener is told before that pass runs.
        requestLayout();
        if (panelSlideListener != null) {
            if (expanded) {
                panelSlideListener.onPanelExpanded(getChildAt(1));
            } else {
                panelSlideListener.onPanelCollapsed(getChildAt(1));
            }
        }
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        this.dragViewTouchEvents = enabled;
    }

    /** With drag view touch events enabled, a tap on the drag view toggles the panel. */
    public void setDragView(View dragView) {
        this.dragView = dragView;
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at tap time, so enabling it after setDragView still takes
                // effect.
                if (dragViewTouchEvents) {
                    setExpanded(!expanded);
                }
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The content takes whatever height the collapsed panel leaves, floored at 0. For example,
        // height 1000 and panelHeight 120 give content 880 and a collapsed panel of 120, or a
        // panel of 1000 when expanded.
        getChildAt(0).measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(height - panelHeight, 0), MeasureSpec.EXACTLY));
        getChildAt(1).measure(widthSpec, MeasureSpec.makeMeasureSpec(expanded ? height : Math.min(panelHeight, height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View content = getChildAt(0);
        View panel = getChildAt(1);
        content.layout(0, 0, r - l, content.getMeasuredHeight());
        // Anchoring to the bottom: a 120 px panel in a 1000 px view starts at top 880, while an
        // expanded one starts at 0 and covers the content.
        int top = height - panel.getMeasuredHeight();
        panel.layout(0, top, r - l, height);
    }
}
