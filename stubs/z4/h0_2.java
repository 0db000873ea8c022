package z4;

/** Stand-in for the media player's condition variable, under its obfuscated name. */
public interface h0_2 {
    /** open. */
    void c();
}
