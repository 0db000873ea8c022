package z4;

/** Stand-in for the Google Mobile Ads SDK's attestation event reporter, under its obfuscated name. */
public class kn1 {
    /** The outcome of the last request. */
    public static int e;
}
