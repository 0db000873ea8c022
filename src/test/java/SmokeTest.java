import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void res() {
    assertEquals("Bird Photo Frames", RuntimeEnvironment.getApplication().getString(com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R.string.app_name));
  }
}
