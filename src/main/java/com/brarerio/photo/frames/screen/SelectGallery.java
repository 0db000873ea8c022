/*
 * Full-screen activity with no title bar whose layout hosts an AlbumPicker. The picker gets this
 * activity as its PickerHost, so the picker can call back into it. Back press reports a cancelled
 * result.
 */
package com.brarerio.photo.frames.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

public class SelectGallery extends Activity implements AlbumPicker.PickerHost {

	@Override
	@SuppressLint("NewApi")
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must be called before setContentView, or Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.frame_f_gallery);
		LinearLayout viewPicker = (LinearLayout)findViewById(R.id.myAlbum1);
		// The picker is not stored. The layout container and this host are passed to its
		// constructor.
		@SuppressWarnings("unused")
		AlbumPicker picker = new AlbumPicker(this,viewPicker, this);
	}

	@Override
	public final void onBackPressed() {
		// The result is set before finishing, so the calling activity receives RESULT_CANCELED
		// when the user backs out.
		setResult(RESULT_CANCELED);
	    finish();
	    super.onBackPressed();
	}
}
