// Stand-in for the Google Mobile Ads SDK's futures helper, under its obfuscated name.
package z4;

public final class f22 {
    /** An immediate future of the value. */
    public static bx1 v(ss0 value) {
        return new bx1();
    }
}
