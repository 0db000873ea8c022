// Stand-in for the Play services Tasks OnCompleteListener, under its obfuscated name.
package k5;

public interface c_2 {
    void c(g_2 task);
}
