// Stand-in for the UMP consent SDK's OnConsentInfoUpdateSuccessListener, under its obfuscated name.
package o6;

public interface d_2 {
}
