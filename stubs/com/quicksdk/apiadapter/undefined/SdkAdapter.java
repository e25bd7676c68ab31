// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: whether the
// channel has an exit dialog of its own (off at start).
package com.quicksdk.apiadapter.undefined;

public class SdkAdapter {
    private static boolean channelHasExitDialog = false;

    public static void setChannelHasExitDialog(boolean hasExitDialog) {
        channelHasExitDialog = hasExitDialog;
    }

    public static boolean channelHasExitDialog() {
        return channelHasExitDialog;
    }
}
