/*
 * Hosts the Cocos2d-x game and routes its ad and leaderboard requests to the ad SDKs. The static
 * show methods can be called without an instance. Each one posts a message code to a shared
 * Handler, whose handleMessage calls the matching handle method on that Handler's looper thread.
 * onCreate must run first, because it sets the static activity and interstitial that the handlers
 * use. Rewarded video tries Unity Ads before Chartboost, and the finish or dismiss callback of
 * either SDK calls the native closeVideo so the game learns the video ended.
 */
package com.cyverix.lbx;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.cyverix.mofapaopaolong.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static GoogleApiClient mGoogleApiClient;

    private static int RC_SIGN_IN = 9001;

    /**
     * Codes carried in Message.what; handleMessage acts only on 113, 114, 115 and 119, and any
     * other code reaches the default branch and does nothing.
     */
    private final static int MSG_SHOW_ADMOB_INTERS_AD = 113;
    private final static int MSG_SHOW_VIDEO_AD= 114;
    private final static int MSG_SHOW_LEADER= 115;
    private final static int MSG_UNUSED = 116;
    private final static int MSG_SIGN_IN = 117;
    private final static int MSG_SHARE_TO_WX = 118;
    private final static int MSG_SHOW_ADMOB_SELF_AD = 119;

    private static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    private static final int REQUEST_LEADERBOARD = 1000;
    /**
     * Set in onCreate and held statically so static methods can reach the running instance, for
     * example to cast it back to AppActivity; null before onCreate.
     */
    static Activity activity;

    /**
     * One Admob interstitial shared by the static show path and the instance reload path; it is
     * loaded again after each close.
     */
    private static InterstitialAd interstitial = null;
    private static String interstitialPlacementId = null;

    /**
     * Queuing through this Handler makes the SDK show calls run on the Handler's looper thread
     * rather than on whatever thread called the static show methods.
     */
    static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_ADMOB_INTERS_AD:
                    handleShowAdmobIntersAd();
                    break;

                case MSG_SHOW_LEADER:
                    handleShowLeader();
                    break;

                case MSG_SHOW_VIDEO_AD:
                    handleShowVideoAd();
                    break;

                case MSG_SHOW_ADMOB_SELF_AD:
                    handleShowAdmobSelfAd();
                    break;


                default:
                    break;
            }

        }
    };

    private boolean mResolvingConnectionFailure = false;
    private boolean mAutoStartSignInflow = true;
    private boolean mSignInClicked = false;


    @Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Stored before any SDK setup, so a message handled after onCreate can use it.
        activity = this;

        // The listener's finish callback calls closeVideo, which is how the game hears a Unity
        // video ended.
        UnityAds.initialize(this, getString(R.string.UnityAds_id), new UnityAdsListener());

        Chartboost.startWithAppId(this, getString(R.string.appId), getString(R.string.appSignature));
        // The delegate already exists here because field initializers run during construction,
        // before onCreate.
        Chartboost.setDelegate(chartboost_delegate);
        Chartboost.onCreate(this);


        // Caches a rewarded video for "Main Menu", the same location that handleShowVideoAd,
        // showChartboostAd and hasVideoAd check.
        Chartboost.cacheRewardedVideo("Main Menu");

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.inters_ad_id));
        // Starts the first load at once; the listener attached next only logs results or reloads.
        requestNewInterstitial();

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("InterAd", "Loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
               Log.e("InterAd", "Loaded fail");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            // An interstitial is shown once, so closing it requests a fresh one for the next
            // showInterAd.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestNewInterstitial();
                Log.e("InterAd", "next InterAd");
            }
        });

    }

    public static void login() {
    }

    public static void OnConnected() {
    }

    /**
     * The score is used only in the log line; login has an empty body.
     */
    public static void showLeader(int score) {
        Log.e("leader", String.format("show leader %d", score));
        login();
    }

////显示排行榜
    public static void showLeaderBoards() {
        // Message.obtain takes a pooled Message; only its what field is read by handleMessage.
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_LEADER;
        mHandler.sendMessage(msg);
    }

  
    public static void handleShowLeader() {
    }
 
 
    public static void submitScore(int score) {
    }
///显示本营销推广位
    public static void showSelfAd() {
        showAdmobSelfAd();
    }

    public static void showAdmobSelfAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_ADMOB_SELF_AD;
        mHandler.sendMessage(msg);
    }

    public static void handleShowAdmobSelfAd() {
        //Add your promotion app ad code
    }
////显示穿插广告
    public static void showInterAd() {  
        showAdmobIntersAd(); 
    }

    public static void showAdmobIntersAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_ADMOB_INTERS_AD;
        mHandler.sendMessage(msg);
    }

    /**
     * This needs onCreate to have run, because interstitial is null until then. If no ad has
     * loaded yet, the request is only logged, not queued, and a new ad is asked for unless one is
     * loading, since a failed load is not retried by itself.
     */
    public static void handleShowAdmobIntersAd() {
  

        Log.i("InterAd", "start showInterAd");
        // isLoaded and show are called on the Handler's looper thread, because this runs from
        // handleMessage.
        if (interstitial.isLoaded()){
            Log.e("InterAd", "showInterAd true!");
            interstitial.show();
        }else {
            Log.e("InterAd", "showInterAd false!");
            if (!interstitial.isLoading()) {
                ((AppActivity) activity).requestNewInterstitial();
            }
        }
    }

	public static void reLoadInters() {
        Log.e("InterAd", "reload inters");

    }

    /**
     * Builds a new empty AdRequest on each call; it is called from onCreate, onAdClosed and the
     * static show path, which reaches it through the cast activity.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);
    }

////显示激励视频广告
    public static void playVideoAd() {
        showVideoAd();
    }

    public static void showVideoAd() {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_VIDEO_AD;
        mHandler.sendMessage(msg);
    }

    public static void handleShowVideoAd() {
        Log.e("video", "play video!");
        
        // Unity Ads is preferred and Chartboost is the fallback; if neither is ready, only the log
        // line runs and closeVideo is not called.
        if (UnityAds.isReady("rewardedVideo")) {
            showUnityAds();
        } else if (Chartboost.hasRewardedVideo("Main Menu")) {
            showChartboostAd();
        }
	}


    public static void showUnityAds() {
        // Readiness is checked again because this method is public and can be called without going
        // through handleShowVideoAd.
        if (UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(activity, "rewardedVideo");
        } else {
            Log.e("video", "show fail unity ads, no ad found!!!");
        }
    }

    public static void showChartboostAd() {
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
        } else {
            Log.e("video", "show fail chartboost ads, no ad found!!!");
        }
    }

    public static boolean getRandom(int rate) {
        // Math.random() in [0,1) times 100, plus 1, truncates to an int from 1 to 100, so the
        // result is true with chance rate/100; rate 30 gives true for 1..30, which is 30%, rate 0
        // or less is never true and rate 100 or more is always true.
        int val = (int)(Math.random() * 100.F + 1);
        if (val <= rate) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasVideoAd() {
        Log.e("video", "check video!");
		// Returns true when at least one of the two sources handleShowVideoAd tries has a video
		// ready.
		if (Chartboost.hasRewardedVideo("Main Menu") == false && UnityAds.isReady("rewardedVideo") == false) {
            Log.e("video", "no video!");
            return false;
        } else {
            Log.e("video", "has video!");
            return true;
        }
    }

    

    /**
     * Constant false regardless of state.
     */
    public static boolean isShowSelfAd(){
        return false;
    }

    /**
     * Each lifecycle override calls super first, then forwards the same event to Chartboost.
     */
    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
    }

    /**
     * Body lives in native code; it is called from the Chartboost dismiss callback and the Unity
     * Ads finish callback.
     */
    public static native void closeVideo();

    /**
     * Logs every callback with a null location shown as "null", and calls closeVideo only on
     * dismiss.
     */
    private ChartboostDelegate chartboost_delegate = new ChartboostDelegate() {

        //
        // Rewarded Videos
        //

        // Called when a rewarded video has been loaded from the Chartboost API server and its assets downloaded to the device, but before the video is presented to the user.
        @Override
        public void didCacheRewardedVideo(String location) {
            Log.i("video", String.format("DID CACHE REWARDED VIDEO: '%s'", location == null ? "null" : location));
        }

        // Called when an attempt to load a rewarded video fails to load.
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            // error.name() is called without a null check, so this relies on Chartboost passing a
            // non-null error.
            Log.i("video", String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", location == null ? "null" : location, error.name()));
        }

        // Called when a rewarded video has been dismissed by the user.
        @Override
        public void didDismissRewardedVideo(String location) {
            Log.i("video", String.format("DID DISMISS REWARDED VIDEO '%s'", location == null ? "null" : location));
            // Sent on dismiss rather than on completion, so the game is told the video closed
            // whether or not it was watched to the end.
            closeVideo();
        }

        // Called when a rewarded video has been fully viewed by the user.
        // (close button will be visible immediately after this delegate is called)
        @Override
        public void didCloseRewardedVideo(String location) {
            Log.i("video", String.format("DID CLOSE REWARDED VIDEO '%s'", location == null ? "null" : location));
        }

        // Called when a rewarded video has been clicked by the user.
        @Override
        public void didClickRewardedVideo(String location) {
            Log.i("video", String.format("DID CLICK REWARDED VIDEO '%s'", location == null ? "null" : location));
        }

        // Called when the user has finished viewing a Rewarded Video and should now be given a reward.
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // The reward amount is only logged here; the native side is not told of it.
            Log.i("video", String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", location == null ? "null" : location, reward));
        }
    };

    /**
     * Inner class, so each instance is tied to the AppActivity that created it in onCreate.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
            Log.e("video", "onUnityAdsReady: " + zoneId);
        }

        // Implement IUnityAdsListener interface methods:
        @Override
        public void onUnityAdsStart(String zoneId) {
            Log.e("video", "Start  " + zoneId);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            Log.e("video", "Finish  " + zoneId + " " + result);
            // Called for every finish state, since result is only logged, so a skipped video
            // closes the same way as a completed one.
            closeVideo();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Errors are only logged and closeVideo is not called.
            Log.e("video", "Error  " + error + " " + message);

        }
    }

}
