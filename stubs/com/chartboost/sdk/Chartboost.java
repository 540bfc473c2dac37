// Stand-in for the Chartboost SDK (the ad service is not rebuilt): a rewarded video caches a
// fixed time after it is asked for, on the main looper, once onCreate has begun the session; it
// shows only over the activity in front (between onResume and onPause), is used up by showing,
// and its location then caches again.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final long LOAD_MILLIS = 2000;
    private static final int REWARD = 1;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static boolean sessionBegun;
    private static Activity inFront;

    private Chartboost() {
    }

    /** Starts the SDK afresh: no session yet and nothing cached. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sessionBegun = false;
        inFront = null;
        cached.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void onCreate(Activity activity) {
        sessionBegun = true;
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        inFront = activity;
    }

    public static void onPause(Activity activity) {
        inFront = null;
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        sessionBegun = false;
    }

    public static void cacheRewardedVideo(String location) {
        if (!sessionBegun) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_SESSION);
            return;
        }
        handler.postDelayed(() -> {
            cached.add(location);
            delegate.didCacheRewardedVideo(location);
        }, LOAD_MILLIS);
    }

    public static boolean hasRewardedVideo(String location) {
        return cached.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (inFront == null || !cached.remove(location)) {
            return;
        }
        handler.post(() -> {
            // Here every shown video at once reports completion, then close and dismiss, on the
            // next looper run; with the real SDK, completion comes only if the viewer watches it
            // through.
            delegate.didCompleteRewardedVideo(location, REWARD);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
            cacheRewardedVideo(location);
        });
    }
}
