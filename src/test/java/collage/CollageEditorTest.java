/*
 * Drives the one- and two-photo collage editors through helpers that open an editor from a frame
 * chooser, fake touches with any number of pointers, fill a slot by tapping its marker and
 * answering the gallery picker with a generated PNG, and save. The tests check slot clipping,
 * frame and texture changes, drag and pinch, text and clip-art layers, the per-photo menu, back
 * handling and frame fitting. They also check that a saved collage lands as a PNG before the share
 * screen opens. AsyncTask work runs inline, and the main looper is idled after each step that
 * posts work.
 */
package collage;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brarerio.photo.frames.screen.*;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.*;

import java.io.*;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.photoedit.StickerItem;
import app.photoedit.StickerView;
import app.photoedit.StorageDirs;
import ixvetec.TwoPicFrameData;
import state.EditorState;

@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {

    @Before
    public void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pairs in xy become pointers with ids 0, 1 and so on: ev(ACTION_MOVE, 1, 2, 3, 4) gives two
     * pointers at (1,2) and (3,4), and an odd last value is dropped. Times, meta state and flags
     * are zero, with precision 1.
     */
    static MotionEvent ev(int action, float... xy) {
        int n = xy.length / 2;
        PointerProperties[] p = new PointerProperties[n];
        PointerCoords[] c = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            p[i] = new PointerProperties();
            p[i].id = i;
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void touch(View v, int action, float... xy) {
        v.dispatchTouchEvent(ev(action, xy));
    }

    /** Taps the chooser's frame at pos and opens the editor with the intent that tap starts. */
    static <T extends Activity> T open(Class<? extends Activity> chooser, Class<T> editor, int pos) {
        // The chooser's grid click passes only a position and id, with no item view.
        Activity c = Robolectric.buildActivity(chooser).setup().get();
        ((GridView) c.findViewById(R.id.myFrames1)).performItemClick(null, pos, pos);
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals(editor.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(editor, i).setup().get();
    }

    /** Slot n's anchor on screen: the middle of its "+" marker. */
    static PointF slot(MainCollage2 a, int n) {
        a.captureSticker(); // the first draw places the markers
        // Markers are kept in slot order, so slot n is list entry n-1.
        return new PointF(a.sticker.stickers.get(n - 1).bounds.centerX(), a.sticker.stickers.get(n - 1).bounds.centerY());
    }

    /** Taps slot n's "+" and answers the picker with a photo. */
    static void fill(MainCollage2 a, int n) throws IOException {
        PointF p = slot(a, n);
        // The tap lands StickerItem.unitScale to the right of the anchor; the editor must answer
        // with the gallery picker, request code 100, and remember slot n as the piece being
        // filled.
        touch(a.sticker, ACTION_DOWN, p.x + StickerItem.unitScale, p.y);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectGallery.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(100, r.requestCode);
        assertEquals(n, a.pieceIndex);
        // Clears the queue so later checks for a started activity see only what comes after this
        // pick.
        shadowOf(a).clearNextStartedActivities();
        File f = File.createTempFile("photo", ".png");
        try (OutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // A 400x300 PNG goes back as the path extra; idling lets the editor load it into the slot.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
        idle();
    }

    static void save(MainCollage2 a) {
        a.findViewById(R.id.myFrameEditor8).performClick();
        idle();
    }

    static void assertShared(MainCollage2 a) throws IOException {
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareImages.class.getName(), share.getComponent().getClassName());
        assertEquals(2, EditorState.shareMode);
        byte[] head = new byte[4];
        // The saved file is named from MyUniAppLoaders.defaultText under StorageDirs.rootPath;
        // ISO-8859-1 maps each byte to one char, so the first four bytes compare as the PNG
        // signature.
        try (InputStream in = new FileInputStream(new File(StorageDirs.rootPath, MyUniAppLoaders.defaultText + ".png"))) {
            assertEquals(4, in.read(head));
        }
        assertEquals("\u0089PNG", new String(head, "ISO-8859-1"));
    }

    /** Adds clip-art from the picker grid, taps it and answers "Yes": it is gone. */
    static void addAndRemoveClipArt(MainCollage2 a) {
        a.findViewById(R.id.myFrameEditor7).performClick();
        // The picker's first item view is built straight from the adapter, because the grid is
        // never laid out here.
        GridView grid = a.stickerDialog.findViewById(R.id.gridViewItems);
        grid.getAdapter().getView(0, null, grid).performClick();
        assertFalse(a.stickerDialog.isShowing());
        // The new clip-art is the last layer; a down and an up at its centre with no move count as
        // a tap, which asks whether to delete it.
        StickerView art = (StickerView) a.sticker.items.get(a.sticker.items.size() - 1);
        touch(a.sticker, ACTION_DOWN, art.centerX, art.centerY);
        touch(a.sticker, ACTION_UP, art.centerX, art.centerY);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Button listeners run from a posted message, so the looper is idled before checking
        // removal.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(a.sticker.items.contains(art));
    }

    @Test
    public void twoPhotoFrameIsFilledSavedAndShared() throws IOException {
        MainCollage2 a = open(TwoPicFrame.class, MainCollage2.class, 2);
        // Grid position 2 picks frameResIds[2].
        assertEquals(TwoPicFrameData.frameResIds[2], a.frameId);
        fill(a, 1);
        save(a); // one slot still empty
        assertEquals("Please Add photo and create collage !!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        fill(a, 2);
        // each photo is clipped to the slot it was picked for
        StickerView left = (StickerView) a.sticker.items.get(0), right = (StickerView) a.sticker.items.get(1);
        PointF p1 = slot(a, 1), p2 = slot(a, 2);
        assertTrue(left.containsPoint(p1.x, p1.y) && !left.containsPoint(p2.x, p2.y));
        assertTrue(right.containsPoint(p2.x, p2.y) && !right.containsPoint(p1.x, p1.y));

        String root = StorageDirs.rootPath;
        StorageDirs.rootPath = File.createTempFile("file", "").getPath(); // no folder can be made here
        save(a);
        assertEquals("Saving Failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the real root restored, the same collage saves and the share screen opens.
        StorageDirs.rootPath = root;
        save(a);
        assertShared(a);
    }

    @Test
    public void photosKeepTheirSlotsAndFollowFingers() throws IOException {
        MainCollage2 a = Robolectric.buildActivity(MainCollage2.class,
                new Intent().putExtra("frame", TwoPicFrameData.frameResIds[0])).setup().get();
        fill(a, 1);
        fill(a, 2);
        // The layer objects are kept to check that a frame change keeps the same photos in the
        // same order.
        Object left = a.sticker.items.get(0), right = a.sticker.items.get(1);
        a.findViewById(R.id.myFrameEditor5).performClick();
        ((ViewGroup) a.findViewById(R.id.myItem22)).getChildAt(3).performClick();
        assertEquals(TwoPicFrameData.frameResIds[3], a.frameId);
        assertEquals(Arrays.asList(left, right), a.sticker.items);
        for (StickerItem marker : a.sticker.stickers) {
            assertTrue(marker.flipped); // both new slots hold a photo
        }
        assertEquals(View.GONE, a.toolsPanel.getVisibility());
        // a texture is kept where the frame is opaque only: on its border, not in a slot
        a.findViewById(R.id.myFrameEditor2).performClick();
        ((ViewGroup) a.findViewById(R.id.myItem16)).getChildAt(1).performClick();
        Bitmap bg = a.sticker.getBackgroundImage();
        assertNotEquals(0, bg.getPixel(5, 5));
        assertEquals(0, bg.getPixel(250, 300));

        // one finger drags the photo under it, two fingers spread scale it
        StickerView photo = (StickerView) left;
        PointF p = slot(a, 1);
        float x = photo.centerX, y = photo.centerY;
        touch(a.sticker, ACTION_DOWN, p.x, p.y);
        // A single pointer moves the photo's centre by the same 20 and 10 as the finger.
        touch(a.sticker, ACTION_MOVE, p.x + 20, p.y + 10);
        assertEquals(x + 20, photo.centerX, 0.01);
        assertEquals(y + 10, photo.centerY, 0.01);
        float s = photo.scaleX;
        // Pointer index 1 goes down 40 px right of pointer 0; moving the two to p.x-20 and p.x+60
        // puts them 80 px apart, doubling the spread and so the scale: 80/40 = 2.
        touch(a.sticker, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), p.x, p.y, p.x + 40, p.y);
        touch(a.sticker, ACTION_MOVE, p.x - 20, p.y, p.x + 60, p.y);
        assertEquals(2 * s, photo.scaleX, 0.01);
        // Counting shown dialogs reveals whether lifting the finger after the drag opened the
        // photo menu.
        int dialogs = ShadowDialog.getShownDialogs().size();
        touch(a.sticker, ACTION_UP, p.x - 20, p.y);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // a drag is no tap

        // text comes back in EditorState.textBitmap once
        a.findViewById(R.id.myFrameEditor6).performClick();
        IntentForResult w = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WriteMessage.class.getName(), w.intent.getComponent().getClassName());
        EditorState.textBitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        // The result comes back as cancelled, yet the bitmap left in EditorState is still added as
        // a third layer and the field is cleared.
        shadowOf(a).receiveResult(w.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, a.sticker.items.size());
        assertNull(EditorState.textBitmap);
        StickerView text = (StickerView) a.sticker.items.get(2);
        y = text.centerY;
        a.sticker.refreshTop(a); // fitted again, it stays where it is
        assertEquals(y, text.centerY, 0.01);
        addAndRemoveClipArt(a);
    }

    /** Taps the photo at p and picks the menu entry id; returns the activity it starts, if any. */
    static IntentForResult menu(MainCollage2 a, PointF p, int id) {
        // A down and an up at the same point with no move opens the photo's menu dialog; idling
        // lets posted work finish before the started activity is read.
        touch(a.sticker, ACTION_DOWN, p.x, p.y);
        touch(a.sticker, ACTION_UP, p.x, p.y);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void photoMenuFiltersReplacesAndFlipsThePhoto() throws IOException {
        MainCollage2 a = Robolectric.buildActivity(MainCollage2.class,
                new Intent().putExtra("frame", TwoPicFrameData.frameResIds[0])).setup().get();
        fill(a, 1);
        PointF p = slot(a, 1);
        String first = ((StickerView) a.sticker.items.get(0)).label;
        // Filter opens the effects screen with request code 101, passing the photo's label as
        // inputpath.
        IntentForResult r = menu(a, p, R.id.filterToDblClick);
        assertEquals(GaveEffects.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(101, r.requestCode);
        assertEquals(first, r.intent.getStringExtra("inputpath"));
        // Replace opens the gallery picker with request code 105; the 300x400 photo sent back
        // takes the old layer's place in the same slot instead of adding a layer.
        r = menu(a, p, R.id.replaceToDblClick);
        assertEquals(SelectGallery.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(105, r.requestCode);
        File f = File.createTempFile("other", ".png");
        try (OutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("path", f.getPath()));
        idle();
        assertEquals(1, a.sticker.items.size());
        StickerView photo = (StickerView) a.sticker.items.get(0);
        assertEquals(f.getPath(), photo.label);
        assertTrue(photo.containsPoint(p.x, p.y));
        // Flip starts no screen; the layer is rebuilt from a file in the editor's temp directory.
        assertNull(menu(a, p, R.id.flipDblClick));
        assertEquals("Flip Photo Successfully", ShadowToast.getTextOfLatestToast());
        photo = (StickerView) a.sticker.items.get(0);
        assertTrue(photo.label.startsWith(StorageDirs.getTempDir(a).getPath()));
        assertEquals(1, a.sticker.items.size());
        // Back closes an open panel first, then the screen
        a.findViewById(R.id.myFrameEditor5).performClick();
        a.onBackPressed();
        assertEquals(View.GONE, a.toolsPanel.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void onePhotoFrameIsFilledSavedAndShared() throws IOException {
        MainCollage1 a = open(OnPicFrame.class, MainCollage1.class, 4);
        // The one-photo editor's frame panel holds ten choices.
        assertEquals(10, ((ViewGroup) a.findViewById(R.id.myItem22)).getChildCount());
        fill(a, 1); // its only slot
        addAndRemoveClipArt(a);
        save(a);
        assertShared(a);
    }

    @Test
    public void aWideFrameAfterATallOneIsFittedFromTheLeftEdge() {
        MainCollage2 a = Robolectric.buildActivity(MainCollage2.class,
                new Intent().putExtra("frame", TwoPicFrameData.frameResIds[0])).setup().get();
        a.sticker.stickersLoaded = true; // no slot markers: only the frame's fitting is drawn
        a.sticker.mainImage = Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888);
        a.captureSticker(); // fitted by height, with margins at the sides
        assertTrue(a.sticker.imageBounds.left > 0);
        a.sticker.mainImage = Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888);
        // After the wide frame, the clip rectangle must span the whole view width from 0 rather
        // than keep the side margins from the tall one.
        a.captureSticker();
        assertEquals(0, a.sticker.clipBounds.left);
        assertEquals(a.sticker.getWidth(), a.sticker.clipBounds.right);
    }
}
