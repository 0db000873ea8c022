/*
 * Delivers intents to receivers inside the process on the main thread. Registrations are indexed
 * two ways, by receiver and by action, and each queued broadcast carries the records it matched
 * when it was queued. Any thread may change the three collections while holding lock. Message 1 on
 * the handler then drains the queue through deliverPending.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Broadcasts inside the app. Callers register into receivers and receiversByAction and queue into
 * pendingBroadcasts, all under lock; the handler delivers the queue on the main looper.
 */
public final class BroadcastHub {
    /**
     * One hub per process, created lazily by getInstance.
     */
    private static BroadcastHub instance;

    public final Context context;
    public final Object lock = new Object();
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();
    public final ArrayList<PendingBroadcast> pendingBroadcasts = new ArrayList<>();
    public final Handler handler;

    public static class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean registered;
        public boolean dead;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    public static class PendingBroadcast {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public PendingBroadcast(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    /**
     * The handler is bound to the main looper, so deliverPending and every onReceive run on the
     * main thread, whatever thread posted message 1.
     */
    private BroadcastHub(Context context) {
        this.context = context;
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Synchronizing on the class keeps two threads from building two hubs, and only the
     * application context is stored.
     */
    public static BroadcastHub getInstance(Context context) {
        synchronized (BroadcastHub.class) {
            if (instance == null) {
                instance = new BroadcastHub(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Loops until the queue is empty, so broadcasts queued while one batch is being delivered also
     * go out before it returns.
     */
    private void deliverPending() {
        while (true) {
            PendingBroadcast[] broadcasts;
            synchronized (lock) {
                if (pendingBroadcasts.isEmpty()) {
                    return;
                }
                // The batch is copied and the queue cleared under lock, and receivers run after
                // the lock is released. Other threads can therefore register or queue while
                // receivers run, and the array being walked cannot change under the loop.
                broadcasts = pendingBroadcasts.toArray(new PendingBroadcast[0]);
                pendingBroadcasts.clear();
            }
            for (PendingBroadcast broadcast : broadcasts) {
                for (ReceiverRecord record : broadcast.receivers) {
                    // A receiver that unregistered after the broadcast was queued gets nothing.
                    if (!record.dead) {
                        record.receiver.onReceive(context, broadcast.intent);
                    }
                }
            }
        }
    }
}
