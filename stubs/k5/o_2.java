package k5;

/** Stand-in for the Play services Tasks completion listener holder, under its obfuscated name. */
public class o_2 {
    public final Object i = new Object();
    public c_2 j;
}
