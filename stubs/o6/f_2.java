package o6;

/** Stand-in for the UMP consent SDK's ConsentRequestParameters, under its obfuscated name. */
public final class f_2 {
    public final o6.a_2 debugSettings;

    public f_2(a_2 builder) {
        debugSettings = builder.a;
    }

    public static final class a_2 {
        public o6.a_2 a;
    }
}
