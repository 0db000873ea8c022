// Stand-in for the Google Mobile Ads SDK's mediation adapter entry, under its obfuscated name: the adapter and its listener.
package z4;

public class j21 {
    public Object b;
    public Object c;
}
