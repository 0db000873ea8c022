// Stand-in for Kotlin's Intrinsics, under its obfuscated name: the null check of a parameter.
package w;

public final class d_2 {
    public static void i(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
