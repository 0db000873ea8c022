/*
 * Robolectric tests for the WriteMessage text screen, which mirrors typed text into
 * autofitTextView and turns it into a bitmap. Each test gets a fresh activity from the field
 * initializer. Helpers click a view and drain the looper, pick a row of the bottom list that the
 * font or colour button filled, and read back the typeface family or the resource id an
 * ImageView's drawable was created from. EditorState.textBitmap is static, so tests that check it
 * reset it to null first.
 */
package text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerio.photo.frames.screen.WriteMessage;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import state.EditorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextWriteMessageTest {

    /**
     * JUnit makes a new test instance for each test method, so this initializer gives every test
     * its own activity.
     */
    private final WriteMessage a = Robolectric.buildActivity(WriteMessage.class).setup().get();

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks row n of the bottom list that the font or colour button has just filled. */
    private void pick(int n) {
        RecyclerView list = a.findViewById(R.id.myText12);
        // Measuring and laying out inside a 1000×100 box makes the RecyclerView create child
        // views, since without a layout getChildAt(n) finds none. Unlike click, no looper idle
        // follows this pick.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100);
        list.getChildAt(n).performClick();
    }

    private String font() {
        // The family name comes from Robolectric's shadow typeface, and the checks compare only
        // its ending with an asset font path.
        return shadowOf(a.autofitTextView.getTypeface()).getFontDescription().getFamilyName();
    }

    private int drawable(int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedTextComesBackAsBitmapInChosenFontAndColour() {
        EditorState.textBitmap = null;
        a.inputField.setText("Hello birds");
        assertEquals("Hello birds", a.autofitTextView.getText().toString());
        assertEquals(Color.WHITE, a.autofitTextView.getCurrentTextColor());
        // Before any choice is made, the preview is expected to be white in my_font0.
        assertTrue(font().endsWith("text_dialog/my_font0.ttf"));

        click(R.id.myText7);
        pick(1);
        assertTrue(font(), font().endsWith("text_dialog/my_font1.ttf"));
        click(R.id.myText8);
        pick(17);
        assertEquals(Color.parseColor("#e60012"), a.autofitTextView.getCurrentTextColor());

        // The expected bitmap matches the preview view's width and height. The screen finishes
        // with result code 0, meaning no RESULT_OK is set.
        click(R.id.myText11);
        assertNotNull(EditorState.textBitmap);
        assertEquals(a.autofitTextView.getWidth(), EditorState.textBitmap.getWidth());
        assertEquals(a.autofitTextView.getHeight(), EditorState.textBitmap.getHeight());
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultCode());
    }

    @Test
    public void emptyTextIsRefused() {
        EditorState.textBitmap = null;
        // With no text typed, the done button should only show the toast, leaving textBitmap null
        // and the screen open.
        click(R.id.myText11);
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertNull(EditorState.textBitmap);
        assertFalse(a.isFinishing());
    }

    @Test
    public void alignmentCyclesAndShadowToggles() {
        int[] gravity = {Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL};
        int[] icon = {R.drawable.frame_message_leftside, R.drawable.frame_message_rightside, R.drawable.frame_message_middle};
        assertEquals(R.drawable.frame_message_middle, drawable(R.id.myText10));
        // The icon starts at middle, and each click moves to the next step: left, then right, then
        // centre. The mask drops vertical gravity bits before comparing.
        for (int i = 0; i < 3; i++) {
            click(R.id.myText10);
            assertEquals(gravity[i], a.autofitTextView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
            assertEquals(icon[i], drawable(R.id.myText10));
        }

        assertEquals(0f, a.autofitTextView.getShadowRadius(), 0f);
        // The shadow toggles between radius 0 and radius 1.6 with dx 4, and the icon flips between
        // shadowb and shadowa.
        click(R.id.myText9);
        assertEquals(1.6f, a.autofitTextView.getShadowRadius(), 0.001f);
        assertEquals(4f, a.autofitTextView.getShadowDx(), 0f);
        assertEquals(R.drawable.frame_message_shadowb, drawable(R.id.myText9));
        click(R.id.myText9);
        assertEquals(0f, a.autofitTextView.getShadowRadius(), 0f);
        assertEquals(R.drawable.frame_message_shadowa, drawable(R.id.myText9));
    }
}
