// Stand-in for R8's unboxed-enum helper, under its obfuscated name: enum values are stored as ordinal plus one, 0 being null.
package t;

public final class g_2 {
    /** ordinal. */
    public static int b(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
