package app.ads;

import r3.q_2;

/**
 * A do-nothing subclass of q_2.a_2 that behaves exactly like EmptyCallback.
 */
public final class SilentCallback extends q_2.a_2 {

    @Override
    public final void a() {
        // no-op
    }
}
