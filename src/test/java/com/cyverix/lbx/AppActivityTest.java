package com.cyverix.lbx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameShadow.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;

    @Before
    public void startActivity() {
        // The counter is static, so without this reset the calls from earlier tests would count
        // toward later asserts.
        GameShadow.closeVideoCalls = 0;
        ShadowLog.clear();
        // setup() takes the activity through create, start, resume and visible, so the activity is
        // already in front when each test begins.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** Runs the messages due now: the game's requests, and what a shown ad does at once. */
    private static void runDue() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Also lets every requested ad finish loading. */
    private static void loadAds() {
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startInitialisesEveryNetworkAndLoadsTheirAds() {
        // AppActivity.activity is set to the new instance while the activity starts.
        assertSame(controller.get(), AppActivity.activity);
        // No network can show a video yet, because every load is still 2000 ms away.
        assertFalse(AppActivity.hasVideoAd());
        loadAds();
        assertTrue(logs("InterAd").contains("Loaded"));
        assertTrue(logs("video").contains("onUnityAdsReady: rewardedVideo"));
        assertTrue(logs("video").contains("DID CACHE REWARDED VIDEO: 'Main Menu'"));
    }

    @Test
    public void lifecycleIsPassedOnToChartboost() {
        loadAds();
        controller.pause();
        AppActivity.showChartboostAd();
        runDue();
        assertEquals(0, GameShadow.closeVideoCalls);
        controller.resume();
        AppActivity.showChartboostAd();
        runDue();
        assertEquals(1, GameShadow.closeVideoCalls);
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialAskedForBeforeLoadingIsOnlyLoggedThenShownAndReloaded() {
        // The interstitial has not loaded yet, so the call only logs "showInterAd false!".
        AppActivity.showInterAd();
        runDue();
        assertEquals(List.of("start showInterAd", "showInterAd false!"), logs("InterAd"));
        loadAds();
        ShadowLog.clear();
        // The admob entry point logs the same lines as showInterAd; "next InterAd" marks the
        // reload that the following loadAds() completes.
        AppActivity.showAdmobIntersAd();
        runDue();
        assertEquals(List.of("start showInterAd", "showInterAd true!", "next InterAd"), logs("InterAd"));
        loadAds();
        assertTrue(logs("InterAd").contains("Loaded"));
    }

    @Test
    public void interstitialThatFailedToLoadIsAskedForAgainWhenWanted() {
        ConnectivityManager connectivity = controller.get().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        loadAds();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppActivity.showInterAd();
        runDue();
        loadAds();
        AppActivity.showInterAd();
        runDue();
        assertTrue(logs("InterAd").containsAll(List.of("Loaded fail", "showInterAd true!")));
    }

    @Test
    public void rewardedVideoTriesUnityThenChartboostThenNothing() {
        // Both networks are loaded, so the first play goes to Unity, whose finish reaches
        // closeVideo() once.
        loadAds();
        AppActivity.playVideoAd();
        runDue();
        assertTrue(logs("video").contains("Finish  rewardedVideo COMPLETED"));
        assertEquals(1, GameShadow.closeVideoCalls);

        // Unity's placement is now used up and its reload is 2000 ms away, so hasVideoAd() is true
        // only through Chartboost's 'Main Menu'. The absence of any "Start" line shows Unity was
        // skipped.
        ShadowLog.clear();
        assertTrue(AppActivity.hasVideoAd());
        AppActivity.showVideoAd();
        runDue();
        assertFalse(logs("video").stream().anyMatch(line -> line.startsWith("Start")));
        // The last two lines across all tags show that closeVideo() follows Chartboost's
        // dismissal.
        List<String> lines = ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("DID DISMISS REWARDED VIDEO 'Main Menu'", "closeVideo() reached the game"),
                lines.subList(lines.size() - 2, lines.size()));
        assertEquals(2, GameShadow.closeVideoCalls);

        // Both ads are used up and no reload has run, so every show below only logs a failure and
        // the count stays at 2.
        assertFalse(AppActivity.hasVideoAd());
        AppActivity.playVideoAd();
        AppActivity.showUnityAds();
        AppActivity.showChartboostAd();
        runDue();
        assertEquals(2, GameShadow.closeVideoCalls);
        assertTrue(logs("video").contains("show fail unity ads, no ad found!!!"));
        assertTrue(logs("video").contains("show fail chartboost ads, no ad found!!!"));
    }

    @Test
    public void hasVideoAdIsTrueOnceEitherNetworkCanShow() {
        assertFalse(AppActivity.hasVideoAd());
        loadAds();
        assertTrue(AppActivity.hasVideoAd());
    }

    @Test
    public void getRandomIsTrueForRateOfTheHundredValues() {
        int trues = 0;
        for (int i = 0; i < 10000; i++) {
            assertFalse(AppActivity.getRandom(0));
            assertTrue(AppActivity.getRandom(100));
            trues += AppActivity.getRandom(30) ? 1 : 0;
        }
        assertTrue("getRandom(30) was true " + trues + " times in 10000", trues > 2700 && trues < 3300);
    }

    @Test
    public void placeholderHooksRunWithoutError() {
        AppActivity.showLeaderBoards();
        AppActivity.showSelfAd();
        runDue();
        AppActivity.showLeader(42);
        AppActivity.submitScore(42);
        AppActivity.OnConnected();
        AppActivity.reLoadInters();
        assertFalse(AppActivity.isShowSelfAd());
        assertEquals(List.of("show leader 42"), logs("leader"));
        assertTrue(logs("InterAd").contains("reload inters"));
    }
}
