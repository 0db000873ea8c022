/*
 * Backs a grid of saved images. Each cell inflates item_creation once and is then reused, and
 * Glide loads the file whose path is the item's label into the cell's imgCreation view. The list
 * is held by reference, so changes to it show once the adapter is told to refresh.
 */
package creations;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.File;
import java.util.ArrayList;

import app.photoedit.LabelHolder;

/** The creations grid: one cell per saved image, whose path is the item's label. */
public final class CreationAdapter extends BaseAdapter {
    public final Activity activity;
    public ArrayList<LabelHolder> items;

    public CreationAdapter(Activity activity, ArrayList<LabelHolder> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent to get its layout params but not attached, because the grid
            // attaches the returned view itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_creation, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imgCreation);
        Glide.with(activity).load(new File(items.get(position).label)).into(image);
        return convertView;
    }
}
