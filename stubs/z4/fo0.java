package z4;

/** Stand-in for a Google Mobile Ads SDK configuration, under its obfuscated name. */
public final class fo0 {
    public final int mode;

    public fo0(int mode) {
        this.mode = mode;
    }
}
