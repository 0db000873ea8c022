package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import w3.c_2;

/**
 * Empty c_2 passed to MobileAds.a in ShareImages; a() does nothing.
 */
public final class NoOpCallbackC implements c_2 {
    @Override
    public final void a() {
    }
}
