/*
 * Forwards clicks to a ProgressCallback as the id of a fixed ImageView.
 */
package ixvetec;

import android.view.View;
import android.widget.ImageView;

import app.photoedit.ProgressCallback;

public final class ImageSelectListener2 implements View.OnClickListener {
    public final ProgressCallback listener;

    public final ImageView view;

    public ImageSelectListener2(ProgressCallback listener, ImageView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the view given at construction, whatever view was clicked.
        this.listener.onProgress(this.view.getId());
    }
}
