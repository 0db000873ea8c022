// Stand-in for the media player's analytics collector, under its obfuscated name.
package z4;

public interface sk2 {
    ek2 G();

    void D(ek2 eventTime, int eventType, a3.b_2 event);
}
