package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import adinit.AdCallback;

/**
 * Callback with an empty body, so calls to it do nothing.
 */
public final class EmptyAdListenerSecond implements AdCallback {
    @Override
    public final void a() {
    }
}
