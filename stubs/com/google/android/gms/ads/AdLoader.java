// Stand-in for the Google Mobile Ads SDK's native AdLoader: its loads never complete.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    AdLoader() {
    }

    /** loadAd, given the request's internal form: no ad is ever loaded, so no listener is called. */
    public void a(y3.j2_2 request) {
    }

    public static class Builder {
        public final Options b = new Options();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }

    /** The builder's remote side, which takes the native ad options. */
    public static final class Options {
        public void I0(z4.ym options) throws RemoteException {
        }
    }
}
