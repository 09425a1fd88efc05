/*
 * Creates a new interstitial ad for the given context, starts loading a fresh ad request on it,
 * and calls show() only if isLoaded() is already true at the check that directly follows.
 */
package com.galdavel.baotonghop;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ad shown around navigation. The intent is the caller's: the caller starts it itself,
 * whether or not an ad was shown.
 */
public class Admob {

    public static void HienThiQCFull(Context context, Intent intent) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
