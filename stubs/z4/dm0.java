package z4;

/** Stand-in for a Google Mobile Ads SDK configuration, under its obfuscated name. */
public final class dm0 {
    public final int mode;

    public dm0(int mode) {
        this.mode = mode;
    }
}
