// Stand-in for the UMP consent SDK's OnConsentInfoUpdateFailureListener, under its obfuscated name.
package o6;

public interface c_2 {
}
