// Stand-in for the Google Mobile Ads SDK's VideoOptions parcel, under its obfuscated name.
package y3;

public final class r3_2 {
    public r3_2(com.google.android.gms.ads.VideoOptions options) {
    }
}
