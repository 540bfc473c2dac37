// Stand-in for the Unity Ads SDK (the ad service is not rebuilt): initialize loads the game's
// rewarded placement a fixed time later on the main looper; showing it uses it up, the viewer
// watches it to the end, and the placement then loads again.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    /** The rewarded placement that the game's Unity Ads project sets up. */
    private static final String REWARDED_PLACEMENT = "rewardedVideo";
    private static final long LOAD_MILLIS = 2000;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    /** Begins a new session: nothing is ready until the rewarded placement has loaded. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
        ready.clear();
        handler.removeCallbacksAndMessages(null);
        load(REWARDED_PLACEMENT);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        listener.onUnityAdsStart(placementId);
        handler.post(() -> {
            // Every shown ad here finishes COMPLETED, whereas with the real SDK a viewer may skip
            // it and the finish state reports that.
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            load(placementId);
        });
    }

    private static void load(String placementId) {
        handler.postDelayed(() -> {
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        }, LOAD_MILLIS);
    }
}
