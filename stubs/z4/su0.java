// Stand-in for a Google Mobile Ads SDK signal type, under its obfuscated name.
package z4;

public interface su0 {
}
