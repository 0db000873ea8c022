/*
 * Runs one of seven kinds of work, chosen by the type integer: queueing a signal future,
 * initializing mediation adapters, forwarding a message, forwarding an update, releasing an
 * AudioTrack, reporting an event, or notifying a load callback. The three-argument constructor
 * sets type, target and argument directly, while the two-argument one fixes type 6, which falls to
 * the default branch. run casts target and argument to whatever its branch expects and keeps no
 * state between runs.
 */
package ads.internal;

import a4.j1_2;

import android.media.AudioTrack;

import ads.internal.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import z4.av0;
import z4.bk1;
import z4.bx1;
import z4.dt2;
import z4.ek2;
import z4.et2;
import z4.eu;
import z4.f22;
import z4.fu;
import z4.gm2;
import z4.ib0;
import z4.ii1;
import z4.j21;
import z4.ji1;
import z4.ju;
import z4.ki2;
import z4.lh2;
import z4.lm1;
import z4.n30;
import z4.r31;
import z4.sk2;
import z4.ss0;
import z4.uj1;
import z4.xh1;

public final class TaskRunner implements Runnable {
    /**
     * Values 0 through 5 have their own cases; every other value, including 6, runs
     * notifyCallback.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * target and argument are stored untyped, so a mismatch with the types the chosen branch casts
     * to only shows up as a ClassCastException when run executes.
     */
    public TaskRunner(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Reads the holder's j under the holder's i lock and calls it with the load result while still
     * holding that lock; a null j means nothing is notified.
     */
    private void notifyCallback() {
        synchronized (((k5.o_2) argument).i) {
            k5.c_2 callback = ((k5.o_2) argument).j;
            if (callback != null) {
                callback.c((k5.g_2) target);
            }
        }
    }

    @Override
    public final void run() {
        int i = this.type;
        TaskRunner owner = this;
        Object target = owner.target;
        // The task type chosen at construction decides which work runs.
        switch (i) {
            case 0:
                c_2 state = (c_2) target;
                ss0[] signals = (ss0[]) owner.argument;
                Objects.requireNonNull(state);
                ss0 signalSource = signals[0];
                // An empty slot 0 means no source was stored, so nothing is queued; otherwise the
                // wrapped future goes to the front of the queue, with the queue object as the
                // lock.
                if (signalSource != null) {
                    ji1 queue = state.l;
                    bx1 future = f22.v(signalSource);
                    synchronized (queue) {
                        queue.a.addFirst(future);
                    }
                }
                return;
            case 1:
                ib0 initializer = (ib0) target;
                Runnable callback = (Runnable) owner.argument;
                Objects.requireNonNull(initializer);
                r4.m_2.c("Adapters must be initialized on the main thread.");
                HashMap<String, fu> adapterConfigs = ((j1_2) x3.s.C.g.c()).f().c;
                // With no adapter configurations the callback is not run either, and the task ends
                // here.
                if (!adapterConfigs.isEmpty()) {
                    if (callback != null) {
                        // A failing callback is logged and ends the task before any adapter is
                        // initialized.
                        try {
                            callback.run();
                        } catch (Throwable th) {
                            n30.h("Could not initialize rewarded ads.", th);
                            return;
                        }
                    }
                    // Adapters are initialized only when the AtomicReference behind
                    // initializer.j.a.j holds a non-null value; otherwise the task stops after the
                    // callback.
                    if (((ju) ((AtomicReference) initializer.j.a.j).get()) != null) {
                        // Collect the settings of each adapter class across all configurations.
                        HashMap<String, List<String>> adapterParams = new HashMap<>();
                        for (fu config : adapterConfigs.values()) {
                            Iterator specIterator = config.a.iterator();
                            while (specIterator.hasNext()) {
                                eu spec = (eu) specIterator.next();
                                String setting = spec.g;
                                Iterator nameIterator = spec.a.iterator();
                                while (nameIterator.hasNext()) {
                                    String adapterClass = (String) nameIterator.next();
                                    // Every named adapter class gets a list even when its spec has
                                    // no setting, and a class named in several specs gathers all
                                    // their settings: two specs naming one class with settings "a"
                                    // and null give it ["a"].
                                    if (!adapterParams.containsKey(adapterClass)) {
                                        adapterParams.put(adapterClass, new ArrayList());
                                    }
                                    if (setting != null) {
                                        ((List) adapterParams.get(adapterClass)).add(setting);
                                    }
                                }
                            }
                        }
                        JSONObject options = new JSONObject();
                        for (Map.Entry<String, List<String>> entry : adapterParams.entrySet()) {
                            String adapterName = (String) entry.getKey();
                            try {
                                j21 adapterEntry = initializer.k.a(adapterName, options);
                                if (adapterEntry != null) {
                                    ii1 adapter = (ii1) adapterEntry.b;
                                    // Adapters whose a() returns true are skipped, as are those
                                    // whose N() returns false.
                                    if (!adapter.a()) {
                                        boolean eligible;
                                        try {
                                            eligible = adapter.a.N();
                                        } catch (Throwable th) {
                                            // Failures of N and P0 are wrapped in xh1, so the
                                            // catch below logs them for that adapter and the loop
                                            // moves on to the next class.
                                            throw new xh1(th);
                                        }
                                        if (eligible) {
                                            try {
                                                adapter.a.P0(new x4.b_2(initializer.h), (r31) adapterEntry.c, (List) entry.getValue());
                                            } catch (Throwable th) {
                                                throw new xh1(th);
                                            }
                                            n30.b("Initialized rewarded video mediation adapter " + adapterName);
                                        }
                                    }
                                }
                            } catch (xh1 e) {
                                n30.h("Failed to initialize rewarded video mediation adapter \"" + adapterName + "\"", e);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                av0 receiver = (av0) target;
                String message = (String) owner.argument;
                receiver.c.n(message);
                return;
            case 3:
                bk1 notifier = (bk1) target;
                uj1 update = (uj1) owner.argument;
                notifier.f.c.o(update);
                return;
            case 4:
                AudioTrack audioTrack = (AudioTrack) target;
                z4.h0_2 releaseSignal = (z4.h0_2) owner.argument;
                Object lock = gm2.V;
                // The finally block signals releaseSignal and decrements the pending count even
                // when flush or release throws, so a failure cannot keep the executor alive.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    releaseSignal.c();
                    // The shared release executor is shut down once no release is pending.
                    synchronized (gm2.V) {
                        if (--gm2.X == 0) {
                            gm2.W.shutdown();
                            gm2.W = null;
                        }
                    }
                }
                return;
            case 5:
                dt2 dispatcher = (dt2) target;
                lh2 payload = (lh2) owner.argument;
                Objects.requireNonNull(dispatcher);
                // The empty block acquires and releases the payload's monitor, so this thread
                // waits for any other thread holding that lock to leave it before reporting.
                synchronized (payload) {
                }
                et2 sink = dispatcher.b;
                int ignored = lm1.a;
                ki2 wrapper = (ki2) sink;
                sk2 collector = (sk2) wrapper.h.p;
                ek2 eventInfo = collector.G();
                collector.D(eventInfo, 1020, new a3.b_2(eventInfo, payload, 3));
                Objects.requireNonNull(wrapper.h);
                Objects.requireNonNull(wrapper.h);
                return;
            default:
                notifyCallback();
                return;
        }
    }

    public TaskRunner(k5.o_2 callbackHolder, k5.g_2 loadResult) {
        this.type = 6;
        this.argument = callbackHolder;
        this.target = loadResult;
    }
}
