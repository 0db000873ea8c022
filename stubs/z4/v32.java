// Stand-in for Tink's key manager registration hook, under its obfuscated name.
package z4;

public interface v32 {
    void e(Object registry);
}
