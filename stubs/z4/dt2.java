package z4;

/** Stand-in for the media player's event dispatcher, under its obfuscated name. */
public class dt2 {
    public et2 b;
}
