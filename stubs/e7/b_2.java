// Stand-in for Kotlin's KClass, under its obfuscated name: a class seen from Kotlin.
package e7;

public interface b_2 {
}
