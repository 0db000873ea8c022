/*
 * Wraps a User Messaging Platform consent request for one Activity. The constructor fetches
 * consentInformation once through x.a(activity).b(), and both methods read it afterwards. loadAd
 * packs debug settings into ConsentRequestParameters and wraps the caller's callback in an
 * AdCallbackBinder and an AdEventForwarder. It then submits an h60 task holding them to the
 * executor at consentInformation.b.c, and results reach the caller through onAdLoaded's FormError
 * argument. canRequestAds delegates to consentInformation.a().
 */
package com.renlalix.birdphotoeditor.birdphotoframes.bird.photo.frames.editor;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import e5.k1_2;
import e5.p1_2;
import e5.x;

import app.ads.AdCallbackBinder;
import app.ads.AdEventForwarder;

import z4.h60;

public final class AdLoader {
    public final Activity activity;

    public final k1_2 consentInformation;

    public AdLoader(final Activity activity) {
        this.activity = activity;

        consentInformation = x.a(activity).b();
    }

    public interface AdLoadCallback {
        void onAdLoaded(FormError adLoadResult);
    }

    public final void loadAd(final AdLoadCallback adLoadCallback) {

        final ConsentDebugSettings.Builder builder = new ConsentDebugSettings.Builder(this.activity);
        builder.addTestDeviceHashedId("TEST-DEVICE-HASHED-ID");
        final ConsentDebugSettings debugSettings = builder.build();

        final ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
        paramsBuilder.setConsentDebugSettings(debugSettings);
        final ConsentRequestParameters params = paramsBuilder.build();

        final k1_2 consentInformation = this.consentInformation;
        final Activity activity = this.activity;

        final AdCallbackBinder binder = new AdCallbackBinder(
                this,
                adLoadCallback);

        final AdEventForwarder forwarder = new AdEventForwarder(adLoadCallback);

        // Setting d while holding lock c, before the task is queued, makes the write visible to
        // other code that synchronizes on c.
        synchronized (consentInformation.c) {
            consentInformation.d = true;
        }

        final p1_2 consentForm = consentInformation.b;

        consentForm.c.execute(new h60(consentForm, activity, params, binder, forwarder));
    }

    public final boolean canRequestAds() {
        return this.consentInformation.a();
    }
}
