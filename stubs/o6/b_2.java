// Stand-in for the UMP consent SDK's ConsentForm, under its obfuscated name.
package o6;

public interface b_2 {
    /** OnConsentFormDismissedListener. */
    interface a_2 {
        void a(g_2 error);
    }
}
