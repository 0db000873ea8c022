/*
 * Every cell and every tap read and write state on the shared MyUniAppLoaders instance, not a list
 * of the adapter's own: bucketIds gives the order, imagesByBucket the contents and currentBucketId
 * the highlight. A tap changes currentBucketId and the static SelectPhotos.selectedPhotos, which
 * PhotoGridAdapter reads. It then rebinds all cells and calls back to the screen.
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

import java.util.ArrayList;

import gallery.GalleryImage;

/**
 * One cell per bucket of the gallery index, thumbnailed by its newest image; the current bucket
 * is highlighted and names show only while the panel is expanded. A tap makes that bucket
 * current, loads it into SelectPhotos.selectedPhotos and fires countCallback.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {
    public final Activity activity;
    public final MyUniAppLoaders loader = MyUniAppLoaders.instance;
    /**
     * Read on every bind, so a change shows only after refresh().
     */
    public boolean expanded;
    /**
     * Must be set before any cell is tapped, because the click handler calls it without a null
     * check.
     */
    public SimpleCallback countCallback;

    public AlbumAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(LayoutInflater.from(activity).inflate(R.layout.editor_i_album, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        final String bucketId = loader.bucketIds.get(position);
        ArrayList<GalleryImage> images = loader.imagesByBucket.get(bucketId);
        // Each bucket listed in bucketIds needs at least one image in imagesByBucket; an empty or
        // missing list throws here.
        Glide.with(activity).load(images.get(0).path).into(holder.thumbnail);
        // For example, a bucket named Camera holding 12 images reads "Camera (12)".
        holder.name.setText(images.get(0).bucketName + " (" + images.size() + ")");
        holder.name.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Resource 0 clears the background, so a recycled cell that once held the current bucket
        // loses its highlight.
        holder.itemView.setBackgroundResource(bucketId.equals(loader.currentBucketId) ? R.drawable.app_bg_gallery : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.currentBucketId = bucketId;
                SelectPhotos.selectedPhotos = loader.getBucketImages(bucketId);
                // Rebinding every cell is what moves the highlight from the old current bucket to
                // this one.
                refresh();
                countCallback.onEvent();
            }
        });
    }

    @Override
    public int getItemCount() {
        // bucketIds can be null before the loader has filled it, and the list then shows no cells.
        return loader.bucketIds == null ? 0 : loader.bucketIds.size();
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final TextView name;

        public AlbumHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.pickerAlbumThumb);
            name = view.findViewById(R.id.pickerAlbumName);
        }
    }
}
