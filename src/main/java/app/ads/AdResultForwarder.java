package app.ads;

/**
 * Hands each result, unchanged and including null, to the callback given at construction.
 */
public final class AdResultForwarder implements o6.b_2.a_2 {
    public final com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback listener;

    public AdResultForwarder(com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void a(o6.g_2 result) {
        listener.onAdLoaded(result);
    }
}
