// Stand-in for Tink's primitive constructor, under its obfuscated name.
package z4;

import java.security.GeneralSecurityException;

public interface b32 {
    Object d(e5.q_2 key) throws GeneralSecurityException;
}
