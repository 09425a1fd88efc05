// Stand-in for Google Mobile Ads' full-screen ad (an ad service, not rebuilt): a request never
// loads an ad, so there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * Skips the real class's ad-unit-ID check.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
