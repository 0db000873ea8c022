// Stand-in for the Google Mobile Ads SDK's AdRequest internals, under its obfuscated name.
package y3;

public final class j2_2 {
    public j2_2(i2_2 builder) {
    }
}
