package z4;

import java.security.GeneralSecurityException;

/** Stand-in for Tink's key parser, under its obfuscated name. */
public interface cl0 {
    e5.q_2 b(e42 serialization) throws GeneralSecurityException;
}
