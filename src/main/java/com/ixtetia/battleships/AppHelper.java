/*
 * Static helpers that read package facts through one stored Activity: the package name, version
 * name, app label and two manifest meta-data strings, plus exiting the process and copying text to
 * the clipboard. init must run before any other method, because each one dereferences the stored
 * activity.
 */
package com.ixtetia.battleships;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppHelper {
	public static Activity activity = null;
	
	public static void init(Activity context){
		activity = context;
	}
	
	public static String getPackageName(){
		return activity.getPackageName();
	}

	public static String getPackageVersion(){
		// Falls back to the literal text "null", not a null reference, when the package lookup
		// fails.
		String version="null";
		try {
			PackageInfo packageInfo=activity.getPackageManager().getPackageInfo(getPackageName(), 0);
			version=packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	public static String getApplicationName(){
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		// Stays empty when the lookup fails, since the catch below swallows the exception.
		String name = "";
		try {
			packageManager = activity.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
			name = (String) packageManager.getApplicationLabel(applicationInfo);
		} catch (PackageManager.NameNotFoundException e){
			
		}
		
		return name;
	}

	public static void exit(){
		// Finishes the activity first, then ends the whole process with status 0.
		activity.finish();
		System.exit(0);
	}

	public static String getChannel(){
		String channel = "";
		try {
            ApplicationInfo appInfo = activity.getPackageManager()
                    .getApplicationInfo(
							getPackageName(),
                            PackageManager.GET_META_DATA);
			// The GET_META_DATA flag above is what fills metaData; getString gives null when the
			// key is absent.
			channel = appInfo.metaData.getString("JOINT_SDK_CNMAIN");
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
        }

		return channel;
	}

	public static String getSubChannel(){
		String channel = "";
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
					.getApplicationInfo(
							getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("JOINT_SDK_CNSUB");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return channel;
	}

	public static void copyText(final String text){
		// Clipboard access is posted to the UI thread, so the copy happens after this method
		// returns.
		Runnable r = new Runnable() {
            @Override
            public void run() {
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
			}
        };

		activity.runOnUiThread(r);
	}
}
