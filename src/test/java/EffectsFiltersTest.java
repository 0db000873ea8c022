/*
 * Robolectric tests cover the pixel filters in ImageFilters and ExtraFilters and the Effects and
 * FilterCache pipeline. Most checks build 1x1 or small bitmaps from known colours and compare
 * exact pixel values, so any change to a filter's rounding or clamping fails here. The last test
 * drives FilterCache's worker thread by hand, pushing tasks onto its queue under the queue's lock.
 * It checks that an OutOfMemoryError in one task neither stops the worker nor recycles the source
 * bitmap.
 */
import static org.junit.Assert.*;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import com.brarerio.photo.frames.piceffects.Effects;
import com.brarerio.photo.frames.piceffects.FilterCache;
import filters.ImageFilters;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import styleables.ExtraFilters;

@RunWith(RobolectricTestRunner.class)
public class EffectsFiltersTest {
  /**
   * The base colour that most of the expected values below are derived from.
   */
  static final int C = Color.rgb(200, 100, 50);

  /**
   * px is row-major and must hold w*h values.
   */
  static Bitmap bmp(int w, int h, int... px) { return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888); }
  static int one(Bitmap b) { return b.getPixel(0, 0); }

  @Test public void colourFilters() {
    Bitmap src = bmp(1, 1, C);
    int s = one(ImageFilters.sepia(src));
    assertTrue(Color.red(s) > Color.green(s) && Color.green(s) > Color.blue(s));
    // Each channel is subtracted from 255: 255-200=55, 255-100=155, 255-50=205.
    assertEquals(Color.rgb(255 - 200, 155, 205), one(ExtraFilters.invert(src)));
    int g = one(ImageFilters.grayscale(src));
    // 124 matches the weighted sum 0.299*200 + 0.587*100 + 0.114*50 = 124.2, not the plain mean of
    // about 117.
    assertEquals(Color.rgb(124, 124, 124), g);
    assertEquals(g, one(ImageFilters.saturate(src, -100)));
    // Red times 1.5 is 300, which is clamped to 255.
    assertEquals(Color.rgb(255, 100, 50), one(ExtraFilters.boostRed(src)));
    // Each channel goes to a multiple of 85: 200 to 170, 100 to 85, 50 to 85.
    assertEquals(Color.rgb(170, 85, 85), one(ExtraFilters.posterize(src)));
    // 200+60 = 260, which is clamped to 255.
    assertEquals(Color.rgb(255, 100, 50), one(ImageFilters.shiftColors(src, 60, 0, 0)));
    // 100-30 = 70 and 50+30 = 80.
    assertEquals(Color.rgb(200, 70, 80), one(ImageFilters.shiftColors(src, 0, -30, 30)));
    assertEquals(Color.rgb(230, 130, 80), one(ImageFilters.brighten(src, 30)));
    // Each channel moves 1.5 times as far from 128: 128+72*1.5 = 236, 128-28*1.5 = 86 and
    // 128-78*1.5 = 11.
    assertEquals(Color.rgb(236, 86, 11), one(ImageFilters.contrast(src, 50)));
    // -100 halves every channel: 200, 100 and 50 become 100, 50 and 25.
    assertEquals(Color.rgb(100, 50, 25), one(ImageFilters.expose(src, -100)));
    // Green and blue rise by half: 100 becomes 150 and 50 becomes 75.
    assertEquals(Color.rgb(200, 150, 75), one(ImageFilters.adjust(src, 0, 0.5f, 0.5f)));
    // A tone of 10 adds 10 to red and takes 10 from blue.
    assertEquals(Color.rgb(210, 100, 40), one(ImageFilters.adjustTone(src, 10, 0)));
    // gamma lifts the mid-tones and keeps black and white
    Bitmap grey = bmp(3, 1, Color.BLACK, Color.rgb(128, 128, 128), Color.WHITE);
    Bitmap gm = ImageFilters.gamma(grey, 50);
    assertEquals(Color.BLACK, gm.getPixel(0, 0));
    assertTrue(Color.red(gm.getPixel(1, 0)) > 128);
    assertEquals(Color.WHITE, gm.getPixel(2, 0));
    // gradient map: black -> shadow, white -> highlight, alpha bytes of the stops ignored
    Bitmap map = ImageFilters.gradientMap(grey, 0x002066, 0x3A6A82, 0xEA190A);
    // The stops are given without alpha, yet the result is opaque.
    assertEquals(0xFF002066, map.getPixel(0, 0));
    assertEquals(0xFFEA190A, map.getPixel(2, 0));
    // tint: a zero colour tints nothing, the highlight colour pulls white toward it
    assertEquals(Color.WHITE, ImageFilters.tint(grey, 0, 0, 100).getPixel(2, 0));
    assertEquals(0xFFFF0000, ImageFilters.tint(grey, 0, 0xFFFF0000, 100).getPixel(2, 0));
    assertEquals(Color.BLACK, ImageFilters.tint(grey, 0, 0xFFFF0000, 100).getPixel(0, 0));
  }

  @Test public void alphaAndNeighbourFilters() {
    Bitmap src = bmp(1, 1, C);
    // 102 is 40% of 255.
    assertEquals(102, Color.alpha(one(ImageFilters.setOpacity(src, 102))));
    assertEquals(0, Color.alpha(one(ImageFilters.setOpacity(src, 0))));
    Bitmap bw = bmp(2, 1, Color.BLACK, Color.WHITE);
    // Black has luma 0, so its alpha becomes 0, while white keeps full opacity.
    assertEquals(0, Color.alpha(ExtraFilters.alpha(bw).getPixel(0, 0)));
    assertEquals(Color.WHITE, ExtraFilters.alpha(bw).getPixel(1, 0));
    // a white dot on black: blur spreads it, sharpen darkens around it and keeps the dot
    int[] px = new int[25];
    java.util.Arrays.fill(px, Color.BLACK);
    px[12] = Color.WHITE;
    Bitmap dot = bmp(5, 5, px);
    Bitmap blur = ImageFilters.blur(dot, 1);
    // Radius 1 averages a 3x3 box: 255/9 = 28.3, giving 28. Both (2,2) and (1,1) have the dot in
    // their box; (0,0) does not.
    assertEquals(Color.rgb(28, 28, 28), blur.getPixel(2, 2));
    assertEquals(Color.rgb(28, 28, 28), blur.getPixel(1, 1));
    assertEquals(Color.BLACK, blur.getPixel(0, 0));
    // In a one-row image, up and down repeat the pixel itself. The middle is 5*150 - 150 - 150 -
    // 100 - 100 = 250. The left edge repeats itself for left: 5*100 - 100 - 100 - 100 - 150 = 50.
    Bitmap sharp = ExtraFilters.sharpen(bmp(3, 1, Color.rgb(100, 100, 100), Color.rgb(150, 150, 150), Color.rgb(100, 100, 100)));
    assertEquals(Color.rgb(250, 250, 250), sharp.getPixel(1, 0));
    assertEquals(Color.rgb(50, 50, 50), sharp.getPixel(0, 0));
    for (int c : ImageFilters.pixels(ImageFilters.addNoise(dot, 1f))) assertTrue(c == Color.BLACK || c == Color.WHITE);
    assertEquals(Color.rgb(200, 100, 50), one(ImageFilters.addNoise(src, 0f)));
    assertEquals(C, one(src)); // filters leave their input as it was
  }

  @Test public void everyEffectIsRendered() {
    Bitmap src = bmp(2, 1, C, Color.WHITE);
    FilterCache cache = new FilterCache(RuntimeEnvironment.getApplication(), src);
    // The first type is the identity, so it hands back the source object itself.
    assertEquals(68, Effects.types.length);
    assertSame(src, cache.applyFilter(Effects.types[0]));
    for (Effects.EffectType t : Effects.types) {
      Bitmap out = cache.applyFilter(t);
      assertEquals(t.name(), 2, out.getWidth());
      // Every effect must leave the first pixel visible; the dxEffect ones set alpha 191.
      assertNotEquals(t.name(), 0, Color.alpha(out.getPixel(0, 0)));
    }
    // A null source gives null instead of throwing.
    assertNull(new FilterCache(RuntimeEnvironment.getApplication(), null).applyFilter(Effects.EffectType.Sepia));
  }

  /** An ImageView whose first tag read and first bitmap run out of memory. */
  static final class ShortOfMemory extends ImageView {
    /**
     * Volatile because the worker thread sets it while the test thread polls it.
     */
    volatile boolean tagFailed;
    boolean imageFailed;
    ShortOfMemory(Context c) { super(c); }
    @Override public Object getTag() {
      if (!tagFailed) { tagFailed = true; throw new OutOfMemoryError(); }
      return super.getTag();
    }
    @Override public void setImageBitmap(Bitmap b) {
      if (!imageFailed) { imageFailed = true; throw new OutOfMemoryError(); }
      super.setImageBitmap(b);
    }
  }

  @Test public void outOfMemoryKeepsTheWorkerAndTheSource() throws Exception {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    Bitmap src = bmp(2, 1, C, Color.WHITE);
    FilterCache cache = new FilterCache(a, src);
    ShortOfMemory button = new ShortOfMemory(a);
    // The worker reads this tag; the first read throws and later reads return Original.
    button.setTag(Effects.EffectType.Original);
    View first = new View(a), second = new View(a);
    // The test starts the worker itself and stops it at the end.
    cache.worker.start();
    for (View progress : new View[] {first, second}) {
      // The push and notifyAll happen under the queue's lock, which wakes the worker waiting on
      // it.
      synchronized (cache.queue.tasks) {
        cache.queue.tasks.push(new FilterCache.FilterTask(Effects.EffectType.Original, button, progress));
        cache.queue.tasks.notifyAll();
      }
      // Waits up to 250 x 20 ms = 5 s for the first failure before queuing the second task, so the
      // two tasks run one after the other.
      for (int i = 0; i < 250 && !button.tagFailed; i++) Thread.sleep(20); // the first task fails
    }
    // The GONE update on second takes effect only when the main looper runs, so each pass idles
    // it.
    for (int i = 0; i < 250 && second.getVisibility() != View.GONE; i++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idle();
    }
    // Interrupting the worker ends it before the assertions.
    cache.worker.interrupt();
    assertEquals(View.GONE, second.getVisibility()); // the task after the failed one ran
    assertFalse(src.isRecycled()); // the failed Original showed the source itself
  }
}
