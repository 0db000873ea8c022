// Stand-in for the Custom Tabs service AIDL interface (androidx.browser's).
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    boolean warmup(long flags) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    /**
     * This Stub has no constructor calling attachInterface and no onTransact, unlike generated
     * AIDL stubs. A subclass is therefore not found by asInterface as a local object and handles
     * neither warmup nor newSession transactions.
     */
    abstract class Stub extends Binder implements ICustomTabsService {
        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICustomTabsService ? (ICustomTabsService) local : new Proxy(binder);
        }
    }

    /** Calls a service in another process: warmup is transaction 2, newSession 3. */
    final class Proxy implements ICustomTabsService {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public boolean warmup(long flags) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(flags);
            return call(IBinder.FIRST_CALL_TRANSACTION + 1, data);
        }

        @Override
        public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            return call(IBinder.FIRST_CALL_TRANSACTION + 2, data);
        }

        private boolean call(int code, Parcel data) throws RemoteException {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, data, reply, 0);
                reply.readException();
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
