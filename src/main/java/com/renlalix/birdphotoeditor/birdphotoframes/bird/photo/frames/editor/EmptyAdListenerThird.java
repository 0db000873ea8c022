package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import adinit.AdCallback;

/**
 * Empty callback. It is passed to MobileAds.a in SavedImages.onCreate, so that result is ignored.
 */
public final class EmptyAdListenerThird implements AdCallback {
    @Override
    public final void a() {
    }
}
