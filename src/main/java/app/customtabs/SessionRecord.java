/*
 * Keeps the callback binder of an accepted session, which CustomTabsIntent.Builder puts into the
 * session extra.
 */
package app.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A session the service accepted.
 */
public final class SessionRecord {
    public final SessionCallback callback;

    public SessionRecord(ICustomTabsService service, SessionCallback callback, ComponentName componentName) {
        this.callback = callback;
    }
}
