/*
 * Completion callback for mobile ads SDK initialization that ignores the reported status; the
 * picker screen passes it to MobileAds.initialize.
 */
package com.brarerio.photo.editors.gallery;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Nothing to do once initialization completes
    }
}
