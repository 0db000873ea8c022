// Stand-in for Tink's SecretBytes, under its obfuscated name: a private copy of key bytes.
package z4;

public final class kk {
    private final byte[] bytes;

    private kk(byte[] bytes) {
        this.bytes = bytes;
    }

    /** copyFrom. */
    public static kk c(byte[] bytes) {
        return new kk(bytes.clone());
    }

    public int size() {
        return bytes.length;
    }
}
