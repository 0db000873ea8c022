package tabholder;

import app.customtabs.CustomTabsBinding;
import app.customtabs.SessionRecord;

/**
 * The state of one Custom Tabs connection: the binding, the session, who waits for it and the
 * service connection to unbind.
 */
public final class CustomTabsHolder {
    public CustomTabsBinding session;
    public SessionRecord record;
    public SessionListener listener;
    public ServiceConnectionRef connection;
}
