package z4;

/** Stand-in for the media player's decoder counters, under its obfuscated name. */
public class lh2 {
}
