package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Empty listener passed to MobileAds.initialize in ShareImages; its callback does nothing.
 */
public final class NoOpCallbackC implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
