// Stand-in for the Google Mobile Ads SDK's mediation adapter wrapper, under its obfuscated name.
package z4;

import java.util.List;

public abstract class ii1 {
    public Adapter a;

    /** Whether the adapter was initialized already. */
    public abstract boolean a();

    public interface Adapter {
        boolean N() throws Exception;

        void P0(x4.b_2 context, r31 listener, List settings) throws Exception;
    }
}
