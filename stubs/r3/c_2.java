// Stand-in for the Google Mobile Ads SDK's AdListener, under its obfuscated name.
package r3;

public abstract class c_2 {
    /** onAdFailedToLoad. */
    public void b(j_2 error) {
    }
}
