/*
 * Builds a JSON object of four view signals from the client's j and p fields, plus a click signal
 * for one signal type. It passes that object and the type to the ss0 it receives, and returns the
 * future from that call. Before that it stores the ss0 in slot 0 of the shared array, where a
 * holder such as TaskRunner's type 0 task can later read it and queue it.
 */
package ads.internal;

import a4.r0_2;

import ads.internal.c_2;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import z4.bx1;
import z4.jw1;
import z4.ss0;

public final class SignalCollector implements jw1 {
    public final c_2 client;
    public final ss0[] signals;
    public final String signalType;

    public SignalCollector(c_2 client, ss0[] signals, String signalType) {
        this.client = client;
        this.signals = signals;
        this.signalType = signalType;
    }

    @Override
    public final bx1 e(Object obj) throws JSONException {
        c_2 client = this.client;
        ss0[] signals = this.signals;
        String signalType = this.signalType;
        ss0 signalSource = (ss0) obj;
        Objects.requireNonNull(client);
        signals[0] = signalSource;
        JSONObject assetViewSignal = r0_2.d(client.j, client.p.i, client.p.i, client.p.h, null);
        JSONObject adViewSignal = r0_2.g(client.j, client.p.h);
        JSONObject scrollViewSignal = r0_2.f(client.p.h);
        JSONObject lockScreenSignal = r0_2.e(client.j, client.p.h);
        JSONObject signalsJson = new JSONObject();
        signalsJson.put("asset_view_signal", assetViewSignal);
        signalsJson.put("ad_view_signal", adViewSignal);
        signalsJson.put("scroll_view_signal", scrollViewSignal);
        signalsJson.put("lock_screen_signal", lockScreenSignal);
        // Only the custom-rendered click signal type also carries click_signal, built from the
        // client's j, r and q fields.
        if ("google.afma.nativeAds.getPublisherCustomRenderedClickSignals".equals(signalType)) {
            signalsJson.put("click_signal", r0_2.c(null, client.j, client.r, client.q));
        }
        return signalSource.a(signalType, signalsJson);
    }
}
