/*
 * The grid reads SelectPhotos.selectedPhotos, which AlbumAdapter replaces when the bucket changes.
 * A tap adds the image to the shared selectedItems list in MyUniAppLoaders. The badge comes from
 * each GalleryImage's own selectionCount, which matches selectedItems only because a tap raises
 * both together. After an add, the strip adapter is refreshed and the album adapter's
 * countCallback is reused. pickCallback then runs whether or not anything was added.
 */
package picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import gallery.GalleryImage;

/**
 * The current bucket's images (SelectPhotos.selectedPhotos), each with how many times it is in
 * the selection. A tap adds the image to the selection while it holds fewer than maxSelection
 * items, then fires pickCallback.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {
    public final Activity activity;
    public final MyUniAppLoaders loader = MyUniAppLoaders.instance;
    /**
     * Called on every tap, even when the selection is full and nothing was added, so it must be
     * set before the grid takes taps.
     */
    public SimpleCallback pickCallback;

    public PhotoGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.editor_i_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        final GalleryImage image = (GalleryImage) SelectPhotos.selectedPhotos.get(position);
        Glide.with(activity).load(image.path).into(holder.thumbnail);
        holder.count.setText(String.valueOf(image.selectionCount));
        // Hidden at zero, so a recycled cell that showed a picked image drops its badge.
        holder.count.setVisibility(image.selectionCount > 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with maxSelection 9 and 9 items already held, the tap adds nothing
                // and changes no count.
                if (loader.selectedItems.size() < loader.maxSelection) {
                    // The same image can be added more than once; each add raises its
                    // selectionCount by one, and the badge shows that total.
                    loader.selectedItems.add(image);
                    image.selectionCount++;
                    // The strip and the count show the selection too.
                    SelectPhotos screen = (SelectPhotos) activity;
                    // The cast requires this adapter to have been built with a SelectPhotos
                    // activity; any other Activity throws ClassCastException here.
                    screen.stripAdapter.notifyDataSetChanged();
                    // the screen's count callback sets the count and refreshes this grid
                    screen.albumAdapter.countCallback.onEvent();
                }
                // Runs even when the limit blocked the add.
                pickCallback.onEvent();
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check, so selectedPhotos must be set before the grid is attached.
        return SelectPhotos.selectedPhotos.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView count;

        public PhotoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pickerPhotoThumb);
            count = view.findViewById(R.id.pickerPhotoCount);
        }
    }
}
