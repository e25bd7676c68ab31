// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: no renderer, no native
// library; it sets the view that onCreateView() makes and runs GL-thread work on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static Context getContext() {
        return sContext;
    }
}
