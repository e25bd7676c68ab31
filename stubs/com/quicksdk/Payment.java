// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: a payment
// service that logs each order and always answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay " + order + " for " + role);
        // Reported as cancelled at once, whereas QuickSDK opens the channel's payment and reports
        // when the player finishes it.
        QuickSDK.getInstance().payNotifier.onCancel(order.getCpOrderID());
    }
}
