/*
 * Tests of the Facebook helpers, each starting logged out. A login through the settings row
 * supplies the token that the score post must carry. The user's rank and score come from the
 * cached leaderboard JSON together with the stored user id. The invite must pass the app link and
 * the preview image to the invite dialog. Requests and dialogs are checked through the last log
 * line under their tag.
 */
package com.ixtelix.flash.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.AccessToken;
import com.ixtelix.flash.Activities.MainActivity;
import com.ixtelix.flash.Activities.SettingsActivity;
import com.ixtelix.flash.Activities.SettingsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FBUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // This takes the newest line for the tag, and throws when the tag has no lines.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void scoreIsPostedWithTokenOfLogin() {
        assertFalse(FBUtils.hasAccessToken());
        SettingsActivity settings = SettingsActivityTest.openSettings();
        Intent login = SettingsActivityTest.click(settings, 4);
        shadowOf(settings).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "token-7"));
        assertTrue(FBUtils.hasAccessToken());

        FBUtils.addScore(42);
        // The post must carry the token from the login result, so the score uses the current
        // access token.
        assertEquals("POST /me/scores {\"score\":\"42\"} access_token=token-7", lastLog("GraphRequest"));
    }

    @Test
    public void userRankAndScoreComeFromCachedLeaderboard() {
        // With no cached leaderboard, both the rank and the score are 0.
        assertEquals(0, FBUtils.getUser(true, app));
        assertEquals(0, FBUtils.getUser(false, app));

        SharedPrefUtils.setString("FBLeaderboard", "[[\"http://graph.facebook.com/11/picture?type=large\",\"Ann\",\"70\"],"
                + "[\"http://graph.facebook.com/22/picture?type=large\",\"Bo\",\"50\"]]", app);
        SharedPrefUtils.setString("FBUserId", "22", app);
        // The entry whose picture URL holds id 22 is second in the list. true therefore gives rank
        // 2 and false gives its score 50, while an id with no entry gives 0.
        assertEquals(2, FBUtils.getUser(true, app));
        assertEquals(50, FBUtils.getUser(false, app));
        SharedPrefUtils.setString("FBUserId", "33", app);
        assertEquals(0, FBUtils.getUser(false, app));
    }

    @Test
    public void inviteHandsAppLinkAndPreviewToInviteDialog() {
        FBUtils.InviteFriends(Robolectric.setupActivity(MainActivity.class));
        assertEquals("com.ixtelix.flash invites: app link https://fb.me/APP_LINK_ID preview http://i.imgur.com/BPTYuiX.png",
                lastLog("AppInviteDialog"));
    }
}
