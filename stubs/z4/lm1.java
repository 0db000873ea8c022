// Stand-in for the media player's utility constants, under its obfuscated name.
package z4;

public final class lm1 {
    public static int a;
}
