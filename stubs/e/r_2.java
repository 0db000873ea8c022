// Stand-in for Tink's AES-EAX primitive, under its obfuscated name.
package e;

public final class r_2 {
    public r_2(z4.n42 key) {
    }
}
