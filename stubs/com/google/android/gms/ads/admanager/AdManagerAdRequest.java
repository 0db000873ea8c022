package com.google.android.gms.ads.admanager;

/** Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest: a banner request. */
public class AdManagerAdRequest {
    AdManagerAdRequest() {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
