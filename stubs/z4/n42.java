// Stand-in for Tink's AesEaxKey, under its obfuscated name.
package z4;

public final class n42 extends e5.q_2 {
    n42() {
    }
}
