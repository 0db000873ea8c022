/*
 * Tests the two pickers the photo editor starts, the eraser and the background chooser, by driving
 * each activity through Robolectric and reading back what it returns. The eraser tests load a
 * temporary all-red 200x200 PNG through the "path" extra. They then check the cut-out in both
 * places it goes: the static EditorState.stickerBitmap and the file written under the external
 * root's "erased1" folder. The background test reads the "path" extra of the result and decodes
 * that file.
 */
package editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brarerio.photo.editors.eraser.ErasedImage;
import com.brarerio.photo.editors.textures.SelectLangBg;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.photoedit.StorageDirs;
import state.EditorState;

/** Issue 12: the eraser and the background picker that the photo editor starts. */
@RunWith(RobolectricTestRunner.class)
public class EditorPickersTest {

    /**
     * Both events carry the current uptime as their down and event time, so a DOWN, MOVE, UP
     * sequence reads as one gesture with no metadata flags set.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * The photo is solid red so that any pixel the eraser did not touch can be checked by exact
     * colour equality.
     */
    static Intent photo() throws Exception {
        File f = File.createTempFile("photo", ".png");
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent(RuntimeEnvironment.getApplication(), ErasedImage.class).putExtra("path", f.getPath());
    }

    @Test
    public void erasingAStrokeMakesItsPixelsTransparentInTheCutOutWrittenAndHandedBack() throws Exception {
        // The bitmap is static, so it is cleared first; a cut-out left by another test cannot then
        // satisfy the checks below.
        EditorState.stickerBitmap = null;
        ErasedImage activity = Robolectric.buildActivity(ErasedImage.class, photo()).setup().get();
        View image = activity.findViewById(R.id.erasedImage1);
        // The stroke starts at the view's centre and runs 20 px to the right before lifting,
        // giving one short horizontal erase stroke.
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        touch(image, MotionEvent.ACTION_DOWN, cx, cy);
        touch(image, MotionEvent.ACTION_MOVE, cx + 20, cy);
        touch(image, MotionEvent.ACTION_UP, cx + 20, cy);
        // Taking erasedImage2's click is what writes the cut-out, sets the result and finishes the
        // activity.
        activity.findViewById(R.id.erasedImage2).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Exactly one file must be in "erased1", so the folder also proves no earlier run left a
        // file there.
        File[] written = new File(StorageDirs.getExternalRootPath(activity), "erased1").listFiles();
        assertEquals(1, written.length);
        // The same checks run on the in-memory cut-out and on the decoded file, so both must hold
        // the erased stroke.
        for (Bitmap b : new Bitmap[]{EditorState.stickerBitmap, BitmapFactory.decodeFile(written[0].getPath())}) {
            assertEquals(200, b.getWidth());
            // Pixel 100,100 is the photo's centre, where the stroke began, and must now be fully
            // transparent; 5,5 and 100,150 lie away from the stroke and keep the original red.
            assertEquals(0, Color.alpha(b.getPixel(100, 100)));
            assertEquals(Color.RED, b.getPixel(5, 5));
            assertEquals(Color.RED, b.getPixel(100, 150));
        }
    }

    @Test
    public void backHandsNothingBack() throws Exception {
        EditorState.stickerBitmap = null;
        ErasedImage activity = Robolectric.buildActivity(ErasedImage.class, photo()).setup().get();
        // Going back must leave every output untouched: the result is cancelled, the static bitmap
        // stays null and no "erased1" folder is created.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(EditorState.stickerBitmap);
        assertFalse(new File(StorageDirs.getExternalRootPath(activity), "erased1").exists());
        // Without a photo's path it asks to try again and closes.
        activity = Robolectric.buildActivity(ErasedImage.class).setup().get();
        // Building the activity with no intent at all means it finishes during setup and only the
        // toast remains as output.
        assertTrue(activity.isFinishing());
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenBackgroundComesBackAsADecodableFile() {
        SelectLangBg activity = Robolectric.buildActivity(SelectLangBg.class).setup().get();
        // Clicking langBg2 is enough to choose a background; the picker writes it to a file and
        // finishes with RESULT_OK.
        activity.findViewById(R.id.langBg2).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("path");
        // The returned file must sit directly in the background directory, not in a subfolder of
        // it.
        assertEquals(StorageDirs.getBackgroundDir(activity), new File(path).getParentFile());
        Bitmap chosen = BitmapFactory.decodeFile(path);
        // The decoded pixel must match this exact colour, which shows the written file holds the
        // chosen image and not a blank one.
        assertEquals(Color.rgb(150, 205, 120), chosen.getPixel(10, 10));
    }
}
