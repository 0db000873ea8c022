package z4;

/** Stand-in for Tink's AesEaxKey, under its obfuscated name. */
public final class n42 extends e5.q_2 {
    public final pz1 parameters;
    public final kk keyBytes;
    public final Integer idRequirement;

    n42(pz1 parameters, kk keyBytes, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }
}
