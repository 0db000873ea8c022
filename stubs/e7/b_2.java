package e7;

/** Stand-in for Kotlin's KClass, under its obfuscated name: a class seen from Kotlin. */
public interface b_2 {
}
