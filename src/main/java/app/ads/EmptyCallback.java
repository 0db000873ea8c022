package app.ads;

import r3.q_2;

/**
 * A do-nothing subclass of q_2.a_2 that behaves exactly like SilentCallback.
 */
public final class EmptyCallback extends q_2.a_2 {

    @Override
    public final void a() {
        // no-op
    }
}
