/*
 * Robolectric tests for the SelectPhotos picker screen, run against photos put into the media
 * store beforehand with PickersSelectGalleryTest.image. Three helpers carry every interaction:
 * start builds the activity with a given intent, tap clicks one row of a RecyclerView, and count
 * reads a list's adapter size, and the first two drain the main looper afterwards. The tests then
 * check the result code, finishing, view visibility and the selection state. That state is held in
 * the static SelectPhotos.selectedPhotos and in the application's maxSelection and selectedItems
 * fields. Photos and maxSelection must be set before start is called.
 */
package pickers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static pickers.PickersSelectGalleryTest.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.MyUniAppLoaders;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import gallery.GalleryImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PickersSelectPhotosTest {
  static SelectPhotos start(Intent intent) {
    // setup() takes the activity through create, start and resume, and idling the main looper then
    // runs work posted during those steps, so the lists are filled before the caller reads them.
    SelectPhotos a = Robolectric.buildActivity(SelectPhotos.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  static void tap(Activity a, int list, int i) {
    ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(i).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static int count(Activity a, int list) {
    // Reads the adapter's item count rather than the child count, so rows that are not laid out
    // are counted too.
    return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
  }

  @Test
  public void picksAPhotoFromAnotherAlbum() throws Exception {
    // Birds gets two photos and Camera one, so the album list expects 2 rows and the first grid
    // the 2 Birds photos, with the first path inserted at index 0 of selectedPhotos.
    String bird = image("Birds", "b", 30, false);
    image("Birds", "b", 20, false);
    String cam = image("Camera", "c", 10, false);
    SelectPhotos a = start(new Intent());
    // The index is loaded on opening: newest album current, its photos in the grid
    assertEquals(2, count(a, R.id.myEditorGallery10));
    assertEquals(2, count(a, R.id.myEditorGallery5));
    assertEquals(bird, ((GalleryImage) SelectPhotos.selectedPhotos.get(0)).path);
    // Album row 1 is Camera, which leaves one photo in the grid. Without the preview extra,
    // tapping that photo is expected to return RESULT_OK with its path under "imgUrl" and finish.
    tap(a, R.id.myEditorGallery10, 1);
    assertEquals(1, count(a, R.id.myEditorGallery5));
    tap(a, R.id.myEditorGallery5, 0);
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertEquals(cam, shadowOf(a).getResultIntent().getStringExtra("imgUrl"));
    assertTrue(a.isFinishing());
  }

  @Test
  public void emptyGalleryShowsNoAlbums() {
    // No photos are inserted here, so myEditorGallery11 is expected to show, the album list to be
    // hidden and the grid to be empty.
    SelectPhotos a = start(new Intent());
    assertEquals(View.VISIBLE, a.findViewById(R.id.myEditorGallery11).getVisibility());
    assertEquals(View.GONE, a.findViewById(R.id.myEditorGallery10).getVisibility());
    assertEquals(0, count(a, R.id.myEditorGallery5));
  }

  @Test
  public void selectionRules() throws Exception {
    image("Birds", "b", 30, false);
    image("Birds", "b", 20, false);
    MyUniAppLoaders loader = (MyUniAppLoaders) RuntimeEnvironment.getApplication();
    // With the limit set to 2, the three taps below expect only two picks to be kept.
    loader.maxSelection = 2;
    SelectPhotos a = start(new Intent().putExtra("extra_from_preview", true));
    TextView countText = a.findViewById(R.id.myEditorGallery9);
    GalleryImage first = (GalleryImage) SelectPhotos.selectedPhotos.get(0);
    // From preview a pick keeps the screen open; one photo may be picked twice, up to maxSelection
    tap(a, R.id.myEditorGallery5, 0);
    tap(a, R.id.myEditorGallery5, 0);
    tap(a, R.id.myEditorGallery5, 1);
    assertFalse(a.isFinishing());
    assertEquals(2, loader.selectedItems.size());
    assertEquals(2, first.selectionCount);
    assertEquals("2", countText.getText().toString());
    assertEquals(2, count(a, R.id.myEditorGallery4));
    // A strip tap takes one out; done clears the rest
    tap(a, R.id.myEditorGallery4, 0);
    assertEquals(1, first.selectionCount);
    assertEquals("1", countText.getText().toString());
    a.findViewById(R.id.myEditorGallery7).performClick();
    assertEquals(0, loader.selectedItems.size());
    assertEquals(0, first.selectionCount);
    assertEquals("0", countText.getText().toString());
    // The counts and text are asserted before idling, but the strip's child views are checked only
    // after the looper has run.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, ((RecyclerView) a.findViewById(R.id.myEditorGallery4)).getChildCount());
    // The drag view expands the albums; back collapses them before it leaves
    a.findViewById(R.id.myEditorGallery2).performClick();
    assertTrue(a.slidingPanel.isPanelExpanded());
    assertEquals(View.GONE, a.findViewById(R.id.myEditorGallery3).getVisibility());
    a.onBackPressed();
    assertFalse(a.slidingPanel.isPanelExpanded());
    assertFalse(a.isFinishing());
    a.onBackPressed();
    assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    assertTrue(a.isFinishing());
  }

  @Test
  public void galleryLoadClosesItsCursor() throws Exception {
    image("Birds", "b", 10, false);
    PickersSelectGalleryTest.KeptCursors kept = new PickersSelectGalleryTest.KeptCursors();
    // The load is called directly on the application, and exactly one cursor is expected to be
    // opened during it and closed by the time it returns.
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, kept);
    ((MyUniAppLoaders) RuntimeEnvironment.getApplication()).loadGalleryImages();
    assertEquals(1, kept.cursors.size());
    assertTrue(kept.cursors.get(0).isClosed());
  }
}
