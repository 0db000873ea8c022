// Stand-in for the Google Mobile Ads SDK's service registry, under its obfuscated name.
package x3;

public final class s {
    public static final Registry C = new Registry();

    public static final class Registry {
        public final Settings g = new Settings();
    }

    public static final class Settings {
        private final a4.j1_2 settings = new a4.j1_2();

        /** The ad settings held for the app. */
        public Object c() {
            return settings;
        }
    }
}
