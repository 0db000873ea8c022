// Stand-in for the Google Mobile Ads SDK's attestation request, under its obfuscated name: the service is never reached, so no response arrives.
package z4;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class on1 {
    /** The responses. */
    public final LinkedBlockingQueue<ro1> d = new LinkedBlockingQueue<>();
    /** When the request started. */
    public final long g = System.currentTimeMillis();
    private final int code;

    public on1(Context context, int code, String name, String value, kn1 reporter) {
        this.code = code;
    }

    /** Reports an event with the time since the start. */
    public void b(int event, long start, Exception e) {
        Log.d("Ads", "request " + code + " event " + event + " after " + (System.currentTimeMillis() - start) + " ms", e);
    }
}
