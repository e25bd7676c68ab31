// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String message, String trace);
}
