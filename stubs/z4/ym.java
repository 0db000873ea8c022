// Stand-in for the Google Mobile Ads SDK's NativeAdOptions parcel, under its obfuscated name.
package z4;

public final class ym {
    public ym(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, y3.r3_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGestureDirection, boolean tapsAllowed) {
    }
}
