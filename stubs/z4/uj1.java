package z4;

/** Stand-in for a Google Mobile Ads SDK update, under its obfuscated name. */
public interface uj1 {
}
