// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under a look-alike name.
package adcallbacks;

public interface AdCallback {
    void onEvent();
}
