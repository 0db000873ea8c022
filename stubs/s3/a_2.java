// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest, under its obfuscated name.
package s3;

public final class a_2 {
    public a_2(a_3 builder) {
    }

    public static final class a_3 {
    }
}
