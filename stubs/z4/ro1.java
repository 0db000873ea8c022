// Stand-in for the Google Mobile Ads SDK's attestation response, under its obfuscated name.
package z4;

public class ro1 {
    /** The response status. */
    public int j;
}
