/*
 * Tests of the daily reminders. alarms() indexes the scheduled alarms by the noti_id extra of
 * their PendingIntent. daysAfter adds calendar days the same way the expected trigger times are
 * computed. One test checks the four alarms made when the start screen opens. The other sets a
 * fixed NotiTime, sends the boot broadcast and fires an alarm to reach its notification. It then
 * repeats this after storing a user name, checking that nothing is duplicated and that the text
 * gains the name.
 */
package com.ixtelix.flash.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixtelix.flash.Activities.MainActivity;
import com.ixtelix.flash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The scheduled alarms by their reminder id. */
    Map<Integer, ScheduledAlarm> alarms() {
        Map<Integer, ScheduledAlarm> byId = new HashMap<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // An alarm without the extra is keyed -1. A later alarm with the same id replaces the
            // earlier one in the map.
            byId.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("noti_id", -1), alarm);
        }
        return byId;
    }

    static long daysAfter(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar days are used rather than multiples of 24 hours, so a daylight-saving change
        // keeps the same wall-clock time.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    @Test
    public void startSchedulesFourDailyRemindersFromThisVisit() {
        long before = System.currentTimeMillis();
        Robolectric.setupActivity(MainActivity.class);
        long visit = SharedPrefUtils.getLong("NotiTime", app);
        // NotiTime must be the time of this visit, between the clock readings taken before and
        // after setup.
        assertTrue(visit >= before && visit <= System.currentTimeMillis());

        Map<Integer, ScheduledAlarm> alarms = alarms();
        assertEquals(4, alarms.size());
        // Pairs of reminder id and days after the visit: id 1 after 1 day, 10 after 10, 2 after 3,
        // and 3 after 7. Each one then repeats daily.
        int[][] idDays = {{1, 1}, {10, 10}, {2, 3}, {3, 7}};
        for (int[] idDay : idDays) {
            ScheduledAlarm alarm = alarms.get(idDay[0]);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(daysAfter(visit, idDay[1]), alarm.triggerAtTime);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        }
        assertEquals("Where Are You ?", shadowOf(alarms.get(3).operation).getSavedIntent().getStringExtra("title"));
        assertEquals("It seems that you didn't love me, I am depressed",
                shadowOf(alarms.get(3).operation).getSavedIntent().getStringExtra("content"));
    }

    @Test
    public void bootRemakesAlarmsWithStoredNameAndFiredAlarmPostsNotification() throws Exception {
        // A fixed start makes the trigger time exact: 1000 ms plus 3 calendar days for reminder 2.
        SharedPrefUtils.setLong("NotiTime", 1000L, app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(daysAfter(1000L, 3), alarms().get(2).triggerAtTime);

        // The alarm's own PendingIntent reaches NotifyBroadcastReceiver.
        alarms().get(2).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id equals the reminder id, 2.
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("I Miss You", shadowOf(notification).getContentTitle().toString());
        assertEquals("Why don't you come and test the power of your observation", shadowOf(notification).getContentText().toString());
        assertEquals(R.drawable.ic_stat_name, notification.getSmallIcon().getResId());
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        assertArrayEquals(new long[]{1000, 1000, 1000, 1000, 1000}, notification.vibrate);
        // Tapping the notification must open the start screen.
        notification.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Made again after a boot with a name: one alarm an id, the newest text, one notification an id.
        SharedPrefUtils.setString("FBUserName", "Sam", app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Rescheduling replaces the alarms rather than adding to them, so there are still four.
        assertEquals(4, alarms().size());
        alarms().get(2).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // There is still one notification, because posting under the same id replaces it. Its new
        // text starts with the stored name.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Sam, Why don't you come and test the power of your observation",
                shadowOf(shadowOf(manager).getNotification(2)).getContentText().toString());
    }
}
