/*
 * The base class of every game test. Before each test it clears static SDK state and starts
 * MainActivity through a full Robolectric lifecycle, and it keeps the controller so tests can
 * drive later lifecycle steps. Tests sign in the way Lua does and read results back from logs: lua
 * returns values handed to Lua handlers, and logged checks for exact messages under a tag. After
 * each test, y.c() runs whether or not the test signed in.
 */
package com.ixtetia.battleships;

import com.quicksdk.apiadapter.undefined.SdkAdapter;
import com.quicksdk.apiadapter.undefined.a.y;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the game as a device would; Lua's side is played by calling the public statics as Lua does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Kept so tests can drive later steps such as pause, resume and destroy.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        // These statics outlive a test, so each test starts with no helper instance and no channel
        // exit dialog.
        QucikSdkHelper.instance = null;
        SdkAdapter.setChannelHasExitDialog(false);
        // setup runs create, start, post-create, resume and visible, as a device does on launch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void removeToolbar() {
        y.c();
    }

    /** Lua's QuickSDK handlers: login 1, logout 2, switch 3, exit 4. */
    protected static void signIn() {
        // Handlers 1 to 4 are registered first, so the login result has a Lua handler to go to.
        QucikSdkHelper.init(1, 2, 3, 4);
        QucikSdkHelper.initListener();
        QucikSdkHelper.toLogin();
    }

    /** The last value that Lua handler {@code handler} was handed on the GL thread so far, or null. */
    protected String lua(int handler) {
        // This task is queued on the GL thread behind everything already posted there, so waiting
        // for it means earlier hand-offs to Lua have run.
        CountDownLatch glQueue = new CountDownLatch(1);
        activity.runOnGLThread(glQueue::countDown);
        try {
            // A timeout after 5 seconds is not treated as an error; the logs are read anyway.
            glQueue.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        String value = null;
        // Entries look like "7:WIFI", and the last one for the handler wins, so "7:MOBILE" after
        // "7:WIFI" gives "MOBILE". The colon in the prefix stops handler 1 from matching "12:".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(handler + ":")) {
                value = item.msg.substring(item.msg.indexOf(':') + 1);
            }
        }
        return value;
    }

    protected static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // The match is exact, so a message with extra text or spacing does not count.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
