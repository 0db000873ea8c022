// Stand-in for the Play services Tasks completion listener holder, under its obfuscated name.
package k5;

public class o_2 {
    public final Object i = new Object();
    public c_2 j;
}
