// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: hands the
// account calls to the channel adapter, UserAdapter.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.undefined.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserAdapter.getInstance().login(activity);
    }

    public void logout(Activity activity) {
        UserAdapter.getInstance().logout(activity);
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        // Only logged here, while QuickSDK passes the role data on to the channel.
        Log.i("QuickSDK", (isCreateRole ? "role created " : "role ") + role);
    }
}
