// Stand-in for AdMob's InterstitialAd (the ad service is not rebuilt): an ad loads a fixed time
// after it is requested, on the main looper; showing it uses it up, and the viewer closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final long LOAD_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** The stand-in serves every ad unit alike. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Drops whatever ad this interstitial held, or was loading, and loads a fresh one. */
    public void loadAd(AdRequest request) {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        handler.post(listener::onAdClosed);
    }
}
