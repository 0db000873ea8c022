package com.brarerio.photo.editors.main;

import w3.c_2;

/**
 * Callback implementation whose only method does nothing when invoked.
 */
public final class NoOpCallbackD implements c_2 {
    @Override
    public final void a() {
    }
}
