// Stand-in for the Google Mobile Ads SDK's LoadAdError, under its obfuscated name: code, message, domain.
package r3;

public class j_2 {
    public int a;
    public String b;
    public String c;
}
