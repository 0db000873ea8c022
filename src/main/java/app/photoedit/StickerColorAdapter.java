/*
 * Shows one colour swatch per colour string in a RecyclerView. Each row view is tagged with its
 * original string, and the adapter handles every row click itself. A click forwards the tag to
 * colorListener when one is set.
 */
package app.photoedit;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

public final class StickerColorAdapter
        extends RecyclerView.Adapter<StickerColorAdapter.ColorViewHolder>
        implements View.OnClickListener {

    /**
     * Each entry must be accepted by Color.parseColor, such as "#RRGGBB" or a colour name, or
     * binding that row throws IllegalArgumentException.
     */
    public String[] colors;
    /**
     * While null, clicks are ignored.
     */
    public ColorPickListener colorListener = null;

    public interface ColorPickListener {
        void onColorPicked(String color);
    }

    public StickerColorAdapter(String[] colors) {
        this.colors = colors;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_i_3, parent, false);
        ColorViewHolder holder = new ColorViewHolder(itemView);
        // One listener serves every row; the tag identifies the colour.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
        SwatchDrawable cd = new SwatchDrawable(Color.parseColor(colors[position]));
        colorViewHolder.colorView.setBackground(cd);
        // The tag is the raw string, not the parsed int, so the listener receives exactly the
        // array entry.
        colorViewHolder.itemView.setTag(colors[position]);
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onClick(View view) {
        if (colorListener != null) {
            colorListener.onColorPicked((String) view.getTag());
        }
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {

        public ImageView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.myItem7);
        }
    }
}
