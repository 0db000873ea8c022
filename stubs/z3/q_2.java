// Stand-in for Tink's registration hook, under its obfuscated name.
package z3;

public interface q_2 {
    void b();
}
