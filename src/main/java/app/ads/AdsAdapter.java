/*
 * Shows promoted entries in a RecyclerView using the static lists in AdConfig. The item count
 * comes from titles, and each row loads imageUrls at its position through Glide, shows the
 * matching title and opens the matching store link when clicked. All three lists must be filled,
 * in the same order, before the adapter is attached.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

public final class AdsAdapter extends RecyclerView.Adapter {

    public Activity activity;

    public AdsAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Each call inflates a new item_ads row without attaching it, and the holder looks up its
     * three child views once so that later binds reuse them.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View imageView = layoutInflater.inflate(R.layout.item_ads, parent, false);
        return new AdViewHolder(imageView);
    }

    /**
     * Passing the activity to Glide ties image loading to that activity's lifecycle, and
     * btn_loader is shown until the image arrives.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AdViewHolder adViewHolder = (AdViewHolder) holder;
        Glide.with(activity).load((String) AdConfig.imageUrls.get(position)).placeholder(R.drawable.btn_loader).into(adViewHolder.icon);
        adViewHolder.title.setText((CharSequence) AdConfig.titles.get(position));
        // Each bind sets a new listener holding this position, so a recycled row always opens the
        // link of the item it currently shows.
        adViewHolder.card.setOnClickListener(new PlayStoreClickListener(this, position));
    }

    /**
     * Throws NullPointerException if titles has not been assigned before the list is laid out.
     */
    @Override
    public final int getItemCount() {
        return AdConfig.titles.size();
    }

    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout card;
        public ImageView icon;
        public TextView title;

        public AdViewHolder(View itemView) {
            super(itemView);
            card = (RelativeLayout) itemView.findViewById(R.id.cardview123);
            icon = (ImageView) itemView.findViewById(R.id.imgIco1s);
            title = (TextView) itemView.findViewById(R.id.textview1s);
        }
    }
}
