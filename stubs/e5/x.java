// Stand-in for the UMP consent SDK's UserMessagingPlatform, under its obfuscated name: one consent information per app.
package e5;

import android.content.Context;

public final class x {
    private static final x INSTANCE = new x();
    private final k1_2 consentInformation = new k1_2();

    public static x a(Context context) {
        return INSTANCE;
    }

    public k1_2 b() {
        return consentInformation;
    }
}
