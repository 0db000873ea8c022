/*
 * Walks the launch path: the splash screen shows GO after a delay, GO opens the home screen, and
 * each home button starts its screen, which open() then builds to prove it comes up. The editor
 * button goes through the photo picker and starts the editor only on an OK result carrying a path.
 * Back on home opens the exit screen.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.brarerio.photo.editors.gallery.SelectPhotos;
import com.brarerio.photo.editors.main.MyEditors;
import com.brarerio.photo.frames.screen.OnPicFrame;
import com.brarerio.photo.frames.screen.TwoPicFrame;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.Activity_Exit;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.SavedImages;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.FirstScreen;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.HomeScreen;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Issue 2: the launcher reaches the home screen through GO, and Home's buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class ShellStartTest {

    @Test
    public void goReachesHomeWhoseButtonsOpenTheirScreens() {
        FirstScreen splash = Robolectric.buildActivity(FirstScreen.class).setup().get();
        View go = splash.findViewById(R.id.txtGO);
        assertEquals(View.GONE, go.getVisibility());
        // GO stays hidden until the main looper clock is advanced; 3.5 seconds is enough to reach
        // the delayed post that shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), toHome.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, toHome).setup().get();
        ShadowActivity shadow = shadowOf(home);
        int[] buttons = {R.id.homeFrame1, R.id.homeFrame2, R.id.homeCreations};
        Class<?>[] screens = {OnPicFrame.class, TwoPicFrame.class, SavedImages.class};
        // getNextStartedActivity pops the queue, so each click's intent is read once and the next
        // button starts from an empty queue.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], open(shadow.getNextStartedActivity()).getClass());
        }

        // The editor opens on the photo that the picker hands back, and only then.
        home.findViewById(R.id.homeEditor).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(SelectPhotos.class, open(pick).getClass());
        // A cancelled pick starts nothing; an OK result hands imgUrl on to the editor as its path
        // extra.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", "/photos/bird.jpg"));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(MyEditors.class, open(editor).getClass());
        assertEquals("/photos/bird.jpg", editor.getStringExtra("path"));

        // Back on home opens the exit screen and finishes home.
        home.onBackPressed();
        assertEquals(Activity_Exit.class, open(shadow.getNextStartedActivity()).getClass());
        assertTrue(home.isFinishing());
    }

    /** Opens the screen an Intent names, as the system would: it must come up without crashing. */
    private static Activity open(Intent intent) {
        try {
            // The class named by the intent is loaded and checked to be an Activity before it is
            // built.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The same intent is passed so the screen sees its extras; idling runs its posted
            // start-up work so that a crash there fails the test.
            Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
