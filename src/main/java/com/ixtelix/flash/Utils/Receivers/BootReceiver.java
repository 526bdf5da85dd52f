/*
 * On every broadcast it receives, it schedules the same four notifications through NotiUtils: two
 * about daily gifts, one saying the player is missed and one asking where the player is.
 */
package com.ixtelix.flash.Utils.Receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtelix.flash.Utils.NotiUtils;
import com.ixtelix.flash.Utils.SharedPrefUtils;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When a name is stored under FBUserName, each message starts with it, so a stored
        // "Player" gives "Player, Come Back to receive your Daily Gifts"; otherwise the texts are
        // the same without the prefix. Both branches pass the same numbers, so only the wording
        // differs.
        if (SharedPrefUtils.isExists("FBUserName", context)) {
            String userName = SharedPrefUtils.getString("FBUserName", context);
            NotiUtils.scheduleNotification(context, 1, 1, "Your Daily Gifts", userName + ", Come Back to receive your Daily Gifts", true);
            NotiUtils.scheduleNotification(context, 10, 10, "Your Daily Gifts", userName + ", Come Back to receive your Daily Gifts", true);
            NotiUtils.scheduleNotification(context, 3, 2, "I Miss You", userName + ", Why don't you come and test the power of your observation", true);
            NotiUtils.scheduleNotification(context, 7, 3, "Where Are You ?", userName + ", It seems that you didn't love me, I am depressed", true);
        } else {
            NotiUtils.scheduleNotification(context, 1, 1, "Your Daily Gifts", "Come Back to receive your Daily Gifts", true);
            NotiUtils.scheduleNotification(context, 10, 10, "Your Daily Gifts", "Come Back to receive your Daily Gifts", true);
            NotiUtils.scheduleNotification(context, 3, 2, "I Miss You", "Why don't you come and test the power of your observation", true);
            NotiUtils.scheduleNotification(context, 7, 3, "Where Are You ?", "It seems that you didn't love me, I am depressed", true);
        }
    }
}
