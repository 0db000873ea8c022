package r3;

/** Stand-in for the Google Mobile Ads SDK's VideoOptions, under its obfuscated name. */
public final class r_2 {
    public final boolean startMuted;

    public r_2(a_2 builder) {
        startMuted = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
