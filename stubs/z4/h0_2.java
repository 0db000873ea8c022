// Stand-in for the media player's condition variable, under its obfuscated name.
package z4;

public interface h0_2 {
    /** open. */
    void c();
}
