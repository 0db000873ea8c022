// Stand-in for the Google Mobile Ads SDK's function interface, under its obfuscated name.
package z4;

public interface dr1 {
    Object a(Object input);
}
