package z4;

/** Stand-in for the media player's utility constants, under its obfuscated name. */
public final class lm1 {
    public static int a;
}
