// Stand-in for the media player's event dispatcher, under its obfuscated name.
package z4;

public class dt2 {
    public et2 b;
}
