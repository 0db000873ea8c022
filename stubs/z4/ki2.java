// Stand-in for the media player's listener wrapper, under its obfuscated name.
package z4;

public class ki2 implements et2 {
    public Player h;

    public static class Player {
        /** The analytics collector. */
        public Object p;
    }
}
