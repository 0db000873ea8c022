package x4;

/** Stand-in for the Play services ObjectWrapper, under its obfuscated name: wraps one object. */
public final class b_2 {
    public final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }
}
