package k5;

/** Stand-in for the Play services Task, under its obfuscated name. */
public interface g_2 {
}
