package z4;

/** Stand-in for a Google Mobile Ads SDK message receiver, under its obfuscated name. */
public class av0 {
    public Sink c;

    public interface Sink {
        void n(String message);
    }
}
