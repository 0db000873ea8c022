// Stand-in for the media player's event listener, under its obfuscated name.
package z4;

public interface et2 {
}
