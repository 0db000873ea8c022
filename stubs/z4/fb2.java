// Stand-in for protobuf's ExtensionRegistryLite, under its obfuscated name.
package z4;

public final class fb2 {
    /** The empty registry. */
    public static final fb2 c = new fb2();
}
