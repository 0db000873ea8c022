// Stand-in for a Google Mobile Ads SDK message receiver, under its obfuscated name.
package z4;

public class av0 {
    public Sink c;

    public interface Sink {
        void n(String message);
    }
}
