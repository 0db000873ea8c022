package app.customtabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A bound Custom Tabs service and the component it runs in.
 */
public class CustomTabsBinding {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public CustomTabsBinding(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }
}
