// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: the SDK's Application.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
