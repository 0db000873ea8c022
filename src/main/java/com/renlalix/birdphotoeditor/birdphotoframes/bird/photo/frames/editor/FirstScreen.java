/*
 * Shows a full-screen splash that starts the mobile ads SDK and keeps the start button hidden
 * behind a spinner for 3.5 seconds. Tapping the button asks ConnectivityUtil to check the
 * connection, with a callback that opens HomeScreen in a fresh task. Between onResume and onPause,
 * an UpdateReceiver stays registered for ACTION_UPDATE_DATA by editing the BroadcastHub's two maps
 * directly under its lock. In the hub, receivers maps a receiver to its records and
 * receiversByAction maps an action to the records listening for it.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import com.brarerio.photo.editors.gallery.AdInitListener;
import network.ConnectivityUtil;
import broadcast.BroadcastHub;

public class FirstScreen extends Activity {

    public TextView startButton;
    public ProgressBar progressBar;
    public final UpdateReceiver updateReceiver = new UpdateReceiver();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The title feature has to be requested before setContentView, which is why this block
            // comes first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        setContentView(R.layout.frame_f_splash);

        try {
            // The activity is stored in ConnectivityUtil's static field before any connection
            // check runs.
            ConnectivityUtil.activity = this;
            MobileAds.initialize(FirstScreen.this, new AdInitListener());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        startButton = (TextView) findViewById(R.id.txtGO);

        progressBar = (ProgressBar) findViewById(R.id.spinKitView1);
        progressBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);


        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The callback is stored before checkConnection is called, so it is already in
                    // place when the check runs.
                    ConnectivityUtil.callback = new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(FirstScreen.this, HomeScreen.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    };
                    ConnectivityUtil.checkConnection(FirstScreen.this);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });

        Handler handler = new Handler();
        // After 3500 ms the spinner is swapped for the start button; any exception raised here is
        // ignored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    progressBar.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {

                }
            }
        }, 3500);


    }


    @Override
    public final void onPause() {
        BroadcastHub hub = BroadcastHub.getInstance(this);
        UpdateReceiver receiver = this.updateReceiver;
        // Unregister the update receiver from the local broadcast hub
        synchronized (hub.lock) {
            // Removing the receiver's entry returns all its records; each is marked dead and taken
            // out of every action list its filter names.
            ArrayList<BroadcastHub.ReceiverRecord> records = hub.receivers.remove(receiver);
            if (records != null) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    BroadcastHub.ReceiverRecord record = records.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList<BroadcastHub.ReceiverRecord> actionRecords = hub.receiversByAction.get(action);
                        if (actionRecords != null) {
                            // This runs from the end, so removing by index does not skip the
                            // element that shifts into the freed slot.
                            for (int k = actionRecords.size() - 1; k >= 0; k--) {
                                BroadcastHub.ReceiverRecord actionRecord = actionRecords.get(k);
                                if (actionRecord.receiver == receiver) {
                                    actionRecord.dead = true;
                                    actionRecords.remove(k);
                                }
                            }
                            // An action left with no records loses its key; when this screen was
                            // the only ACTION_UPDATE_DATA listener, that entry disappears.
                            if (actionRecords.size() <= 0) {
                                hub.receiversByAction.remove(action);
                            }
                        }
                    }
                }
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BroadcastHub hub = BroadcastHub.getInstance(this);
        UpdateReceiver receiver = this.updateReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // Register the update receiver with the local broadcast hub
        synchronized (hub.lock) {
            // Each resume adds one new record to both maps and the next pause removes all of them,
            // so alternating calls leave one record while the screen is visible.
            BroadcastHub.ReceiverRecord record = new BroadcastHub.ReceiverRecord(filter, receiver);
            ArrayList<BroadcastHub.ReceiverRecord> records = hub.receivers.get(receiver);
            if (records == null) {
                records = new ArrayList<>(1);
                hub.receivers.put(receiver, records);
            }
            records.add(record);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<BroadcastHub.ReceiverRecord> actionRecords = hub.receiversByAction.get(action);
                if (actionRecords == null) {
                    actionRecords = new ArrayList<>(1);
                    hub.receiversByAction.put(action, actionRecords);
                }
                actionRecords.add(record);
            }
        }
    }
}
