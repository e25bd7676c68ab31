// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: no renderer, no native
// library; it sets the view that onCreateView() makes and runs GL-thread work on its own GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private static Handler sGLHandler;

    public abstract Cocos2dxGLSurfaceView onCreateView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        HandlerThread glThread = new HandlerThread("GLThread");
        glThread.start();
        sGLHandler = new Handler(glThread.getLooper());
        setContentView(onCreateView());
    }

    public void runOnGLThread(Runnable runnable) {
        // Posted to this stub's HandlerThread, whereas Cocos2d-x queues it on the GL view's render
        // thread through queueEvent.
        sGLHandler.post(runnable);
    }

    static boolean isGLThread() {
        return sGLHandler != null && Looper.myLooper() == sGLHandler.getLooper();
    }

    public static Context getContext() {
        return sContext;
    }
}
