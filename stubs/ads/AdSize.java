// Stand-in for the Google Mobile Ads SDK's AdSize, under a look-alike name.
package ads;

import android.content.Context;

public final class AdSize {
    AdSize() {
    }

    public static AdSize forWidth(Context context, int width) {
        return new AdSize();
    }

    public static AdSize a(Context context, int width) {
        return new AdSize();
    }
}
