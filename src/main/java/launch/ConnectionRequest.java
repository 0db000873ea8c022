package launch;

import android.content.Context;
import android.net.Uri;

import tabholder.CustomTabsHolder;
import tabholder.SessionListener;

/**
 * A page to open in a Custom Tab once the holder's service connects. The context must be the
 * Activity that bound the service.
 */
public final class ConnectionRequest implements SessionListener {
    public final CustomTabsHolder holder;
    public final Context context;
    public final Uri uri;

    public ConnectionRequest(CustomTabsHolder holder, Context context, Uri uri) {
        this.holder = holder;
        this.context = context;
        this.uri = uri;
    }
}
