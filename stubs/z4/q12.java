// Stand-in for Tink's TinkFipsUtil, under its obfuscated name.
package z4;

import java.util.logging.Logger;

public final class q12 {
    public static final Logger a = Logger.getLogger(q12.class.getName());
    /** useOnlyFips: nothing here restricts Tink to FIPS. */
    public static boolean a() {
        return false;
    }
}
