// Stand-in for Tink's Key, under its obfuscated name.
package e5;

public abstract class q_2 {
}
