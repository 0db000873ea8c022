/*
 * Lists font asset paths in a RecyclerView, drawing each row's text in its own typeface. Each row
 * view is tagged with its asset path, and the adapter itself is the click listener for every row.
 * A click reads the tag and passes it to WriteMessage.applyStyle, through the listener cast to
 * ItemCallbackHolder.
 */
package app.photoedit;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.photo.frames.screen.WriteMessage;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import ixvetec.ItemCallbackHolder;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> implements View.OnClickListener {

    public Context context;
    /**
     * Paths relative to the asset folder; each one is passed to Typeface.createFromAsset.
     */
    public String[] fonts;
    /**
     * While null, clicks do nothing; once set, it must be an ItemCallbackHolder because onClick
     * casts it.
     */
    public FontPickListener fontListener = null;

    public interface FontPickListener {
    }

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;

        this.context = context;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_i_7, parent, false);
        FontViewHolder holder = new FontViewHolder(itemView);
        // One listener serves every row; the tag set in onBindViewHolder tells which font was
        // picked.
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, int position) {
        // A new Typeface is loaded from assets on every bind, including rebinds of recycled rows.
        fontViewHolder.fontView.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));

        fontViewHolder.itemView.setTag(fonts[position]);
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void onClick(View view) {
        if (fontListener != null) {
            String font = (String) view.getTag();
            WriteMessage writeMessage = ((ItemCallbackHolder) fontListener).writeMessage;
            // Style argument is empty; only the font asset path is passed.
            writeMessage.applyStyle("", font);
        }
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontView;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontView = (TextView) itemView.findViewById(R.id.myItem11);
        }
    }
}
