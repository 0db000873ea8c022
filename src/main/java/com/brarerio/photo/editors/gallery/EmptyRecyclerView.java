/*
 * RecyclerView that trades visibility with a separate empty-state view: with no items the empty
 * view shows and the list is hidden, otherwise the reverse. One observer makes this check, and it
 * runs when an adapter is set, when the empty view is set, and on full data-set change
 * notifications, so the two setters may be called in either order.
 */
package com.brarerio.photo.editors.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {

    public View emptyView;

    public EmptyViewObserver dataObserver = new EmptyViewObserver();

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }
        dataObserver.onChanged();
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        dataObserver.onChanged();
    }

    public final class EmptyViewObserver extends AdapterDataObserver {

        /**
         * Only the full-change callback is overridden, so item-range notifications leave
         * visibility as it was; with no adapter or no empty view nothing changes.
         */
        @Override
        public final void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null)
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    EmptyRecyclerView.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    EmptyRecyclerView.this.setVisibility(View.VISIBLE);
                }
        }
    }
}
