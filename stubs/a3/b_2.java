// Stand-in for the media player's analytics event, under its obfuscated name.
package a3;

public final class b_2 {
    public b_2(z4.ek2 eventTime, z4.lh2 counters, int type) {
    }
}
