package o6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UMP consent SDK's ConsentDebugSettings, under its obfuscated name: the test devices. */
public final class a_2 {
    public final List<String> testDeviceHashedIds;

    a_2(List<String> testDeviceHashedIds) {
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public static final class a_3 {
        public final List<String> a = new ArrayList<>();

        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2(new ArrayList<>(a));
        }
    }
}
