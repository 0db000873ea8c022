// Stand-in for the Custom Tabs callback AIDL interface (androidx.browser's): a session's handle.
package android.support.customtabs;

import android.os.IInterface;

public interface ICustomTabsCallback extends IInterface {
    String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";
}
