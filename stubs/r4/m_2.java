// Stand-in for the Play services Preconditions, under its obfuscated name.
package r4;

import android.os.Looper;

public final class m_2 {
    /** checkMainThread. */
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
