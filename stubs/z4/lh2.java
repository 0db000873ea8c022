// Stand-in for the media player's decoder counters, under its obfuscated name.
package z4;

public class lh2 {
}
