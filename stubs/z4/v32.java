package z4;

/** Stand-in for Tink's key manager registration hook, under its obfuscated name. */
public interface v32 {
    void e(Object registry);
}
