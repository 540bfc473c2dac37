/*
 * Replaces AppActivity's native closeVideo() so tests can see when the game would be told a video
 * closed. The static count outlives each test, so every test must reset it first.
 */
package com.cyverix.lbx;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Plays the game's native side of AppActivity: counts and logs each closeVideo() that reaches it. */
@Implements(AppActivity.class)
public class GameShadow extends ShadowActivity {
    static int closeVideoCalls;

    @Implementation
    protected static void closeVideo() {
        closeVideoCalls++;
        Log.i("game", "closeVideo() reached the game");
    }
}
