/*
 * Application class that only defers to the SDK's application base class.
 */
package com.ixtetia.battleships;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
