// Stand-in for the Google Mobile Ads SDK's AdSize, under its obfuscated name.
package r3;

import android.content.Context;

public final class f_2 {
    f_2() {
    }

    public static f_2 a(Context context, int width) {
        return new f_2();
    }
}
