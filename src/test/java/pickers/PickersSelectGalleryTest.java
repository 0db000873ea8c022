/*
 * Tests the album picker SelectGallery against Robolectric's MediaStore provider. Each image()
 * call inserts a row with an album folder, a bucket id and a date taken, then writes a 4x4 PNG or
 * an empty file at the path the provider assigned. The tests check that albums are listed by their
 * newest image and that Camera is chosen first, or else the album with the most rows. They also
 * check that empty files are left out of the grid, that picking an image returns its path, and
 * that the empty text shows when nothing is usable. The last test wraps the provider to count the
 * cursors opened and check that each is closed.
 */
package pickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import com.brarerio.photo.frames.screen.AlbumPicker;
import com.brarerio.photo.frames.screen.SelectGallery;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PickersSelectGalleryTest {
  /** Puts an image row into the MediaStore and writes its file (PNG, or empty); returns its path. */
  static String image(String album, String bucketId, long taken, boolean empty) throws Exception {
    ContentValues v = new ContentValues();
    v.put("_display_name", "p.png");
    v.put("relative_path", album + "/");
    v.put("bucket_id", bucketId);
    v.put("datetaken", taken);
    Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    // The provider picks the file path itself, so it is read back from the _data column before
    // anything is written there.
    Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
    c.moveToFirst();
    File f = new File(c.getString(0));
    c.close();
    // The parent folder may not exist yet, and FileOutputStream does not create it.
    f.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(f)) {
      // An empty file still has its MediaStore row, which lets the tests tell rows counted from
      // images shown.
      if (!empty) Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return f.getPath();
  }

  static boolean selected(ListView albums, int i) {
    // The selected flag lives on the Album item, so selection is read from the adapter and not
    // from the view state.
    return ((AlbumPicker.Album) albums.getAdapter().getItem(i)).selected;
  }

  static void tap(android.widget.AdapterView<?> view, int i) {
    // The row view comes from the adapter and the position doubles as the item id.
    view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
  }

  @Test
  public void picksFromCameraFirstThenAnotherAlbum() throws Exception {
    // Birds has three rows taken at 30, 20 and 10, the middle one empty; Camera has one row taken
    // at 5.
    String bird1 = image("Birds", "b", 30, false);
    image("Birds", "b", 20, true);
    String bird2 = image("Birds", "b", 10, false);
    image("Camera", "c", 5, false);
    Activity a = Robolectric.buildActivity(SelectGallery.class).setup().get();
    ListView albums = a.findViewById(R.id.myAlbum2);
    GridView grid = a.findViewById(R.id.myAlbum3);
    // Albums newest first, camera chosen although Birds is larger; its one image in the grid
    assertEquals(2, albums.getAdapter().getCount());
    assertEquals("Birds", ((AlbumPicker.Album) albums.getAdapter().getItem(0)).name);
    // An album's cover path is its newest image, so Birds shows bird1, taken at 30.
    assertEquals(bird1, ((AlbumPicker.Album) albums.getAdapter().getItem(0)).path);
    assertTrue(selected(albums, 1));
    assertEquals(1, grid.getAdapter().getCount());
    // Another album: its empty file is skipped
    tap(albums, 0);
    assertTrue(selected(albums, 0));
    assertFalse(selected(albums, 1));
    // Birds lists 2 images out of 3 rows because the empty file is skipped; the grid holds bird1
    // then bird2, newest first.
    assertEquals(2, grid.getAdapter().getCount());
    tap(grid, 1);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    // Tapping grid position 1 returns bird2, the older of the two usable images.
    assertEquals(bird2, shadowOf(a).getResultIntent().getStringExtra("path"));
    assertTrue(a.isFinishing());
  }

  @Test
  public void withoutCameraTheLargestAlbumAndEmptyAlbums() throws Exception {
    // Pictures has 1 row taken at 40, Birds 2 rows taken at 30 and 20, and Trees 3 empty rows
    // taken at 10, 9 and 8, so the newest-first order is Pictures, Birds, Trees.
    image("Pictures", "p", 40, false);
    image("Birds", "b", 30, false);
    image("Birds", "b", 20, true);
    image("Trees", "t", 10, true);
    image("Trees", "t", 9, true);
    image("Trees", "t", 8, true);
    Activity a = Robolectric.buildActivity(SelectGallery.class).setup().get();
    ListView albums = a.findViewById(R.id.myAlbum2);
    GridView grid = a.findViewById(R.id.myAlbum3);
    View empty = a.findViewById(R.id.myAlbum4);
    // Trees has the most rows although every file is empty: chosen, and the empty text shows
    assertTrue(selected(albums, 2));
    assertEquals(0, grid.getAdapter().getCount());
    assertEquals(View.VISIBLE, empty.getVisibility());
    // An album with a usable image brings the grid back
    tap(albums, 1);
    assertEquals(1, grid.getAdapter().getCount());
    assertEquals(View.VISIBLE, grid.getVisibility());
    assertEquals(View.GONE, empty.getVisibility());
    // Leaving with back returns RESULT_CANCELED and no path.
    a.onBackPressed();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    assertTrue(a.isFinishing());
  }

  /** The media store as it is, keeping every cursor it hands out. */
  static final class KeptCursors extends ContentProvider {
    /**
     * The current provider is captured when the wrapper is built, so the wrapper must be created
     * before it is registered in that provider's place.
     */
    final ContentProvider media = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    final List<Cursor> cursors = new ArrayList<>();
    @Override public boolean onCreate() { return true; }
    /**
     * Only query is passed on to the real provider; each cursor is kept so the test can check it
     * is closed.
     */
    @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
      Cursor c = media.query(u, p, s, a, o);
      cursors.add(c);
      return c;
    }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Test
  public void anAlbumWithNoNameIsListedAndEveryCursorIsClosed() throws Exception {
    String root = image("Root", "r", 10, false);
    ContentValues noName = new ContentValues();
    // The album name column is set to null on the one row inserted, addressed below as id 1.
    noName.putNull("bucket_display_name");
    RuntimeEnvironment.getApplication().getContentResolver().update(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), noName, null, null);
    KeptCursors kept = new KeptCursors();
    // Registering under MediaStore.AUTHORITY routes every query the activity makes through the
    // wrapper.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, kept);
    Activity a = Robolectric.buildActivity(SelectGallery.class).setup().get();
    ListView albums = a.findViewById(R.id.myAlbum2);
    // An album whose name is null is still listed and, as the only album, selected.
    assertNull(((AlbumPicker.Album) albums.getAdapter().getItem(0)).name);
    assertTrue(selected(albums, 0));
    tap(albums, 0);
    tap((GridView) a.findViewById(R.id.myAlbum3), 0);
    assertEquals(root, shadowOf(a).getResultIntent().getStringExtra("path"));
    // Opening the picker, choosing the album and choosing the image make five queries in all, and
    // each cursor must be closed by then.
    assertEquals(5, kept.cursors.size());
    for (Cursor c : kept.cursors) assertTrue(c.isClosed());
  }
}
