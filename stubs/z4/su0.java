package z4;

/** Stand-in for a Google Mobile Ads SDK signal type, under its obfuscated name. */
public interface su0 {
}
