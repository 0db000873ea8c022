package o6;

/** Stand-in for the UMP consent SDK's OnConsentInfoUpdateFailureListener, under its obfuscated name. */
public interface c_2 {
}
