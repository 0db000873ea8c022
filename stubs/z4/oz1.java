package z4;

/** Stand-in for Tink's AesEaxParameters.Variant, under its obfuscated name. */
public final class oz1 {
    public static final oz1 b = new oz1("TINK");
    public static final oz1 c = new oz1("CRUNCHY");
    public static final oz1 d = new oz1("NO_PREFIX");

    private final String name;

    private oz1(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
