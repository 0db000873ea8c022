// Stand-in for the Google Mobile Ads SDK's attestation event reporter, under its obfuscated name.
package z4;

public class kn1 {
    /** The outcome of the last request. */
    public static int e;
}
