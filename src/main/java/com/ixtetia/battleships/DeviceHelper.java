/*
 * Stores the Context handed to init in a static field, replacing any earlier one.
 */
package com.ixtetia.battleships;

import android.content.Context;

public class DeviceHelper {
	private static Context activity = null;

	public static void init(Context context){
		activity = context;
	}
}
