// Stand-in for Tink's AesEaxKey.Builder, under its obfuscated name.
package z4;

import java.security.GeneralSecurityException;

public final class iz1 {
    public pz1 a;
    public kk b;
    public Integer c;

    /** build: the key must match the parameters' size, and only prefixed variants take an ID. */
    public n42 a() throws GeneralSecurityException {
        if (a == null || b == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        if (a.keySize != b.size()) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        if ((a.variant != oz1.d) != (c != null)) {
            throw new GeneralSecurityException(c == null
                    ? "Cannot create key without ID requirement with parameters with ID requirement"
                    : "Cannot create key with ID requirement with parameters without ID requirement");
        }
        return new n42();
    }
}
