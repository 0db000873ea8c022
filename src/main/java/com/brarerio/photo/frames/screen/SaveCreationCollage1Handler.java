/*
 * Runnable that a MainCollage1.CollageCallback hands in to save the current collage as a creation
 * and move on to the share screen.
 */
package com.brarerio.photo.frames.screen;

import android.content.Intent;
import android.widget.Toast;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;

import state.EditorState;

/**
 * When run, shows a toast, sets EditorState.shareMode to 2 and opens ShareImages from the owner's
 * context.
 */
public final class SaveCreationCollage1Handler implements Runnable {
	/**
	 * Supplies both the activity used for the toast and the context used to start ShareImages.
	 */
	public final MainCollage1.CollageCallback owner;

	public SaveCreationCollage1Handler(MainCollage1.CollageCallback callback) {
		this.owner = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
		// Set before startActivity, so the value is already in place when the new screen starts.
		EditorState.shareMode = 2;
		Intent intent = new Intent(owner.context, ShareImages.class);
		owner.context.startActivity(intent);
	}
}
