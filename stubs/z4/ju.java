package z4;

/** Stand-in for the Google Mobile Ads SDK's rewarded ad settings, under its obfuscated name. */
public interface ju {
}
