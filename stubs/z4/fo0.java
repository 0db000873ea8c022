// Stand-in for a Google Mobile Ads SDK configuration, under its obfuscated name.
package z4;

public final class fo0 {
    public fo0(int mode) {
    }
}
