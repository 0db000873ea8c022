package z4;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/** Stand-in for Tink's TinkFipsUtil, under its obfuscated name. */
public final class q12 {
    public static final Logger a = Logger.getLogger(q12.class.getName());
    private static final AtomicBoolean restrictedToFips = new AtomicBoolean(false);

    /** useOnlyFips. */
    public static boolean a() {
        return restrictedToFips.get();
    }
}
