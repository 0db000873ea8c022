package app.customtabs;

import android.content.Intent;
import android.os.Bundle;

/**
 * The VIEW intent that opens a page in a Custom Tab. The session extra must be present, even
 * without a session, for the browser to show a Custom Tab.
 */
public final class CustomTabsIntent {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder(SessionRecord session) {
            Bundle extras = new Bundle();
            extras.putBinder(EXTRA_SESSION, session == null ? null : session.callback);
            intent.putExtras(extras);
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
