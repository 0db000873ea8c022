// Stand-in for Tink's Serialization, under its obfuscated name.
package z4;

public abstract class e42 {
}
