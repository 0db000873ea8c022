package tabholder;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

import app.customtabs.CustomTabsConnection;

/**
 * The service connection of a holder. It holds it weakly, so a pending connection does not keep
 * the holder alive.
 */
public final class ServiceConnectionRef extends CustomTabsConnection {
    public final WeakReference<CustomTabsHolder> ref;

    public ServiceConnectionRef(CustomTabsHolder holder) {
        this.ref = new WeakReference<>(holder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CustomTabsHolder holder = ref.get();
        if (holder != null) {
            holder.session = null;
            holder.record = null;
        }
    }
}
