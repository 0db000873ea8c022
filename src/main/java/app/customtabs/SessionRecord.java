package app.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A session the service accepted.
 */
public final class SessionRecord {
    public final ICustomTabsService service;
    public final SessionCallback callback;
    public final ComponentName componentName;

    public SessionRecord(ICustomTabsService service, SessionCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
