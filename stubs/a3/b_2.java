package a3;

/** Stand-in for the media player's analytics event, under its obfuscated name. */
public final class b_2 {
    public final z4.ek2 eventTime;
    public final z4.lh2 counters;
    public final int type;

    public b_2(z4.ek2 eventTime, z4.lh2 counters, int type) {
        this.eventTime = eventTime;
        this.counters = counters;
        this.type = type;
    }
}
