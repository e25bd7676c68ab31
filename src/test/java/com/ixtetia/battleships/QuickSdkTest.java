/*
 * Tests QucikSdkHelper, which connects Lua and QuickSDK, by signing in through the shared helper
 * and reading what each Lua handler received. Login results reach Lua as "success|uid|token" or
 * "error|reason". UserAdapter's flags force a failure or a cancel. A payment needs a role to be
 * set first, and exit answers Lua differently depending on whether the channel shows its own exit
 * dialog.
 */
package com.ixtetia.battleships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.quicksdk.apiadapter.undefined.SdkAdapter;
import com.quicksdk.apiadapter.undefined.UserAdapter;
import com.quicksdk.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class QuickSdkTest extends GameTest {
    @Test
    public void signInHandsLuaTheAccountOrTheError() {
        signIn();
        UserInfo user = UserAdapter.getInstance().getUserInfo();
        // The uid and token come from the signed-in UserInfo and are joined with |.
        assertEquals("success|" + user.getUID() + "|" + user.getToken(), lua(1));

        // When this is set before a login, the login fails and its text reaches Lua after
        // "error|". A cancel instead gives "error|oncancel".
        UserAdapter.failNextLogin = "no network";
        QucikSdkHelper.toLogin();
        assertEquals("error|no network", lua(1));
        UserAdapter.cancelNextLogin = true;
        QucikSdkHelper.toLogin();
        assertEquals("error|oncancel", lua(1));
    }

    @Test
    public void mainActivitySignsInAndComesToTheFront() {
        QucikSdkHelper.init(1, 2, 3, 4);
        QucikSdkHelper.initListener();
        // Logging in from the activity also restarts MainActivity with REORDER_TO_FRONT, which
        // brings the existing activity forward instead of stacking a new one.
        activity.toLogin();
        assertTrue(lua(1).startsWith("success|"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void logoutReachesLua() {
        signIn();
        QucikSdkHelper.logout();
        // Logout hands Lua an empty string.
        assertEquals("", lua(2));
    }

    @Test
    public void payNeedsARoleAndHandsTheSdkTheOrder() {
        signIn();
        QucikSdkHelper.toPay("order-1", "480 iron", 120, 2, "extra");
        // Without a role, only this debug line is logged, including its newline, and the SDK is
        // never called, so the SDK's tag stays empty.
        assertTrue(logged("shipdebug####", "sdk topay role is null \n"));
        assertTrue(ShadowLog.getLogsForTag("QuickSDK").isEmpty());

        // The logged line below shows where each value goes: 5/Tokyo as server, r9/Ace as role
        // (the reverse of the argument order), 2 as vip, 300 as balance, 12 as level, Navy as
        // party and 1700000000 as created. The final 3 does not appear.
        QucikSdkHelper.setRole(5, "Tokyo", "Ace", "r9", 2, 300, 12, "Navy", "1700000000", 3);
        QucikSdkHelper.toPay("order-1", "480 iron", 120, 2, "extra");
        // The int price 120 arrives as amount 120.0 and count is 1. goodsID 2 and the extras come
        // from toPay's fourth and fifth arguments.
        assertTrue(logged("QuickSDK", "pay amount=120.0 cpOrderID=order-1 count=1 extras=extra goodsID=2"
                + " goodsName=480 iron for server=5/Tokyo role=r9/Ace vip=2 balance=300 level=12 party=Navy"
                + " created=1700000000"));
    }

    @Test
    public void exitAnswersLuaWithOrWithoutTheChannelDialog() {
        signIn();
        QucikSdkHelper.toExit();
        // With no channel dialog, the game hands Lua 1 and the activity keeps running.
        assertEquals("1", lua(4));
        assertFalse(activity.isFinishing());

        SdkAdapter.setChannelHasExitDialog(true);
        // Clearing the log means lua(4) shows nothing until the dialog is answered.
        ShadowLog.clear();
        QucikSdkHelper.toExit();
        assertNull(lua(4));
        // Pressing the positive button must hand Lua 0 and finish the activity. Idling the looper
        // lets the click's queued work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", lua(4));
        assertTrue(activity.isFinishing());
    }
}
