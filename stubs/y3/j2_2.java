package y3;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Google Mobile Ads SDK's AdRequest internals, under its obfuscated name. */
public final class j2_2 {
    public final Collection<String> testDevices;

    public j2_2(i2_2 builder) {
        testDevices = new ArrayList<>(builder.d);
    }
}
