package k5;

/** Stand-in for the Play services Tasks OnCompleteListener, under its obfuscated name. */
public interface c_2 {
    void c(g_2 task);
}
