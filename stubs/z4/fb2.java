package z4;

/** Stand-in for protobuf's ExtensionRegistryLite, under its obfuscated name. */
public final class fb2 {
    /** The empty registry. */
    public static final fb2 c = new fb2();
}
