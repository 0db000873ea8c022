/*
 * A Binder that is its own session callback: attachInterface makes a local query under DESCRIPTOR
 * return this object, and asBinder returns it too.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

/**
 * Identifies one session to the service.
 */
public final class SessionCallback extends Binder implements ICustomTabsCallback {
    public SessionCallback() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
