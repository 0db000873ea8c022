package o6;

/** Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener, under its obfuscated name. */
public interface d_2 {
}
