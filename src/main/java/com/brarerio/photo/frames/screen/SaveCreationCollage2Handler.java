package com.brarerio.photo.frames.screen;

import android.content.Intent;
import android.widget.Toast;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;

import state.EditorState;

/**
 * When run, it shows a toast, sets EditorState.shareMode to 2 and starts ShareImages through
 * the owner's context.
 */
public final class SaveCreationCollage2Handler implements Runnable {
	public final MainCollage2.CollageCallback owner;

	public SaveCreationCollage2Handler(MainCollage2.CollageCallback callback) {
		this.owner = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(owner.activity, "Saving photo in your Creations", Toast.LENGTH_SHORT).show();
		EditorState.shareMode = 2;
		// owner.context must be non-null for this intent.
		Intent intent = new Intent(owner.context, ShareImages.class);
		owner.context.startActivity(intent);
	}
}
