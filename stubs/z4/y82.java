// Stand-in for Tink's OutputPrefixType names, under its obfuscated name: the value is the ordinal plus one, 0 being null.
package z4;

public final class y82 {
    private static final String[] NAMES = {"UNKNOWN_PREFIX", "TINK", "LEGACY", "RAW", "CRUNCHY", "UNRECOGNIZED"};

    public static String a(int value) {
        return value >= 1 && value <= NAMES.length ? NAMES[value - 1] : "null";
    }
}
