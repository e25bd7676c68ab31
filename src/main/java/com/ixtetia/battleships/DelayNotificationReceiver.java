/*
 * Turns a delayed broadcast into a status-bar notification whose text, icon and id come from the
 * intent extras, unless the package named in the extras is already in the foreground. Tapping the
 * notification opens MainActivity.
 */
package com.ixtetia.battleships;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

public class DelayNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {

			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
			if (tasksInfo.size() > 0) {
				// Skips the notification when the top task belongs to the package named in the
				// extras.
				if (tasksInfo.get(0).topActivity.getPackageName().equals(bundle.getCharSequence("package_name"))) {
					Log.e("testerr:", "app is running!");
					return;
				}
			}

			// id and icon arrive as text and are parsed, so a non-numeric value throws
			// NumberFormatException; posting again with the same id replaces the earlier
			// notification.
			int id = Integer.parseInt(bundle.getCharSequence("id").toString());
			int icon = Integer.parseInt(bundle.getCharSequence("icon")
					.toString());
			String name = bundle.getCharSequence("app_name").toString();
			String msg = bundle.getCharSequence("msg").toString();

			Notification baseNF = new Notification(icon, name, when);

			baseNF.icon = icon;
			baseNF.tickerText = msg;
			baseNF.defaults |= Notification.DEFAULT_SOUND;
			baseNF.defaults |= Notification.DEFAULT_LIGHTS;
			// Removed from the bar once the user taps it.
			baseNF.flags |= Notification.FLAG_AUTO_CANCEL;

			Intent openintent = new Intent(context, MainActivity.class);
			// FLAG_CANCEL_CURRENT drops any earlier pending intent for MainActivity before this
			// one is created.
			baseNF.contentIntent = PendingIntent.getActivity(context, 0,
					 openintent, PendingIntent.FLAG_CANCEL_CURRENT);
			
			nm.notify(id, baseNF);

		}

	}

}
