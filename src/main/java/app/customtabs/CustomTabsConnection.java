/*
 * Opens a Custom Tabs browser page once the Custom Tabs service binds, then lets the binding go.
 * The binder is wrapped in a session and stored on the holder reached through the connection's
 * reference, and the browser is warmed up. If that holder has a listener, it is treated as the
 * pending request. Its holder gets a session record if it has a session but no record yet. An
 * intent is built from that record, aimed at the package from PackageNames and the request's URI,
 * and launched. The service is then unbound and the holder's session, record and connection are
 * cleared. appContext must be set before the service connects.
 */
package app.customtabs;

import android.support.customtabs.ICustomTabsService;
import launch.ConnectionRequest;
import browserpackage.PackageNames;
import compat.PermissionChecker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import tabholder.CustomTabsHolder;
import tabholder.ServiceConnectionRef;
import tabholder.SessionListener;

public abstract class CustomTabsConnection implements ServiceConnection {
    /**
     * Must be assigned before the service connects: onServiceConnected throws without it and hands
     * it to each new session.
     */
    public Context appContext;

    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        if (this.appContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        CustomTabsSession session = new CustomTabsSession(ICustomTabsService.Stub.asInterface(binder), componentName, this.appContext);
        // The cast needs every concrete instance to be a ServiceConnectionRef; if the holder is
        // already gone, the new session is dropped and nothing is launched.
        CustomTabsHolder holder = ((ServiceConnectionRef) this).ref.get();
        if (holder != null) {
            holder.session = session;
            try {
                // Flags 0; a RemoteException is ignored, so a failed warmup still goes on to the
                // launch below.
                session.service.warmup(0);
            } catch (RemoteException ignored) {
            }
            SessionListener sessionListener = holder.listener;
            if (sessionListener != null) {
                // The request carries its own holder, and the intent is built from that holder's
                // session and record rather than from the holder above.
                ConnectionRequest connectionRequest = (ConnectionRequest) sessionListener;
                CustomTabsHolder customTabsHolder = connectionRequest.holder;
                CustomTabsBinding customTabsBinding = customTabsHolder.session;
                SessionRecord record = null;
                if (customTabsBinding != null) {
                    // An existing session record is kept as it is
                    if (customTabsHolder.record == null) {
                        SessionCallback sessionCallback = new SessionCallback();
                        try {
                            // If newSession returns false or throws, record stays null, and the
                            // builder below gets a null record.
                            if (customTabsBinding.service.newSession(sessionCallback)) {
                                record = new SessionRecord(customTabsBinding.service, sessionCallback, customTabsBinding.componentName);
                            }
                        } catch (RemoteException ignored) {
                        }
                        customTabsHolder.record = record;
                    }
                } else {
                    // Without a session, any old record is cleared so the intent is not tied to a
                    // stale session.
                    customTabsHolder.record = null;
                }
                CustomTabsIntent intent = new CustomTabsIntent.Builder(customTabsHolder.record).build();
                Intent parsedBrowserIntent = intent.intent;
                String packageName = PackageNames.getPackageName(connectionRequest.context);
                parsedBrowserIntent.setPackage(packageName);
                parsedBrowserIntent.setData(connectionRequest.uri);

                PermissionChecker.Launcher.launch(connectionRequest.context, parsedBrowserIntent, null);

                // The request's context must be an Activity; the cast runs only after the browser
                // intent has already been launched.
                Activity activity = (Activity) connectionRequest.context;
                ServiceConnectionRef connection = customTabsHolder.connection;
                // A null connection means the service was already unbound, so unbinding and
                // clearing are skipped.
                if (connection != null) {
                    activity.unbindService(connection);
                    customTabsHolder.session = null;
                    customTabsHolder.record = null;
                    customTabsHolder.connection = null;
                }
            }
        }
    }
}
