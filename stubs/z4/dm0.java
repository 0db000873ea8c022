// Stand-in for a Google Mobile Ads SDK configuration, under its obfuscated name.
package z4;

public final class dm0 {
    public dm0(int mode) {
    }
}
