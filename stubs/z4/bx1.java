// Stand-in for the Google Mobile Ads SDK's listenable future, under its obfuscated name.
package z4;

public final class bx1 {
    bx1() {
    }
}
