/*
 * Stand-in for the Facebook SDK's AppInviteDialog (the SDK and Facebook's servers are not
 * reachable here): show writes the invite it would send to the log under the tag
 * "AppInviteDialog".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    private final Activity activity;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Nothing appears on screen, while the SDK opens the invite dialog.
     */
    public void show(AppInviteContent content) {
        Log.i("AppInviteDialog", activity.getPackageName() + " invites: app link " + content.applinkUrl
                + " preview " + content.previewImageUrl);
    }
}
