// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under its obfuscated name.
package w3;

public interface c_2 {
    void a();
}
