package r3;

/** Stand-in for the Google Mobile Ads SDK's VideoController, under its obfuscated name. */
public final class q_2 {
    public final Object a = new Object();
    /** The video of the ad; null when it has none. */
    public Object b;
    private a_2 callbacks;

    /** setVideoLifecycleCallbacks. */
    public void a(a_2 callbacks) {
        synchronized (a) {
            this.callbacks = callbacks;
        }
    }

    /** VideoLifecycleCallbacks. */
    public abstract static class a_2 {
        /** onVideoEnd. */
        public void a() {
        }
    }
}
