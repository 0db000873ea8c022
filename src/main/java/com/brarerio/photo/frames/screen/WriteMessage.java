/*
 * Text from the input field is mirrored into an AutofitTextView preview as the user types. A
 * single RecyclerView is shared between a font list and a colour palette, and showing it hides the
 * input field. Alignment and shadow state are kept as Integer tags on their buttons and advanced
 * by static helpers. On done, a drawing-cache snapshot of the preview becomes the output, and the
 * activity finishes.
 */
package com.brarerio.photo.frames.screen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.photo.frames.messagehelp.AutofitTextView;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.IOException;

import ixvetec.ItemCallbackHolder;

import app.photoedit.FontAdapter;
import app.photoedit.StickerColorAdapter;

import state.EditorState;

/**
 * Screen for typing a message and choosing its font, colour, alignment and shadow. On done, the
 * preview is rendered into a bitmap stored in EditorState.textBitmap.
 */
public class WriteMessage extends Activity {

	/**
	 * Filled only when done is tapped, from the preview's text, and used to reject an empty
	 * message.
	 */
	public String messageText;
	
	/**
	 * Receives mirrored text, colour, font, gravity and shadow; this view, not the input field, is
	 * what is rendered to the bitmap.
	 */
	public AutofitTextView autofitTextView;
	/**
	 * The same list shows fonts or colours; each button tap replaces its layout manager and
	 * adapter.
	 */
	public RecyclerView fontList;
	public RelativeLayout textLayout;
	public EditText inputField;
	public ImageView shadowButton;
	public ImageView alignButton;
	
	/**
	 * Asset names under text_dialog, each rewritten to a full asset path so it can go straight to
	 * Typeface.createFromAsset; reloaded on every font tap.
	 */
	public String fontFiles[];
	
	public static final int defaultAlignment = 0;
	/**
	 * Each entry must be a string Color.parseColor accepts, because a picked entry is passed to
	 * applyStyle unchanged.
	 */
	public String[] textColors = { "#ffffff", "#d4d4d4", "#828282", "#515A5A",
			"#444444", "#000000", "#873600", "#9C640C", "#9A7D0A", "#1D8348",
			"#0E6655", "#1A5276", "#2980B9", "#5B2C6F", "#F08080", "#7B241C",
			"#CB4335", "#e60012", "#499157", "#f44444", "#d38f23", "#0099cc",
			"#f9d1fa", "#c3e2cc", "#50e3c2", "#f24c4c", "#ffa0f5", "#3ebde0",
			"#f8d9f7", "#e3ac55", "#00cc9e", "#cc5200", "#8b00cc", "#cc008b",
			"#a3cc00" };

    
	/**
	 * Switches from a list back to typing. The field is focused before showSoftInput, since the
	 * keyboard is shown for the focused view.
	 */
	public final class ShowInputOnClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			fontList.setVisibility(View.GONE);
			inputField.setVisibility(View.VISIBLE);
			inputField.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
		}
	};
    
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.frame_f_text);

		textLayout = (RelativeLayout) findViewById(R.id.myText2);
		fontList = (RecyclerView) findViewById(R.id.myText12);
		autofitTextView = (AutofitTextView) findViewById(R.id.myText4);
		
		inputField = (EditText) findViewById(R.id.myText13);
		
		ImageView font, done;
		font = (ImageView) findViewById(R.id.myText6);
		font.setOnClickListener(new ShowInputOnClick());
		// The input field always uses the first font; only the preview takes the chosen font.
		inputField.setTypeface(Typeface.createFromAsset(
				this.getAssets(), "text_dialog/my_font0.ttf"));
		// Every edit copies the full text into the preview, so the preview always matches the
		// field.
		inputField.addTextChangedListener(new TextSyncWatcher());

		
		font = (ImageView) findViewById(R.id.myText7);
	    font.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            fontList.setVisibility(View.VISIBLE);
	            inputField.setVisibility(View.GONE);
	            hideKeyboard(WriteMessage.this);
	            fontList.setLayoutManager(new LinearLayoutManager(WriteMessage.this, LinearLayoutManager.HORIZONTAL, false));

	            try {
	                // list returns bare file names. On IOException, fontFiles keeps its earlier
	                // value, which is null before the first successful load, and then no adapter
	                // is set.
	                fontFiles = getAssets().list("text_dialog");
	            } catch (IOException e) {
	                e.printStackTrace();
	            }

	            if (fontFiles != null) {
	                for (int i = 0; i < fontFiles.length; i++) {
	                    // For example, "my_font0.ttf" becomes "text_dialog/my_font0.ttf".
	                    fontFiles[i] = "text_dialog/" + fontFiles[i];
	                }
	                FontAdapter fontAdapter = new FontAdapter(fontFiles, WriteMessage.this);
	                fontList.setAdapter(fontAdapter);
	                fontAdapter.fontListener = new ItemCallbackHolder(WriteMessage.this);
	            }
	        }
	    });
		font = (ImageView) findViewById(R.id.myText8);
		font.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fontList.setVisibility(View.VISIBLE);
				inputField.setVisibility(View.GONE);
				hideKeyboard(WriteMessage.this);
				fontList.setLayoutManager(new LinearLayoutManager(
						WriteMessage.this, LinearLayoutManager.HORIZONTAL,
						false));
				StickerColorAdapter textColorAdapter = new StickerColorAdapter(
						textColors);
				fontList.setAdapter(textColorAdapter);
				// The listener is attached after the adapter is set. A colour pick passes an empty
				// font to applyStyle, so only the colour changes.
				textColorAdapter.colorListener = new ColorPickListenerImpl();

			}

			public final class ColorPickListenerImpl implements
					StickerColorAdapter.ColorPickListener {
				@Override
				public void onColorPicked(String color) {
					applyStyle(color, "");
				}
			}

		});

	    alignButton = (ImageView) findViewById(R.id.myText10);
	    alignButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	        	cycleAlignment(WriteMessage.this);
	        }
	    });

	    shadowButton = (ImageView) findViewById(R.id.myText9);
	    shadowButton.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            toggleShadow(WriteMessage.this);
	        }
	    });

		
	    // setOnClickListener keeps only the latest listener, so these are the ones that stay
	    // attached; they call the same static helpers.
	    alignButton = (ImageView) findViewById(R.id.myText10);
		alignButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cycleAlignment(WriteMessage.this);
			}
		});
		shadowButton = (ImageView) findViewById(R.id.myText9);
		shadowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleShadow(WriteMessage.this);
			}
		});

		textLayout.setVisibility(View.VISIBLE);
		fontList.setVisibility(View.GONE);
		inputField.setVisibility(View.VISIBLE);
		inputField.requestFocus();
		autofitTextView.setText("");

		inputField.setText("");
		// Tags must be set before any tap: cycleAlignment and toggleShadow call getTag().equals,
		// which would throw on a null tag. Tag 1 pairs with the middle icon, so the first tap
		// moves to left.
		alignButton.setTag(1);
		alignButton.setImageResource(R.drawable.frame_message_middle);

		shadowButton.setTag(0);
		shadowButton.setImageResource(R.drawable.frame_message_shadowa);
		// A radius of 0 means no shadow, matching shadow tag 0.
		autofitTextView.setShadowLayer(0, 0, 0, 0xffffffff);
		
		// Starts the preview in white with the first bundled font.
		applyStyle("#ffffff", "text_dialog/my_font0.ttf");
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);

	    
	    done = (ImageView) findViewById(R.id.myText11);
	    done.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {

	            // get the text in the text layout in a string
	            messageText = autofitTextView.getText().toString();
	            // if there is no text then display an alert
	            if (messageText.equals("")) {
	                // The preview mirrors the field, so an empty field shows this toast and leaves
	                // the screen open.
	                Toast.makeText(WriteMessage.this, "Please enter some text",
	                        Toast.LENGTH_SHORT).show();
	            } else { 
	                // The cache must be enabled before getDrawingCache is called, and high quality
	                // is set first. The cache is turned off only after the bitmap has been taken.
	                autofitTextView.setDrawingCacheEnabled(true);
	                autofitTextView.setDrawingCacheQuality(EditText.DRAWING_CACHE_QUALITY_HIGH);
	                EditorState.textBitmap = Bitmap.createBitmap(autofitTextView.getDrawingCache());
	                autofitTextView.setDrawingCacheEnabled(false);

	                // The rendered text goes back through EditorState.textBitmap, not through the result intent.
	                setResult(RESULT_CANCELED);
	                // The result code is RESULT_CANCELED; callers read the text image from
	                // EditorState.textBitmap.
	                finish();
	            }
	        }
	    });

	}

	/**
	 * onTextChanged replaces the preview with the whole sequence, not just the changed range, so
	 * inserts and deletes anywhere stay in sync.
	 */
	public final class TextSyncWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			autofitTextView.setText(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
/**
 * Uses the focused view's window token; if nothing has focus, the keyboard is left as it is.
 */
public static void hideKeyboard(WriteMessage textActivity) {
		
		View view = textActivity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) textActivity.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	
	/**
	 * Cycles the tag 1 to 2 (left), 2 to 3 (right), then 3 to 1 (centre), updating gravity and
	 * icon together. The tags are autoboxed Integers, so equals(1) compares values; any other tag
	 * leaves everything unchanged.
	 */
	public static void cycleAlignment(WriteMessage textActivity) { 
		if (textActivity.alignButton.getTag().equals(1)) {
			textActivity.autofitTextView.setGravity(Gravity.LEFT);
			textActivity.alignButton.setImageResource(R.drawable.frame_message_leftside);
			textActivity.alignButton.setTag(2);
		} else if (textActivity.alignButton.getTag().equals(2)) {
			textActivity.autofitTextView.setGravity(Gravity.RIGHT);
			textActivity.alignButton.setImageResource(R.drawable.frame_message_rightside);
			textActivity.alignButton.setTag(3);
		} else if (textActivity.alignButton.getTag().equals(3)) {
			textActivity.autofitTextView.setGravity(Gravity.CENTER);
			textActivity.alignButton.setImageResource(R.drawable.frame_message_middle);
			textActivity.alignButton.setTag(1);
		}
	}
	/**
	 * Tag 0 turns on a white shadow with radius 1.6 and offset 4,4, and sets tag 1; tag 1 clears
	 * the shadow and sets tag 0.
	 */
	public static void toggleShadow(WriteMessage textActivity) {
		if (textActivity.shadowButton.getTag().equals(0)) {
			textActivity.shadowButton.setImageResource(R.drawable.frame_message_shadowb);
			textActivity.shadowButton.setTag(1);
			textActivity.autofitTextView.setShadowLayer(1.6f, 4, 4, 0xffffffff);
		} else if (textActivity.shadowButton.getTag().equals(1)) {
			textActivity.shadowButton.setTag(0);
			textActivity.shadowButton.setImageResource(R.drawable.frame_message_shadowa);
			textActivity.autofitTextView.setShadowLayer(0, 0, 0, 0xffffffff);
		}
	}
	/**
	 * An empty string means leave that property as it is; for example, applyStyle("#ffffff", "")
	 * changes only the colour. Color.parseColor throws IllegalArgumentException on an unparsable
	 * colour.
	 */
	public final void applyStyle(String color, String font) {
		if (!color.equals(""))
			autofitTextView.setTextColor(Color.parseColor(color));
		if (!font.equals(""))
			autofitTextView.setTypeface(Typeface.createFromAsset(getAssets(),
					font));
	}
}
