package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * A do-nothing set of video lifecycle callbacks that behaves exactly like SilentCallback.
 */
public final class EmptyCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public final void onVideoEnd() {
        // no-op
    }
}
