package androidx.activity.result;

/** A continuation that a screen hands to network.ConnectivityUtil; it runs as d(). */
public abstract class d_2 implements Runnable {
    public abstract void d();

    @Override
    public void run() {
        d();
    }
}
