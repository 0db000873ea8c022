/*
 * Drives the saved-images grid and the share screen on a temporary external storage folder. The
 * grid lists PNG files newest first or shows its empty text, and a tap opens the share screen on
 * that file. The share screen sends a content URI from the file provider and deletes the file only
 * after Yes. storage() runs before each test so that the folder, StorageDirs.rootPath and the
 * provider's cached roots all point at the same place.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.SavedImages;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.ShareImages;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import app.photoedit.LabelHolder;
import app.photoedit.StorageDirs;
import state.EditorState;

/** Issue 4: the creations grid, and sharing or deleting a tapped or just-saved image. */
@RunWith(RobolectricTestRunner.class)
public class ShellCreationsTest {
    /**
     * The app's picture folder inside this test's Pictures directory; png() writes into it.
     */
    private File folder;

    @Before
    public void storage() throws Exception {
        // One external storage for this test: the public Pictures folder and the provider's root.
        Path external = RuntimeEnvironment.getTempDirectory().create("external");
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "birdeditorheny");
        folder.mkdirs();
        StorageDirs.rootPath = folder.getPath();
        // FileProvider keeps its resolved roots in a static cache; clearing it makes the next
        // lookup use this test's directory rather than one cached by an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Writes only the first four bytes of the PNG signature, not a decodable image, and sets the
     * modified time that the grid orders by.
     */
    private File png(String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void gridListsSavedPngsNewestFirstOrItsEmptyText() throws Exception {
        SavedImages empty = Robolectric.buildActivity(SavedImages.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.myCreation4).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.myCreation3).getVisibility());

        // The times make notes.txt the newest file, yet it must still be left out, while newer.PNG
        // is listed despite its upper-case extension.
        File older = png("older.png", 1_000_000L);
        File newer = png("newer.PNG", 2_000_000L);
        png("notes.txt", 3_000_000L);
        SavedImages saved = Robolectric.buildActivity(SavedImages.class).setup().get();
        assertEquals(View.GONE, saved.findViewById(R.id.myCreation4).getVisibility());
        GridView grid = saved.findViewById(R.id.myCreation3);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer.getPath(), ((LabelHolder) grid.getAdapter().getItem(0)).label);
        assertEquals(older.getPath(), ((LabelHolder) grid.getAdapter().getItem(1)).label);

        // Position 1 is the older file, because the newest sits at 0; the tap opens the share
        // screen in mode 1.
        grid.performItemClick(null, 1, 1);
        Intent share = shadowOf(saved).getNextStartedActivity();
        assertEquals(ShareImages.class.getName(), share.getComponent().getClassName());
        assertEquals(1, EditorState.shareMode);
        ShareImages screen = Robolectric.buildActivity(ShareImages.class, share).setup().get();
        assertEquals(older, screen.imageFile);
        assertEquals("older.png", sharedUri(screen).getLastPathSegment());
    }

    @Test
    public void gridShowsAgainWhenTheFirstImageIsSavedWhileTheScreenIsOpen() throws Exception {
        ActivityController<SavedImages> screen = Robolectric.buildActivity(SavedImages.class).setup();
        png("first.png", 1_000_000L);
        // Pausing and resuming makes the screen list the folder again, so the grid appears for a
        // file added while it was open.
        screen.pause().resume();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.myCreation3).getVisibility());
    }

    /**
     * Taps share and unwraps the chooser to its ACTION_SEND intent, returning the URI in that
     * intent's stream extra.
     */
    private Uri sharedUri(ShareImages screen) {
        screen.findViewById(R.id.myShare2).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSendsAContentUriOfTheRightFileAndDeleteRemovesItOnYes() throws Exception {
        // After a save (mode 2) the screen shows the file just saved, under its lower-case name.
        File justSaved = png("collage7.png", 5_000_000L);
        MyUniAppLoaders.defaultText = "collage7";
        EditorState.shareMode = 2;
        ShareImages screen = Robolectric.buildActivity(ShareImages.class).setup().get();
        Uri uri = sharedUri(screen);
        assertEquals("content", uri.getScheme());
        // The authority comes from a string resource and the path ends with the file name, so the
        // URI is served by the file provider rather than being a file: URI.
        assertEquals(screen.getString(R.string.file_pro_message), uri.getAuthority());
        assertEquals("collage7.png", uri.getLastPathSegment());

        screen.findViewById(R.id.myShare3).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Dialog button listeners run from a message posted to the main looper, so the looper is
        // idled before checking. No keeps both the file and the screen.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(justSaved.exists());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.myShare3).performClick();
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes deletes the file and closes the screen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(justSaved.exists());
        assertTrue(screen.isFinishing());
    }
}
