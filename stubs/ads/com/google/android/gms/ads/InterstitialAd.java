/*
 * Stand-in for Google Mobile Ads' InterstitialAd: loadAd makes an ad ready, and isLoaded tells
 * whether one is; show() of a ready ad shows it and, as its user would, closes it at once; with
 * none ready it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ready at once and never fails; the real ad loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(AdView.TAG, "interstitial: loaded " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(AdView.TAG, "interstitial: not ready, nothing shown");
            return;
        }
        loaded = false;
        Log.i(AdView.TAG, "interstitial: shown " + adUnitId);
        Log.i(AdView.TAG, "interstitial: closed");
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
