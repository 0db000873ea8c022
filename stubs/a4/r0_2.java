// Stand-in for the Google Mobile Ads SDK's view signal builders, under its obfuscated name: sizes and positions in dp.
package a4;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class r0_2 {
    /** Asset view signal: each asset view's frame, keyed by asset name. */
    public static JSONObject d(Context context, Map<String, WeakReference<View>> assets,
            Map<String, WeakReference<View>> clickables, View adView, ImageView.ScaleType scaleType) throws JSONException {
        JSONObject json = new JSONObject();
        if (assets != null) {
            for (Map.Entry<String, WeakReference<View>> entry : assets.entrySet()) {
                View view = entry.getValue().get();
                if (view != null) {
                    json.put(entry.getKey(), frame(context, view).put("clickable", clickables != null && clickables.containsKey(entry.getKey())));
                }
            }
        }
        return json;
    }

    /** Ad view signal: the ad view's frame. */
    public static JSONObject g(Context context, View adView) throws JSONException {
        return adView == null ? new JSONObject() : frame(context, adView);
    }

    /** Scroll view signal: whether the ad view sits in a ScrollView. */
    public static JSONObject f(View adView) throws JSONException {
        boolean inScrollView = false;
        for (ViewParent parent = adView == null ? null : adView.getParent(); parent != null; parent = parent.getParent()) {
            inScrollView |= parent instanceof ScrollView;
        }
        return new JSONObject().put("contained_in_scroll_view", inScrollView);
    }

    /** Lock screen signal: whether the keyguard is up. */
    public static JSONObject e(Context context, View adView) throws JSONException {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return new JSONObject().put("is_keyguard_locked", keyguard != null && keyguard.isKeyguardLocked());
    }

    /** Click signal: where the click ended and started. */
    public static JSONObject c(String clickType, Context context, Point end, Point start) throws JSONException {
        JSONObject json = new JSONObject().put("click_type", clickType);
        if (end != null) {
            json.put("x", dp(context, end.x)).put("y", dp(context, end.y));
        }
        if (start != null) {
            json.put("start_x", dp(context, start.x)).put("start_y", dp(context, start.y));
        }
        return json;
    }

    private static JSONObject frame(Context context, View view) throws JSONException {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect visible = new Rect();
        boolean shown = view.getGlobalVisibleRect(visible);
        return new JSONObject().put("x", dp(context, location[0])).put("y", dp(context, location[1]))
                .put("width", dp(context, view.getWidth())).put("height", dp(context, view.getHeight()))
                .put("visible", shown);
    }

    private static int dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
