// Stand-in for the Google Mobile Ads SDK's AdRequest builder internals, under its obfuscated name.
package y3;

import java.util.Collection;
import java.util.HashSet;

public final class i2_2 {
    /** The test devices. */
    public final Collection<String> d = new HashSet<>();
}
