package appbase;

import android.content.Context;

/** Installs secondary dex files; the platform (API 21 and up) loads them itself, so nothing is left to do. */
public final class DexInstaller {
    public static void install(Context context) {
    }
}
