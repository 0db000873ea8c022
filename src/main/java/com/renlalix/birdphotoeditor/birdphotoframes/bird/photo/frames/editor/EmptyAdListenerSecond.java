/*
 * An empty Mobile Ads initialization listener: onInitializationComplete does nothing with the
 * status, so whoever passes it ignores the initialization result.
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyAdListenerSecond implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
