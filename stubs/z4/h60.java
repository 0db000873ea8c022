// Stand-in for the UMP consent SDK's consent-info update task, under its obfuscated name: the update never answers.
package z4;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

public final class h60 implements Runnable {
    public h60(e5.p1_2 updater, Activity activity, ConsentRequestParameters params, o6.d_2 onSuccess, o6.c_2 onFailure) {
    }

    @Override
    public void run() {
    }
}
