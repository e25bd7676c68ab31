// Stand-in for the Cocos2d-x Lua bridge, which is not rebuilt here: there is no Lua side, so it logs
// the handler and the value that Lua would receive.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, luaFunctionId + ":" + value);
        return 0;
    }
}
