/*
 * Tests local notifications that Lua creates through XGPushHelper. Scheduling sets an AlarmManager
 * alarm, and delivering that alarm posts a notification only while the game is not the top task.
 * schedule creates one notification with a delay of "30" and returns the alarm the shadow
 * recorded. deliver fires the alarm's PendingIntent and idles the main looper so the receiver
 * runs.
 */
package com.ixtetia.battleships;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

public class NotificationTest extends GameTest {
    private ShadowAlarmManager.ScheduledAlarm schedule(String id) {
        // The last argument is "30", which the checks below expect to mean 30 seconds from now.
        XGPushHelper.createLocalNotification("Your fleet is back", "Battleships", "title", id, "30");
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    private void deliver(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent only queues the broadcast. Idling the main looper makes the
        // receiver run before the test reads notifications.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void scheduledNotificationShowsWhileTheGameIsNotOnTop() throws Exception {
        long now = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = schedule("7");
        // RTC fires on wall-clock time without waking the device.
        assertEquals(AlarmManager.RTC, alarm.type);
        // The trigger time must be now plus 30000 ms, allowing 2 seconds for the call itself.
        assertTrue(Math.abs(alarm.triggerAtTime - now - 30000) < 2000);
        Intent extras = shadowOf(alarm.operation).getSavedIntent();
        // The alarm must carry the id and the package name for the receiver to use when it fires.
        assertEquals("7", extras.getStringExtra("id"));
        assertEquals(activity.getPackageName(), extras.getStringExtra("package_name"));

        deliver(alarm);
        // The id string "7" becomes notification id 7.
        Notification notification = notifications().getNotification(7);
        assertEquals(R.drawable.icon, notification.icon);
        assertEquals("Your fleet is back", notification.tickerText);
        // Tapping the notification must open MainActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // Until now the shadow listed no running tasks, so the game was not on top. Making its
        // activity the top task must stop the next notification from being posted.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        deliver(schedule("8"));
        // The count is still one, because only the first notification was posted.
        assertEquals(1, notifications().size());
    }

    @Test
    public void removeAllClearsPostedNotifications() throws Exception {
        deliver(schedule("7"));
        assertEquals(1, notifications().size());
        // This must also remove notifications that are already posted.
        XGPushHelper.removeAllLocalNotification();
        assertEquals(0, notifications().size());
    }
}
