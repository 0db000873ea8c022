// Stand-in for the Google Mobile Ads SDK's NativeAd implementation, under its obfuscated name.
package z4;

import android.graphics.drawable.Drawable;

public abstract class yw extends f4.b_2 {
    /** The icon; null when the ad has none. */
    public Image c;

    public static final class Image {
        public Drawable b;
    }
}
