// Stand-in for the Google Mobile Ads SDK's mediation initialization listener, under its obfuscated name.
package z4;

public interface r31 {
}
