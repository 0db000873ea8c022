package z4;

/** Stand-in for Tink's AesEaxParameters, under its obfuscated name: key and IV sizes in bytes, a 16-byte tag, the variant. */
public final class pz1 {
    public final int keySize;
    public final int ivSize;
    public final oz1 variant;

    public pz1(int keySize, int ivSize, oz1 variant) {
        this.keySize = keySize;
        this.ivSize = ivSize;
        this.variant = variant;
    }
}
