// Stand-in for the Google Mobile Ads SDK's rewarded mediation initializer, under its obfuscated name.
package z4;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;

public class ib0 {
    public Object h;
    public Settings j;
    public AdapterSource k;

    public static class Settings {
        public Holder a;
    }

    public static class Holder {
        public final AtomicReference<ju> j = new AtomicReference<>();
    }

    public interface AdapterSource {
        j21 a(String adapterClass, JSONObject options) throws xh1;
    }
}
