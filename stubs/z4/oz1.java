// Stand-in for Tink's AesEaxParameters.Variant, under its obfuscated name.
package z4;

public final class oz1 {
    /** TINK. */
    public static final oz1 b = new oz1();
    /** CRUNCHY. */
    public static final oz1 c = new oz1();
    /** NO_PREFIX. */
    public static final oz1 d = new oz1();

    private oz1() {
    }
}
