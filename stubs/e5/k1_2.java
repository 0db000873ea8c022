// Stand-in for the UMP consent SDK's ConsentInformation, under its obfuscated name: consent was given earlier.
package e5;

public final class k1_2 {
    public final p1_2 b = new p1_2();
    public final Object c = new Object();
    /** Whether a consent info update was asked for. */
    public boolean d;

    /** canRequestAds. */
    public boolean a() {
        return true;
    }
}
