package z4;

/** Stand-in for the media player's analytics event time, under its obfuscated name. */
public interface ek2 {
}
