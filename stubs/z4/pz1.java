// Stand-in for Tink's AesEaxParameters, under its obfuscated name: the key size and the variant.
package z4;

public final class pz1 {
    public final int keySize;
    public final oz1 variant;

    public pz1(int keySize, int ivSize, oz1 variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
