/*
 * Fills an OnInitializationCompleteListener slot for callers that need no completion handling; it
 * keeps no fields, so every instance behaves the same.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Initialization listener whose callback does nothing.
 */
public final class NoOpCallbackB implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
