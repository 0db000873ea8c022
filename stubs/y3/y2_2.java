// Stand-in for the Google Mobile Ads SDK's MediaContent implementation, under its obfuscated name.
package y3;

import com.google.android.gms.ads.MediaContent;

public interface y2_2 extends MediaContent {
    /** getVideoController. */
    r3.q_2 a();
}
