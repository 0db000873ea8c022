/*
 * Pairs an AdLoader with one of its AdLoadCallback listeners behind the o6.d_2 interface; both
 * references are fixed at construction and the shown class adds no behaviour of its own.
 */
package app.ads;

public final class AdCallbackBinder implements o6.d_2 {
    public final com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader owner;
    public final com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback listener;

    public AdCallbackBinder(com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader logic, com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor.AdLoader.AdLoadCallback listener) {
        this.owner = logic;
        this.listener = listener;
    }
}
