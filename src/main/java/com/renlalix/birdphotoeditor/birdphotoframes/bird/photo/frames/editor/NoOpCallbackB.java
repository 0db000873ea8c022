package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import w3.c_2;

/**
 * Empty c_2 implementation whose a() does nothing.
 */
public final class NoOpCallbackB implements c_2 {
    @Override
    public final void a() {
    }
}
