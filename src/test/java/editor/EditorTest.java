/*
 * Tests the main photo editor, MyEditors, on a 360x640 dp xxhdpi screen, which makes 1080x1920 px.
 * The background is a green 90x160 PNG passed as the "path" extra. AsyncTasks are made to run in
 * the calling thread, and the main looper is idled after each click, so unpacking and saving
 * finish before any check runs. Stickers arrive the way other activities hand them back: a static
 * EditorState bitmap is set and onActivityResult runs. The tests then inspect stickerViews,
 * activeSticker and the files and dialogs that result. Helpers inject touches and detect a
 * sticker's edit frame from the circles it draws.
 */
package editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerio.photo.editors.eraser.ErasedImage;
import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.brarerio.photo.editors.main.MyEditors;
import com.brarerio.photo.editors.textures.SelectLangBg;
import com.brarerio.photo.frames.screen.WriteMessage;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.photoedit.StorageDirs;
import state.EditorState;
import widgets.StickerView;

/** Issue 11: the photo editor on a 1080x1920 portrait screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EditorTest {
    /**
     * Two distinct opaque colours, so a background pixel and a sticker pixel can never be
     * confused.
     */
    static final int GREEN = Color.rgb(40, 160, 60), BLUE = Color.rgb(30, 60, 200);
    /**
     * Rebuilt before each test by open(); the tests read its stickerViews, activeSticker,
     * stickerContainer and bitmapToSave fields directly.
     */
    MyEditors editor;
    /**
     * Path of the background PNG, kept so the save test can find it in the drawing record of the
     * saved bitmap.
     */
    String background;

    /**
     * Writes a solid-colour PNG of the given size to a new temp file; each call makes a separate
     * file.
     */
    static File png(int w, int h, int color) throws Exception {
        File f = File.createTempFile("img", ".png");
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * A 200x200 solid bitmap used as a sticker's cut-out or text image.
     */
    static Bitmap square(int color) {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Runs all tasks posted to the paused main looper; dialog button clicks and sticker additions
     * finish only after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void open() throws Exception {
        // Async work then runs inline on the calling thread, so an unpack or save started by a
        // click is done when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEditors.class)
                .putExtra("path", background = png(90, 160, GREEN).getPath());
        editor = Robolectric.buildActivity(MyEditors.class, intent).setup().get();
    }

    /** Adds a sticker the way ErasedImage hands its cut-out back. */
    void addCutOut(Bitmap cutOut) {
        EditorState.stickerBitmap = cutOut;
        editor.onActivityResult(1947, Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void aCategoryIsUnpackedFromTheAssetsAndAStickerAddedFromItsGrid() {
        // myEditors14 opens the "Love" sticker category; on the first tap its files are unpacked
        // from the assets into the boy1 folder.
        editor.findViewById(R.id.myEditors14).performClick();
        idle();
        File[] unpacked = StorageDirs.getBoy1Dir(editor).listFiles();
        assertEquals(3, unpacked.length);
        File marker = new File(StorageDirs.getBoy1Dir(editor), "main_love0.webp");
        // The marker came out whole: the size the zip lists for it.
        assertEquals(4648, marker.length());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Love", ((TextView) dialog.findViewById(R.id.itemEditor5)).getText().toString());
        GridView grid = dialog.findViewById(R.id.itemEditor6);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicking item 0's itemEditor11 picks that sticker, which closes the dialog and adds one
        // sticker that becomes the active one.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.itemEditor11).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, editor.stickerViews.size());
        assertSame(editor.activeSticker, editor.stickerContainer.getChildAt(0));

        // The marker file now exists: the next tap lists the folder again without unpacking.
        editor.findViewById(R.id.myEditors14).performClick();
        // A new dialog instance is shown each time, so the second tap is told apart by instance
        // rather than by content.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErasedCutOutAndATextAreAddedAsStickers() throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        // myEditors8 starts the gallery picker; its "imgUrl" result starts ErasedImage at once
        // with that same path.
        editor.findViewById(R.id.myEditors8).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotos.class.getName(), pick.getComponent().getClassName());
        String photo = png(20, 20, BLUE).getPath();
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo));
        ShadowActivity.IntentForResult erase = shadow.getNextStartedActivityForResult();
        assertEquals(ErasedImage.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals(1947, erase.requestCode);
        assertEquals(photo, erase.intent.getStringExtra("path"));
        // The cut-out is set just before the eraser's result is delivered, mirroring what
        // ErasedImage does before it finishes.
        EditorState.stickerBitmap = square(BLUE);
        shadow.receiveResult(erase.intent, Activity.RESULT_OK, null);
        // The editor takes the static bitmap and clears it, so one cut-out cannot be added twice.
        assertNull(EditorState.stickerBitmap);
        assertEquals(1, editor.stickerViews.size());

        editor.findViewById(R.id.myEditors9).performClick();
        Intent text = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WriteMessage.class.getName(), text.getComponent().getClassName());
        EditorState.textBitmap = square(Color.BLACK);
        // A cancelled result still adds the text sticker, because the editor reads
        // EditorState.textBitmap whatever the result code.
        shadow.receiveResult(text, Activity.RESULT_CANCELED, null);
        assertEquals(2, editor.stickerViews.size());
        assertSame(editor.stickerViews.get(1), editor.activeSticker);
        // The text is used once: backing out of the next WriteMessage adds nothing.
        assertNull(EditorState.textBitmap);
        shadow.receiveResult(text, Activity.RESULT_CANCELED, null);
        assertEquals(2, editor.stickerViews.size());
    }

    @Test
    public void theSavedPngHoldsTheBackgroundAndTheStickerWithoutItsEditFrame() throws Exception {
        // 360x640 dp at xxhdpi, which is 3 px per dp, gives this 1080x1920 canvas.
        assertEquals(1080, EditorState.canvasWidth);
        assertEquals(1920, EditorState.canvasHeight);
        addCutOut(square(BLUE));
        View sticker = editor.stickerViews.get(0);
        // myEditors15 asks for confirmation; the positive button starts the save, and idle() lets
        // it finish.
        editor.findViewById(R.id.myEditors15).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // The saved file is named from defaultText, "birdeditorheny_" plus digits, and written as
        // a PNG directly under rootPath.
        assertTrue(MyUniAppLoaders.defaultText.matches("birdeditorheny_\\d+"));
        Bitmap png = BitmapFactory.decodeFile(StorageDirs.rootPath + "/" + MyUniAppLoaders.defaultText + ".png");
        assertEquals(1080, png.getWidth());
        assertEquals(1920, png.getHeight());
        // What was drawn into the bitmap written: the background photo, then the sticker's bitmap.
        String drawn = shadowOf(editor.bitmapToSave).getDescription();
        assertTrue(drawn, drawn.matches("(?s).*Bitmap for file:" + background + "\n"
                + "Bitmap \\(200, 200\\) erased with 0xff1e3cc8 transformed .* compressed as PNG.*"));
        // After saving, the sticker no longer draws its delete circle, so the frame is not part of
        // the written image.
        assertFalse(framed(sticker, 360, 780));
        assertEquals(ShareImages.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The share activity is started once the save succeeds, with shareMode set to 2.
        assertEquals(2, EditorState.shareMode);

        String root = StorageDirs.rootPath;
        // rootPath now names a regular file, so no folder can be created beneath it and the save
        // must fail.
        StorageDirs.rootPath = File.createTempFile("file", "").getPath(); // no folder can be made here
        editor.findViewById(R.id.myEditors15).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // rootPath is restored before any assertion, so a failed check cannot leave the broken
        // path for later tests.
        StorageDirs.rootPath = root;
        assertEquals("Couldn't save photo, error", ShadowToast.getTextOfLatestToast());
        // The queue of started activities was emptied by the earlier poll, so null here means the
        // failed save started nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void aPickedBackgroundReplacesThePhoto() throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        editor.findViewById(R.id.myEditors6).performClick();
        // The flag is set before SelectLangBg starts with request code 1000, and the result clears
        // it.
        assertTrue(EditorState.pickingBackground);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(SelectLangBg.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1000, pick.requestCode);
        String chosen = png(9, 16, BLUE).getPath();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", chosen));
        assertFalse(EditorState.pickingBackground);
        ImageView background = editor.findViewById(R.id.myEditors2);
        // The new background counts as in place only if the displayed bitmap was decoded from
        // exactly the chosen path.
        assertEquals(chosen, shadowOf(((BitmapDrawable) background.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void eraseImagesListsTheCutOutsSaved() throws Exception {
        File erased = new File(StorageDirs.getExternalRootPath(editor), "erased1");
        erased.mkdirs();
        // One cut-out is put in "erased1" by hand, the folder ErasedImage writes to, so the dialog
        // has exactly one item to list.
        java.nio.file.Files.copy(png(20, 20, BLUE).toPath(), new File(erased, "erased_1.png").toPath());
        editor.findViewById(R.id.myEditors10).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Erase Images", ((TextView) dialog.findViewById(R.id.itemEditor5)).getText().toString());
        assertEquals(1, ((GridView) dialog.findViewById(R.id.itemEditor6)).getAdapter().getCount());
    }

    @Test
    public void backAsksBeforeClosing() {
        // Back shows a confirmation: the negative button keeps the editor open and only the
        // positive button finishes it.
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    static void touch(View v, int action, float x, float y) {
        // The event times are 0 because the code handling these taps only uses the action and the
        // coordinates.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A tap is a DOWN and an UP at the same point, then the looper is idled so any selection or
     * deletion it posts has run.
     */
    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    /** Whether the sticker shows its edit frame: the delete control, a circle on its top-left corner x, y. */
    static boolean framed(View sticker, int x, int y) {
        // The sticker is drawn into a fresh bitmap of its own size, so the shadow canvas records
        // only that sticker's calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888));
        sticker.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            // Circle centres are compared exactly, so the corner must land on x, y with no
            // rounding; for a sticker dragged 200 px right, the corner moves from 360 to 560.
            if (drawn.getDrawnCircle(i).centerX == x && drawn.getDrawnCircle(i).centerY == y) return true;
        }
        return false;
    }

    @Test
    public void stickersAreSelectedByTouchDeselectedByTheBackgroundAndDeleted() {
        View canvas = editor.findViewById(R.id.myEditors1);
        addCutOut(square(BLUE));
        addCutOut(square(GREEN));
        StickerView a = (StickerView) editor.stickerViews.get(0), b = (StickerView) editor.stickerViews.get(1);
        // A newly added sticker becomes the selected one, so only b, the later one, shows its
        // frame.
        assertTrue(framed(b, 360, 780));
        assertFalse(framed(a, 360, 780));
        // Drag the top sticker 200 px right, then touch the one it uncovered.
        touch(canvas, MotionEvent.ACTION_DOWN, 540, 960);
        touch(canvas, MotionEvent.ACTION_MOVE, 740, 960);
        touch(canvas, MotionEvent.ACTION_UP, 740, 960);
        tap(canvas, 540, 960);
        assertSame(a, editor.activeSticker);
        assertTrue(framed(a, 360, 780));
        // b, now at 560,780 after the drag, loses its frame when a is selected, so one sticker at
        // most is framed.
        assertFalse(framed(b, 560, 780));

        // 100,100 hits neither sticker, and touching bare background clears the selection.
        tap(canvas, 100, 100);
        assertFalse(framed(a, 360, 780));
        // The delete control works only on the selected sticker.
        tap(canvas, 340, 760);
        assertEquals(2, editor.stickerViews.size());
        tap(canvas, 540, 960);
        tap(canvas, 340, 760);
        assertEquals(1, editor.stickerViews.size());
        // Deleting a also removes it from the container, so b is left as its only child.
        assertSame(b, editor.stickerContainer.getChildAt(0));
    }

    @Test
    public void unzipExtractsFoldersAndAlwaysDeletesTheZip() throws Exception {
        // The zip sits beside the output folder, not inside it.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out"), zip = new File(dir.getParent(), "z.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.webp"));
            out.write(1);
            out.putNextEntry(new ZipEntry("sub/b.png"));
            out.write(new byte[]{2, 3});
        }
        // A copy is taken first because unzipFile deletes the zip it extracts.
        File copy = new File(dir.getParent(), "copy.zip");
        java.nio.file.Files.copy(zip.toPath(), copy.toPath());
        // The entry "sub/b.png" needs a parent folder, which unzipFile creates, so nested paths
        // are extracted.
        MyEditors.unzipFile(zip, dir);
        assertFalse(zip.exists());
        assertEquals(1, new File(dir, "a.webp").length());
        assertEquals(2, new File(dir, "sub/b.png").length());

        // A file in the way of a folder stops extraction, and the zip still goes.
        File blocked = new File(dir.getParent(), "blocked");
        blocked.mkdirs();
        // A plain file named "sub" stands where the folder for "sub/b.png" must be created, so
        // writing that entry throws FileNotFoundException.
        new File(blocked, "sub").createNewFile();
        try {
            MyEditors.unzipFile(copy, blocked);
            fail();
        } catch (java.io.FileNotFoundException expected) {
        }
        // The zip is deleted even when extraction fails.
        assertFalse(copy.exists());
    }
}
