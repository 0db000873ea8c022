package e;

/** Stand-in for Tink's AES-EAX primitive, under its obfuscated name: holds its key. */
public final class r_2 {
    public final z4.n42 key;

    public r_2(z4.n42 key) {
        this.key = key;
    }
}
