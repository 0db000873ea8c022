// Stand-in for the UMP consent SDK's ConsentRequestParameters, under its obfuscated name.
package o6;

public final class f_2 {
    public f_2(a_2 builder) {
    }

    public static final class a_2 {
        public o6.a_2 a;
    }
}
