package network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, and the gate that the screens pass through before they go on:
 * where the app would first show an interstitial ad, it runs the stored continuation. No ad is
 * shown here, so the continuation runs at once, online or not.
 */
public final class ConnectivityUtil {
    public static Activity activity;
    public static Runnable callback;
    public static Runnable listener;
    public static OnInterstitialAdClosedListener onAdClosedListener;

    public interface OnInterstitialAdClosedListener {
        void onAdClosed();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static void checkConnection(Activity activity) {
        ConnectivityUtil.activity = activity;
        start(activity);
    }

    public static void start(Activity activity) {
        if (callback != null) {
            callback.run();
        }
    }

    public static void check(Activity activity) {
        if (listener != null) {
            listener.run();
        }
    }

    public static void showInterstitial(Activity activity) {
        if (onAdClosedListener != null) {
            onAdClosedListener.onAdClosed();
        }
    }
}
