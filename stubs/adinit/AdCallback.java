// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under a look-alike name.
package adinit;

public interface AdCallback {
    void a();
}
