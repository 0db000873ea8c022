/*
 * Opens the private preferences file named after the package plus "_preferences", the same name
 * Android uses for the default shared preferences.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's shared preferences. */
public final class PreferenceProvider {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
