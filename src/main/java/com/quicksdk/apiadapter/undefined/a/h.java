/*
 * Shows a short toast with the signed-in account's UID, or says that no account is signed in when
 * the user adapter returns null. The nested holder keeps one shared h, created when it is first
 * loaded.
 */
package com.quicksdk.apiadapter.undefined.a;

import android.app.Activity;
import android.widget.Toast;

import com.quicksdk.apiadapter.undefined.UserAdapter;
import com.quicksdk.entity.UserInfo;

final class h {
    static final class a {
        static final h a = new h();
    }

    final void a(Activity activity) {
        UserInfo user = UserAdapter.getInstance().getUserInfo();
        Toast.makeText(activity, user == null ? "No account signed in" : "Account " + user.getUID(),
                Toast.LENGTH_SHORT).show();
    }
}
