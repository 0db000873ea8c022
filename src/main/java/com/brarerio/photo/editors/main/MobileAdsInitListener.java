package com.brarerio.photo.editors.main;

import w3.c_2;

/**
 * Passed to MobileAds.a in MyEditors; its callback takes no action.
 */
public final class MobileAdsInitListener implements c_2 {
    @Override
    public final void a() {
    }
}
