package r3;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK's AdSize, under its obfuscated name: an adaptive banner size of a given width in dp. */
public final class f_2 {
    public final int width;

    f_2(int width) {
        this.width = width;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width);
    }
}
