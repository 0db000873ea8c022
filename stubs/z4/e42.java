package z4;

/** Stand-in for Tink's Serialization, under its obfuscated name. */
public abstract class e42 {
}
