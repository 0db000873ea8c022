/*
 * Turns the dismissal of a consent form into an AdLoadCallback event by passing the FormError it
 * receives straight on as the load result.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class AdResultForwarder implements ConsentForm.OnConsentFormDismissedListener {
    public final com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback listener;

    public AdResultForwarder(com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError result) {
        // The value is passed on unchanged, so the listener has to handle both the null and the
        // non-null form error.
        listener.onAdLoaded(result);
    }
}
