package ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads SDK's AdSize, under a look-alike name: an adaptive banner size of a given width in dp. */
public final class AdSize {
    public final int width;

    AdSize(int width) {
        this.width = width;
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize(width);
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
