/*
 * Sets a repeating daily alarm whose broadcast carries a notification id, title and text to
 * NotifyBroadcastReceiver. The id doubles as the PendingIntent request code, so each id owns one
 * alarm.
 */
package com.ixtelix.flash.Utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixtelix.flash.Utils.Receivers.NotifyBroadcastReceiver;

import java.util.Calendar;

public class NotiUtils {

    /**
     * Schedules a daily repeating notification. The first one fires Days days after now, or after
     * the stored NotiTime when fromNotiTime is true.
     */
    public static void scheduleNotification(Context context, int Days
            , int id, String title, String text, boolean fromNotiTime) {

        Intent notificationIntent = new Intent(context, NotifyBroadcastReceiver.class);
        notificationIntent.putExtra("noti_id", id);

        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("content", text);


        Calendar calendar = Calendar.getInstance();

        if (!fromNotiTime){
            calendar.setTimeInMillis(System.currentTimeMillis());

        }
        else {
            // If NotiTime was never stored, getLong returns 0 and the base time becomes the epoch
            // start.
            calendar.setTimeInMillis(SharedPrefUtils.getLong("NotiTime", context));

        }

        // For example, Days=3 with a NotiTime at noon puts the first alarm at noon three days
        // later. RTC_WAKEUP wakes the device at that wall-clock time.
        calendar.add(Calendar.DAY_OF_MONTH, Days);

        // Using id as the request code with FLAG_UPDATE_CURRENT means repeated calls with the same
        // id reuse one PendingIntent and replace its extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling first drops any alarm already set for this PendingIntent, so the new start
        // time takes effect.
        alarmManager.cancel(broadcast);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);

    }
}
