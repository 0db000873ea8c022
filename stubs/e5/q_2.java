package e5;

/** Stand-in for Tink's Key, under its obfuscated name. */
public abstract class q_2 {
}
