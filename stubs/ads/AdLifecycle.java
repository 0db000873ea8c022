// Stand-in for the Google Mobile Ads SDK's banner lifecycle (BaseAdView), under a look-alike name.
package ads;

public interface AdLifecycle {
    /** destroy. */
    void a();

    /** pause. */
    void c();

    /** resume. */
    void d();
}
