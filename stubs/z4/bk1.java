// Stand-in for a Google Mobile Ads SDK update notifier, under its obfuscated name.
package z4;

public class bk1 {
    public Holder f;

    public static class Holder {
        public Listener c;
    }

    public interface Listener {
        void o(uj1 update);
    }
}
