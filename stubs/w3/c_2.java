package w3;

/** Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under its obfuscated name. */
public interface c_2 {
    void a();
}
