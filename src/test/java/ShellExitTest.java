/*
 * Covers the exit screen and the install-referrer path. The exit screen's buttons either just
 * finish or open the home screen. Its rating dialog thanks a two-star rating and opens the store
 * page for four or five stars, and its more-apps list is filled from JSON fetched over HTTP from a
 * local server. An install-referrer broadcast stores the first referrer and a time in preferences
 * and delivers ACTION_UPDATE_DATA through BroadcastHub to live receivers; the splash screen
 * registers its receiver there and drops it on pause.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.Activity_Exit;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.FirstScreen;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.HomeScreen;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.PackageStatusReceiver;
import com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.R;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdConfig;
import broadcast.BroadcastHub;
import prefs.PreferenceProvider;

/** Issue 5: the exit screen's buttons and rating, its more-apps list, and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class ShellExitTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A fresh screen is built for each step, because the previous one has already been finished.
     */
    private Activity_Exit exitScreen() {
        return Robolectric.buildActivity(Activity_Exit.class).setup().get();
    }

    @Test
    public void exitHomeAndRatingOutcomes() {
        Activity_Exit exit = exitScreen();
        exit.findViewById(R.id.exit_app1).performClick();
        assertTrue(exit.isFinishing());
        assertNull(shadowOf(exit).getNextStartedActivity());

        exit = exitScreen();
        exit.findViewById(R.id.exit_enter1).performClick();
        assertEquals(HomeScreen.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        exit = exitScreen();
        exit.findViewById(R.id.ratemoreApps).performClick();
        RatingBar stars = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rateStars);
        // Two stars only shows a thank-you toast; five stars opens the store app through a market:
        // URI built from the package name.
        stars.setRating(2);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
        stars.setRating(5);
        String page = "details?id=" + app.getPackageName();
        assertEquals(Uri.parse("market://" + page), shadowOf(exit).getNextStartedActivity().getData());

        // Without a store app the market: link fails and the web address opens instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        stars.setRating(4);
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsListComesFromTheServedJsonAndStaysEmptyWhenTheFetchFails() throws Exception {
        // Port 0 asks for any free loopback port; the handler serves the test resource at
        // /ads/adsfile.json and then closes the exchange.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/adsfile.json", exchange -> {
            try (InputStream in = getClass().getResourceAsStream("/shell/adsfile.json")) {
                byte[] body = in.readAllBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Background work runs inline, but AsyncTask still delivers its result through the main
        // looper, hence the idle after each execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // The screen's own address cannot be decoded, so its first fetch fails: an empty list.
            Activity_Exit exit = exitScreen();
            RecyclerView list = exit.findViewById(R.id.adsViews123);
            assertEquals(0, list.getAdapter().getItemCount());

            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // No context matches paths under /missing/, so the server answers 404 and the list
            // stays empty.
            exit.adsBaseUrl = base + "missing/";
            exit.new AdsLoadTask().execute();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, list.getAdapter().getItemCount());

            exit.adsBaseUrl = base;
            exit.new AdsLoadTask().execute();
            shadowOf(Looper.getMainLooper()).idle();
            // The served file yields four entries.
            assertEquals(4, list.getAdapter().getItemCount());
            // The first two entries keep their places; the others are shuffled.
            assertEquals(Arrays.asList("Alpha Frames", "Beta Collage"), AdConfig.titles.subList(0, 2));
            assertEquals(new HashSet<>(Arrays.asList("Gamma Stickers", "Delta Text")), new HashSet<>(AdConfig.titles.subList(2, 4)));
            assertEquals("market://details?id=test.alpha", AdConfig.storeLinks.get(0));

            // RecyclerView creates its item views only in a layout pass, so it is measured and
            // laid out before the first card is clicked.
            list.measure(1000, 1000);
            list.layout(0, 0, 1000, 1000);
            list.getChildAt(0).findViewById(R.id.cardview123).performClick();
            assertEquals(Uri.parse("market://details?id=test.alpha"), shadowOf(exit).getNextStartedActivity().getData());
        } finally {
            ShadowPausedAsyncTask.reset();
            server.stop(0);
        }
    }

    @Test
    public void referrerIsStoredOnceAndDeliveredOnlyToRegisteredReceivers() {
        ActivityController<FirstScreen> splash = Robolectric.buildActivity(FirstScreen.class).setup();
        BroadcastHub hub = BroadcastHub.getInstance(app);
        // The splash screen registers its update receiver during setup; the record list for this
        // action is edited directly below.
        List<BroadcastHub.ReceiverRecord> records = hub.receiversByAction.get("ACTION_UPDATE_DATA");
        assertTrue(records.stream().anyMatch(r -> r.receiver == splash.get().updateReceiver));

        List<String> kept = new ArrayList<>(), gone = new ArrayList<>();
        BroadcastHub.ReceiverRecord keptRecord = record(kept), goneRecord = record(gone);
        records.add(keptRecord);
        records.add(goneRecord);
        PackageStatusReceiver receiver = new PackageStatusReceiver();
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "first"));
        goneRecord.dead = true; // unregistered before the queued broadcast is delivered
        receiver.onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "second"));
        // Only INSTALL_REFERRER counts, so the third broadcast adds neither a delivery nor a
        // stored value.
        receiver.onReceive(app, new Intent("some.other.ACTION").putExtra("referrer", "third"));
        // Delivery is posted, so nothing arrives until the main looper is idled.
        assertTrue(kept.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Both referrer broadcasts reach the live record, yet only the first referrer is stored;
        // the dead record receives nothing.
        assertEquals(Arrays.asList("ACTION_UPDATE_DATA", "ACTION_UPDATE_DATA"), kept);
        assertTrue(gone.isEmpty());
        assertEquals("first", PreferenceProvider.getPreferences(app).getString("REFERRER_DATA", null));
        long date = PreferenceProvider.getPreferences(app).getLong("REFERRER_DATE", 0);
        assertTrue(date > 0);

        // The test's own records are removed before pausing, so that only the splash receiver's
        // removal is checked.
        records.remove(keptRecord);
        records.remove(goneRecord);
        splash.pause();
        // Passes whether the hub drops the action's entry or keeps a list without the splash
        // receiver.
        assertFalse(hub.receiversByAction.containsKey("ACTION_UPDATE_DATA")
                && hub.receiversByAction.get("ACTION_UPDATE_DATA").stream().anyMatch(r -> r.receiver == splash.get().updateReceiver));
    }

    /**
     * Builds a hub record for ACTION_UPDATE_DATA whose receiver appends each action it receives to
     * the given list.
     */
    private static BroadcastHub.ReceiverRecord record(List<String> got) {
        return new BroadcastHub.ReceiverRecord(new IntentFilter("ACTION_UPDATE_DATA"), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent.getAction());
            }
        });
    }
}
