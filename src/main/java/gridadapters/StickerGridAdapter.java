/*
 * Fills a grid with fixed-size square ImageViews, one per drawable id. Each cell reports its id
 * through the ProgressCallback's onFinish when tapped.
 */
package gridadapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.photoedit.ProgressCallback;

/** The clip-art grid: each cell shows one drawable, and a tap hands its id to onFinish. */
public final class StickerGridAdapter extends BaseAdapter {
    public final Context context;
    public int[] resIds;
    public final ProgressCallback listener;

    public StickerGridAdapter(Context context, int[] resIds, ProgressCallback listener) {
        this.context = context;
        this.resIds = resIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        return resIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        if (view == null) {
            // This is 96 dp in pixels, so on a density-2 screen the cell is 192 by 192 px. The
            // padding stays 8 raw pixels.
            int size = (int) (96 * context.getResources().getDisplayMetrics().density);
            view = new ImageView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setPadding(8, 8, 8, 8);
        }
        view.setImageResource(resIds[position]);
        // The listener is set on every call, not only when the view is created. A recycled cell
        // therefore reports the id of its current position, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFinish(resIds[position]);
            }
        });
        return view;
    }
}
