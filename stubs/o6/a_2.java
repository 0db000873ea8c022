// Stand-in for the UMP consent SDK's ConsentDebugSettings, under its obfuscated name.
package o6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    a_2() {
    }

    public static final class a_3 {
        public final List<String> a = new ArrayList<>();

        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
