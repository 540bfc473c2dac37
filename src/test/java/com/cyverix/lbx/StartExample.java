/*
 * Runs one scripted session and prints every log line to standard output. It starts the activity
 * and loads all ads by running the looper to its end. It then plays two rewarded videos: the first
 * comes from Unity and the second from Chartboost, because each ad is used up once shown. Finally
 * it shows an interstitial, tears the activity down and prints the closeVideo() count.
 */
package com.cyverix.lbx;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (here Robolectric) runs AppActivity, and this plays the cocos2d-x game's
 * native code, which calls its static methods and receives closeVideo() (GameShadow).
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameShadow.class)
public class StartExample {

    @Test
    public void playTheGame() {
        // Makes ShadowLog print each log line as it is written, so the ad callbacks appear between
        // the game's own lines.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Looper looper = Looper.getMainLooper();
        System.out.println("game: hasVideoAd() before the ads load = " + AppActivity.hasVideoAd());
        shadowOf(looper).runToEndOfTasks();
        System.out.println("game: hasVideoAd() once they have loaded = " + AppActivity.hasVideoAd());
        AppActivity.playVideoAd();
        shadowOf(looper).idle();
        AppActivity.playVideoAd();
        shadowOf(looper).idle();
        AppActivity.showInterAd();
        shadowOf(looper).idle();
        System.out.println("game: getRandom(30) = " + AppActivity.getRandom(30));
        AppActivity.showLeaderBoards();
        // Running to the end here also lets the used-up ads load again before teardown.
        shadowOf(looper).runToEndOfTasks();
        controller.pause().stop().destroy();
        System.out.println("game: closeVideo() reached the game " + GameShadow.closeVideoCalls + " times");
    }
}
