/*
 * A CustomTabsBinding for the service and component handed over when the service connects; the
 * constructor passes both to the superclass.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

/**
 * The binding made when the service connects.
 */
public final class CustomTabsSession extends CustomTabsBinding {
    public CustomTabsSession(ICustomTabsService service, ComponentName componentName, Context context) {
        super(service, componentName);
    }
}
