// Stand-in for the Google Mobile Ads SDK's mediation adapter failure, under its obfuscated name.
package z4;

public class xh1 extends Exception {
    public xh1(Throwable cause) {
        super(cause);
    }
}
