/*
 * Posts one notification built from the intent's noti_id, title and content extras; tapping it
 * opens MainActivity, and the notification is then dismissed.
 */
package com.ixtelix.flash.Utils.Receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ixtelix.flash.Activities.MainActivity;
import com.ixtelix.flash.R;

public class NotifyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The intent must carry extras, or getExtras returns null and the next line throws; a
        // missing noti_id reads as 0.
        Bundle bundle = intent.getExtras();
        int NotiID = bundle.getInt("noti_id");
        String Title = bundle.getString("title");
        String Content = bundle.getString("content");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(Title)
                .setContentText(Content)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // Posting with an ID already shown replaces that notification instead of adding a second.
        notificationManager.notify(NotiID, builder.build());
    }
}
