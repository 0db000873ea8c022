/*
 * Wraps Context.startActivity so callers can pass launch options; a null Bundle starts the
 * activity without any options.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class PermissionChecker {
    /**
     * Starts an activity with optional launch options.
     */
    public static final class Launcher {
        public static void launch(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
