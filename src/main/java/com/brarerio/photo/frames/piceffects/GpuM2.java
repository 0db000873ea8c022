/*
 * Holds the effect buttons and forwards each tap to one listener as an index.
 */
package com.brarerio.photo.frames.piceffects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** The strip of effect buttons; a tap applies the effect whose index is the button's id. */
public class GpuM2 extends HorizontalScrollView {

    public interface OnItemLockedListener {
        void applyEffect(int index);
    }

    public OnItemLockedListener listener;
    /**
     * The index of the last tapped button.
     */
    public int selectedIndex;

    public GpuM2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemLockedListener(OnItemLockedListener l) {
        listener = l;
    }

    public final class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The button's view id is taken as the effect index, so buttons need ids 0, 1, 2 and
            // so on. A listener must be set before any tap.
            selectedIndex = view.getId();
            listener.applyEffect(selectedIndex);
        }
    }
}
