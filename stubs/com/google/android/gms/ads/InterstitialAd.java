// Stand-in for AdMob's InterstitialAd (the ad service is not rebuilt): an ad loads a fixed time
// after it is requested, on the main looper, or fails then if the device has no network; showing
// it uses it up, and the viewer closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final long LOAD_MILLIS = 2000;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {
    };
    private final ConnectivityManager connectivity;
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
        connectivity = context.getSystemService(ConnectivityManager.class);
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
        loading = true;
        handler.removeCallbacksAndMessages(this);
        handler.postDelayed(() -> {
            loading = false;
            if (connectivity.getActiveNetworkInfo() == null) {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        }, this, LOAD_MILLIS);
    }

    public boolean isLoading() {
        return loading;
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
        // onAdClosed is posted at once, so in this stub the ad closes on the next looper run,
        // whereas a real interstitial stays up until the viewer dismisses it.
        handler.post(listener::onAdClosed);
    }
}
