/*
 * Keeps an AdLoadCallback for the o6.c_2 interface; the shown class stores it and never invokes
 * it.
 */
package app.ads;

public final class AdEventForwarder implements o6.c_2 {
    public final com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback listener;

    public AdEventForwarder(com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback callback) {
        this.listener = callback;
    }

}
