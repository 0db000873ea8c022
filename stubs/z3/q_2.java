package z3;

/** Stand-in for Tink's registration hook, under its obfuscated name. */
public interface q_2 {
    void b();
}
