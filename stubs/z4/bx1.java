package z4;

/** Stand-in for the Google Mobile Ads SDK's listenable future, under its obfuscated name: a value already at hand. */
public final class bx1 {
    public final Object value;

    bx1(Object value) {
        this.value = value;
    }
}
