package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty callback. It is passed to MobileAds.initialize in SavedImages.onCreate, so that result is ignored.
 */
public final class EmptyAdListenerThird implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
