package z4;

/** Stand-in for the Google Mobile Ads SDK's mediation initialization listener, under its obfuscated name. */
public interface r31 {
}
