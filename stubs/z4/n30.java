// Stand-in for the Google Mobile Ads SDK's logger, under its obfuscated name.
package z4;

import android.util.Log;

public final class n30 {
    private static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
