// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: the lifecycle
// calls carry the channel's floating toolbar, and exit asks through the channel's exit dialog when
// the channel has one.
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quicksdk.apiadapter.undefined.a.y;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
        y.b();
    }

    public void onPause(Activity activity) {
        y.a();
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        y.c();
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void exit(Activity activity) {
        if (!QuickSDK.getInstance().isShowExitDialog()) {
            QuickSDK.getInstance().exitNotifier.onSuccess();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickSDK.getInstance().exitNotifier.onSuccess();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
