package z4;

/** Stand-in for the Google Mobile Ads SDK's function interface, under its obfuscated name. */
public interface dr1 {
    Object a(Object input);
}
