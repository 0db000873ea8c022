/*
 * An initialization-complete listener that takes no action, whatever InitializationStatus is
 * passed to it.
 */
package com.brarerio.photo.editors.main;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallbackD implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
