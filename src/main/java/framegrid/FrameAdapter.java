/*
 * Supplies a grid with plain ImageViews, one per drawable id in resIds. The views are built in
 * code rather than inflated, and reused when the grid offers an old cell.
 */
package framegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** Grid cells showing one frame thumbnail (a drawable id) each. */
public final class FrameAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> resIds;

    public FrameAdapter(Context context, ArrayList<Integer> resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every recycled cell is an ImageView made below, so the cast holds for views this adapter
        // returned.
        ImageView view = (ImageView) convertView;
        if (view == null) {
            view = new ImageView(context);
            // With full cell width and wrapped height, adjusting bounds lets each thumbnail keep
            // its aspect ratio. The padding is 8 raw pixels, not dp.
            view.setAdjustViewBounds(true);
            view.setPadding(8, 8, 8, 8);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setImageResource(resIds.get(position));
        return view;
    }
}
