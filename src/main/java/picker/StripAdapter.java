/*
 * The strip holds no list of its own: binding and counting both read MyUniAppLoaders.selectedItems
 * directly. A tap removes the item through loader.removeImageAt. The strip then rebinds,
 * SelectPhotos.countText is set to the new size and reloadCallback runs, in that order, so the
 * screen sees the reduced selection when it is told.
 */
package picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

/**
 * The selection (MyUniAppLoaders.selectedItems) in order. A tap takes that item out of the
 * selection, then fires reloadCallback.
 */
public class StripAdapter extends RecyclerView.Adapter<StripAdapter.StripHolder> {
    public final Activity activity;
    public final MyUniAppLoaders loader = MyUniAppLoaders.instance;
    public SimpleCallback reloadCallback;

    public StripAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public StripHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StripHolder(LayoutInflater.from(activity).inflate(R.layout.editor_i_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(final StripHolder holder, int position) {
        // Binding needs a SelectPhotos activity, since the click handler casts to it for
        // countText.
        Glide.with(activity).load(loader.selectedItems.get(position).path).into(holder.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind, because removals shift
                // later items; between notifyDataSetChanged and the next layout, RecyclerView
                // reports NO_POSITION (-1).
                loader.removeImageAt(holder.getAdapterPosition());
                // A full rebind, because removing one item moves every item after it.
                notifyDataSetChanged();
                ((SelectPhotos) activity).countText.setText(String.valueOf(loader.selectedItems.size()));
                // Runs after the count text is updated.
                reloadCallback.onEvent();
            }
        });
    }

    @Override
    public int getItemCount() {
        return loader.selectedItems.size();
    }

    public static class StripHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public StripHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pickerStripThumb);
        }
    }
}
