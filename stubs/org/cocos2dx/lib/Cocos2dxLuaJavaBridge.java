// Stand-in for the Cocos2d-x Lua bridge, which is not rebuilt here: there is no Lua side, so it logs
// the handler and the value that Lua would receive. Lua's state belongs to the GL thread, so a call
// from any other thread is refused.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        if (!Cocos2dxActivity.isGLThread()) {
            throw new IllegalStateException("Lua called off the GL thread");
        }
        Log.i(TAG, luaFunctionId + ":" + value);
        // Always 0 here, while in Cocos2d-x this method is native and returns what the Lua
        // function returns.
        return 0;
    }
}
