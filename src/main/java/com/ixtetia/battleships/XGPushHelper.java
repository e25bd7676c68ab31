/*
 * Schedules local notifications as delayed broadcasts to DelayNotificationReceiver through
 * AlarmManager, and cancels the notifications already shown. init must run first, because it sets
 * the context and both system services that the other methods use.
 */
package com.ixtetia.battleships;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class XGPushHelper {
	private static NotificationManager nm;
	public static Context activity = null;
	private static AlarmManager alarmManager;

	public static void init(final Context act) {
		activity = act;
		nm = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		alarmManager = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
	}

	public static void createLocalNotification(String msg, String appname,
			String title, String hour, String sec) {
		// hour doubles as the PendingIntent request code. Scheduling the same hour again replaces
		// the earlier intent's extras through FLAG_UPDATE_CURRENT. A non-numeric hour throws
		// NumberFormatException.
		int id = Integer.parseInt(hour);
		Intent in = new Intent(activity, DelayNotificationReceiver.class);
		in.setAction("com.ixtetia.battleships.notify");
		in.putExtra("msg", msg);
		in.putExtra("id", hour);
		in.putExtra("app_name", appname);
		in.putExtra("package_name", activity.getPackageName());
		in.putExtra("icon", String.valueOf(activity.getResources()
				.getIdentifier("icon", "drawable", activity.getPackageName())));
		PendingIntent pi = PendingIntent.getBroadcast(activity, id, in,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// fire the alarm the given number of seconds from now
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		// Calendar rolls overflowing seconds forward; for example, second 50 plus 30 becomes 20
		// seconds into the next minute. A negative sec gives a past time, so no alarm is set.
		c.set(Calendar.SECOND, c.get(Calendar.SECOND) + Integer.parseInt(sec));
		if (System.currentTimeMillis() <= c.getTimeInMillis())
			alarmManager.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
	}

	/**
	 * Removes notifications already posted; alarms that are still pending are left in place.
	 */
	public static void removeAllLocalNotification() {
		nm.cancelAll();
	}
}
