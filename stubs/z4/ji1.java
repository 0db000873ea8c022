// Stand-in for the Google Mobile Ads SDK's signal queue, under its obfuscated name.
package z4;

import java.util.ArrayDeque;

public final class ji1 {
    public final ArrayDeque<bx1> a = new ArrayDeque<>();
}
