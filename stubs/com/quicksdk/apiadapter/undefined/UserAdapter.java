// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: the channel's
// accounts are local test accounts, each sign-in a new UID and token; a sign-in shows the floating toolbar.
package com.quicksdk.apiadapter.undefined;

import android.app.Activity;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.undefined.a.y;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

import java.util.UUID;

public class UserAdapter {
    private static final UserAdapter instance = new UserAdapter();
    /** Set by a test only: the next sign-in is cancelled, or fails with this message. */
    public static boolean cancelNextLogin = false;
    public static String failNextLogin = null;

    private int accounts = 0;
    private UserInfo userInfo;

    public static UserAdapter getInstance() {
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void login(Activity activity) {
        LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
        if (cancelNextLogin) {
            cancelNextLogin = false;
            notifier.onCancel();
        } else if (failNextLogin != null) {
            String message = failNextLogin;
            failNextLogin = null;
            notifier.onFailed(message, "");
        } else {
            notifier.onSuccess(signIn(activity));
        }
    }

    public void logout(Activity activity) {
        userInfo = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void switchAccount(Activity activity) {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signIn(activity));
    }

    private UserInfo signIn(Activity activity) {
        userInfo = new UserInfo("player" + (++accounts), UUID.randomUUID().toString());
        y.a(activity);
        y.b();
        return userInfo;
    }
}
