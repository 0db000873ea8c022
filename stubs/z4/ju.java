// Stand-in for the Google Mobile Ads SDK's rewarded ad settings, under its obfuscated name.
package z4;

public interface ju {
}
