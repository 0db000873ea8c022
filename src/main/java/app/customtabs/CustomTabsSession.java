package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.support.customtabs.ICustomTabsService;

/**
 * The binding made when the service connects, with the application context it was made for.
 */
public final class CustomTabsSession extends CustomTabsBinding {
    public final Context context;

    public CustomTabsSession(ICustomTabsService service, ComponentName componentName, Context context) {
        super(service, componentName);
        this.context = context;
    }
}
