// Stand-in for the media player's analytics event time, under its obfuscated name.
package z4;

public interface ek2 {
}
