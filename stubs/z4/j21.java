package z4;

/** Stand-in for the Google Mobile Ads SDK's mediation adapter entry, under its obfuscated name: the adapter and its listener. */
public class j21 {
    public Object b;
    public Object c;
}
