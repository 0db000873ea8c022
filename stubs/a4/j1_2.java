// Stand-in for the Google Mobile Ads SDK's shared ad settings, under its obfuscated name.
package a4;

import java.util.HashMap;

public final class j1_2 {
    private final AppSettings appSettings = new AppSettings();

    public AppSettings f() {
        return appSettings;
    }

    public static final class AppSettings {
        /** Mediation configurations by ad unit; none is ever downloaded. */
        public final HashMap<String, z4.fu> c = new HashMap<>();
    }
}
