// Stand-in for the Google Mobile Ads SDK's VideoController, under its obfuscated name.
package r3;

public final class q_2 {
    public final Object a = new Object();
    /** The video of the ad; null when it has none. */
    public Object b;
    /** setVideoLifecycleCallbacks. */
    public void a(a_2 callbacks) {
    }

    /** VideoLifecycleCallbacks. */
    public abstract static class a_2 {
        /** onVideoEnd. */
        public void a() {
        }
    }
}
