// Stand-in for the media player's audio track releaser, under its obfuscated name: the shared release executor and its pending count.
package z4;

import java.util.concurrent.ExecutorService;

public final class gm2 {
    public static final Object V = new Object();
    public static ExecutorService W;
    public static int X;
}
