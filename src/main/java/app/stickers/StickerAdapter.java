/*
 * Supplies one row per sticker image path to an Android list or grid, loading each thumbnail with
 * Glide behind a placeholder drawable. Tapping a thumbnail decodes the path stored in its tag into
 * a new StickerView. That view is added to the editor's sticker container and list and selected,
 * and the editor dialog is closed if open. The listener passed in must be a MyEditors instance,
 * since the click handler casts it.
 */
package app.stickers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarerio.photo.editors.main.MyEditors;
import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import app.listeners.StickerOperationListener;
import app.photoedit.StorageDirs;
import widgets.StickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class StickerAdapter extends BaseAdapter {
    public ImageView thumbnail;
    public ImageView placeholder;
    public Context context;
    public int itemLayoutId;
    public ArrayList<String> paths;
    public ItemSelectListener listener;

    public StickerAdapter(Context context, ArrayList paths, ItemSelectListener listener) {
        // Creates the sticker directory, and any missing parents, before the adapter is used.
        File file = new File(StorageDirs.getStickerDir(context).toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        this.context = context;
        this.itemLayoutId = R.layout.editor_i_sticker;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    /**
     * getItem always returns null and getItemId always returns 0; rows are identified only through
     * the path tag set in getView.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so the thumbnail and
        // placeholder fields only refer to the most recently built row.
        View inflate = LayoutInflater.from(this.context).inflate(this.itemLayoutId, viewGroup, false);
        this.placeholder = (ImageView) inflate.findViewById(R.id.itemEditor12);
        this.thumbnail = (ImageView) inflate.findViewById(R.id.itemEditor11);
        this.placeholder.setVisibility(View.GONE);
        // The path is kept on the view itself, so the click handler finds the right file without
        // relying on the shared fields.
        this.thumbnail.setTag(paths.get(i).toString());
        Glide.with(context).load(paths.get(i)).placeholder(R.drawable.frame_load2).into(this.thumbnail);
        this.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The tag holds the sticker's file path.
                String tag = v.getTag().toString();
                MyEditors myEditors = (MyEditors) StickerAdapter.this.listener;
                Objects.requireNonNull(myEditors);
                StickerView stickerView = new StickerView(myEditors);
                stickerView.setImageBitmap(BitmapFactory.decodeFile(tag));
                stickerView.setOperationListener(new StickerOperationListener(myEditors, stickerView));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
                stickerView.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                // addView's match-parent params replace the 200 by 200 params set above, so the
                // sticker view is laid out to fill the container, centred.
                myEditors.stickerContainer.addView(stickerView, layoutParams);
                myEditors.stickerViews.add(stickerView);
                myEditors.selectSticker(stickerView);
                if (myEditors.editorDialog.isShowing()) {
                    myEditors.editorDialog.dismiss();
                }
            }
        });
        return inflate;
    }
}
