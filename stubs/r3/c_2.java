package r3;

/** Stand-in for the Google Mobile Ads SDK's AdListener, under its obfuscated name. */
public abstract class c_2 {
    /** onAdFailedToLoad. */
    public void b(j_2 error) {
    }
}
