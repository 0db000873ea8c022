package z4;

/** Stand-in for a Google Mobile Ads SDK configuration, under its obfuscated name. */
public final class eo0 {
}
