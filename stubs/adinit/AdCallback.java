package adinit;

/** Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under a look-alike name. */
public interface AdCallback {
    void a();
}
