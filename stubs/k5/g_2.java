// Stand-in for the Play services Task, under its obfuscated name.
package k5;

public interface g_2 {
}
