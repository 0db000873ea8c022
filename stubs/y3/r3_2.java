package y3;

/** Stand-in for the Google Mobile Ads SDK's VideoOptions parcel, under its obfuscated name. */
public final class r3_2 {
    public final boolean startMuted;

    public r3_2(r3.r_2 options) {
        startMuted = options.startMuted;
    }
}
