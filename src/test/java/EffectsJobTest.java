/*
 * Checks the effects screen end to end: it opens on a small solid-colour PNG, applies the Invert
 * effect and saves, and must then finish with RESULT_OK and a savepath extra. That extra must name
 * a PNG of the same size whose pixels are inverted.
 */
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import com.brarerio.photo.frames.piceffects.Effects;
import com.brarerio.photo.frames.screen.GaveEffects;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EffectsJobTest {
  @Test public void chosenEffectComesBackAsPng() throws Exception {
    // AsyncTask work runs inline on the calling thread, so the effect and the save complete inside
    // the clicks and the idle calls that follow them.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    int[] px = new int[40 * 30];
    Arrays.fill(px, Color.rgb(200, 100, 50));
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(px, 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GaveEffects.class).putExtra("inputpath", photo.getPath());
    GaveEffects activity = Robolectric.buildActivity(GaveEffects.class, intent).setup().get();
    shadowOf(getMainLooper()).idle();
    // Effect buttons are found by using the effect's ordinal as a view id; the main looper is
    // idled after each click so posted work runs before the next step.
    activity.findViewById(Effects.EffectType.Invert.ordinal()).performClick();
    shadowOf(getMainLooper()).idle();
    activity.findViewById(R.id.myGpu6).performClick();
    shadowOf(getMainLooper()).idle();

    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(activity.isFinishing());
    String path = shadowOf(activity).getResultIntent().getStringExtra("savepath");
    Bitmap saved = BitmapFactory.decodeFile(path);
    assertTrue(path.endsWith(".png"));
    assertEquals(40, saved.getWidth());
    assertEquals(30, saved.getHeight());
    // Inversion takes each channel from 255: 255-200=55, 255-100=155, 255-50=205. Checking the
    // bottom-right pixel shows the effect reached the last row and column.
    assertEquals(Color.rgb(55, 155, 205), saved.getPixel(39, 29));
  }
}
