// Stand-in for Tink's key parser, under its obfuscated name.
package z4;

import java.security.GeneralSecurityException;

public interface cl0 {
    e5.q_2 b(e42 serialization) throws GeneralSecurityException;
}
