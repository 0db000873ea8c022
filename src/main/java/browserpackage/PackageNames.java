package browserpackage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

/**
 * Picks the browser for Custom Tabs: the default browser if it has a Custom Tabs service, else the
 * first browser that has one, else null.
 */
public final class PackageNames {
    public static String getPackageName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        ResolveInfo defaultInfo = pm.resolveActivity(view, 0);
        String defaultPackage = defaultInfo == null ? null : defaultInfo.activityInfo.packageName;
        String first = null;
        for (ResolveInfo info : pm.queryIntentActivities(view, 0)) {
            String packageName = info.activityInfo.packageName;
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName);
            if (pm.resolveService(service, 0) != null) {
                if (packageName.equals(defaultPackage)) {
                    return packageName;
                }
                if (first == null) {
                    first = packageName;
                }
            }
        }
        return first;
    }
}
