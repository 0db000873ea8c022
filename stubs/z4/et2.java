package z4;

/** Stand-in for the media player's event listener, under its obfuscated name. */
public interface et2 {
}
