// Stand-in for the Google Mobile Ads SDK's native ad renderer state, under its obfuscated name.
package ads.internal;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class c_2 {
    /** The ad types whose signals are collected. */
    public static final ArrayList K = new ArrayList();

    public Context j;
    public Views p;
    /** Where the last click ended and started. */
    public Point q, r;
    public z4.ji1 l;

    /** The ad's own view and its asset views by name. */
    public static class Views {
        public View h;
        public Map<String, WeakReference<View>> i;
    }
}
