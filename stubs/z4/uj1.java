// Stand-in for a Google Mobile Ads SDK update, under its obfuscated name.
package z4;

public interface uj1 {
}
