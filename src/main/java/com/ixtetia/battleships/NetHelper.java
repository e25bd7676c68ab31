/*
 * Tracks the active network type and reports it to a Lua callback as WIFI, MOBILE, UNKNOWN or
 * NONE. Both the broadcast onReceive and startNetListener read the current network and pass it to
 * updateNetworkInfo, which posts the result to the GL thread. init and registerHandler must both
 * have run first, or no report is sent.
 */
package com.ixtetia.battleships;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class NetHelper extends BroadcastReceiver {
	private static Cocos2dxActivity activity = null;
	private static NetworkInfo activeInfo=null;
	private static int luaNetListener =0;
	
	public static void init(Cocos2dxActivity context){
		activity = context;
	}

	public static boolean isBackground() {
		boolean bRet = false;

		// True only when the top task belongs to another package; an empty task list counts as
		// foreground.
		ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
		if (!tasksInfo.isEmpty()) {
		    ComponentName topActivity = tasksInfo.get(0).topActivity;
		    if (!topActivity.getPackageName().equals(activity.getPackageName())) {
		        bRet = true;
		    }
		}

		return bRet;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = manager.getActiveNetworkInfo();
		updateNetworkInfo(activeInfo);
	}

	private static void callLua(final String mode){
		// Cocos2d-x runs Lua on the GL thread, so the call is posted there rather than made from
		// the broadcast thread.
		activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaNetListener, mode);
            }
        });
	}

	public static void updateNetworkInfo(NetworkInfo inf) {
		activeInfo = inf;
		// A null network leaves NONE, so loss of connectivity is still reported.
		String mode = "NONE";
		// A handler of 0 means none is registered; the network info is still stored above.
		if(activity!=null&&luaNetListener!=0){
			if (activeInfo != null) {
				int type = activeInfo.getType();
				if (ConnectivityManager.TYPE_WIFI == type) {
					mode = "WIFI";
				} else if (ConnectivityManager.TYPE_MOBILE == type) {
					mode = "MOBILE";
				} else {
					mode = "UNKNOWN";
				}
			}

			callLua(mode);
		}
	}
	
	public static void registerHandler(int handler){
		luaNetListener = handler;
	}

	public static void startNetListener(){
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = manager.getActiveNetworkInfo();
		updateNetworkInfo(activeInfo);
	}
	
}
