// Stand-in for the Google Mobile Ads SDK's signal merger, under its obfuscated name.
package ads.internal;

import java.util.ArrayDeque;

public interface u_2 {
    void c(z4.su0 signal, ArrayDeque deque, String direction);
}
