// Stand-in for the Google Mobile Ads SDK's VideoOptions, under its obfuscated name.
package r3;

public final class r_2 {
    public r_2(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
