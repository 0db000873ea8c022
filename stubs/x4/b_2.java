// Stand-in for the Play services ObjectWrapper, under its obfuscated name.
package x4;

public final class b_2 {
    public b_2(Object wrapped) {
    }
}
