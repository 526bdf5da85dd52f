/*
 * Robolectric tests of the settings screen, plus helpers that the other test classes reuse.
 * openSettings goes through the start screen and builds Settings from the intent its button
 * started. click performs a row click and returns whatever that click started, and assertFaded
 * checks the fade transition. The row order Fans Club, Invite Friends, About Us, Rate Us, Login
 * fixes the row indices that callers pass to click.
 */
package com.ixtelix.flash.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.ixtelix.flash.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Before
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Opens Settings the way a user does: the settings button of the start screen. */
    public static SettingsActivity openSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.SettingsBtn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // This runs the work posted to the main looper, so the list has laid out its rows before
        // tests read its children and heights.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    static ListView list(Activity settings) {
        return (ListView) settings.findViewById(R.id.SettingsLV);
    }

    public static Intent click(SettingsActivity settings, int row) {
        shadowOf(list(settings)).performItemClick(row);
        // This gives null when the click started no activity.
        return shadowOf(settings).getNextStartedActivity();
    }

    static void assertFaded(Activity activity) {
        assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void loggedOutListsFiveRowsWithIconsAndFitsThem() {
        ListView lv = list(openSettings());
        String[] labels = {"Fans Club", "Invite Friends", "About Us", "Rate Us", "Login"};
        assertEquals(5, lv.getChildCount());
        int rowsHeight = 0;
        for (int i = 0; i < labels.length; i++) {
            View row = lv.getChildAt(i);
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.SettingsDes)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.SettingsIco)).getDrawable());
            assertNotNull(((ImageView) row.findViewById(R.id.DisclosureS)).getDrawable());
            // Each row adds its measured height plus one divider. Example: five rows of 100 with
            // dividers of 2 sum to 510, and that must equal both the requested and the laid-out
            // list height, so every row shows without scrolling.
            rowsHeight += row.getMeasuredHeight() + lv.getDividerHeight();
        }
        assertEquals(rowsHeight, lv.getLayoutParams().height);
        assertEquals(rowsHeight, lv.getHeight());
    }

    @Test
    public void loginSucceedsClosesSettingsAndLeavesFourRows() {
        SettingsActivity settings = openSettings();
        Intent login = click(settings, 4);
        assertEquals(LoginManager.ACTION_LOGIN, login.getAction());
        // The login intent is answered with a successful result carrying a token, as the login
        // flow would answer it.
        shadowOf(settings).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "token-1"));
        assertTrue(settings.isFinishing());
        assertFaded(settings);
        assertEquals("token-1", AccessToken.getCurrentAccessToken().getToken());

        // A new settings screen reflects the login. The Login row is gone and four rows remain.
        // Each item is a String array whose index 1 is the label, and item 3 is Rate Us.
        ListView lv = list(openSettings());
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("Rate Us", ((String[]) lv.getAdapter().getItem(3))[1]);
    }

    @Test
    public void loginCancelledOrFailedLeavesSettingsOpen() {
        SettingsActivity settings = openSettings();
        Intent login = click(settings, 4);
        // A plain cancel with no data, and a cancel that carries an error extra, must both leave
        // the screen open and the token unset.
        shadowOf(settings).receiveResult(login, Activity.RESULT_CANCELED, null);
        login = click(settings, 4);
        shadowOf(settings).receiveResult(login, Activity.RESULT_CANCELED, new Intent().putExtra("error", "no network"));
        assertFalse(settings.isFinishing());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void fanPageOpensWebOrFacebookApp() {
        SettingsActivity settings = openSettings();
        Intent web = click(settings, 0);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.facebook.com/examplePage", web.getDataString());

        // The link for row 0 depends on the installed Facebook app's versionCode. At 3002850 it
        // uses the facewebmodal form, and one version lower it uses the page form. With no app
        // installed it is the plain web address.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(settings.getPackageManager()).installPackage(facebook);
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/examplePage", click(settings, 0).getDataString());
        facebook.versionCode = 3002849;
        shadowOf(settings.getPackageManager()).installPackage(facebook);
        assertEquals("fb://page/examplePage", click(settings, 0).getDataString());
    }

    @Test
    public void inviteSharesStoreLinkOfRunningPackage() {
        Intent chooser = click(openSettings(), 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the share text is checked. It must be the store link built from the
        // package name the app runs under, which is read at runtime.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void rateOpensStoreAppOrStoreWebPage() {
        SettingsActivity settings = openSettings();
        assertEquals("market://details?id=com.ixtelix.flash", click(settings, 3).getDataString());

        // No store app answers market:// here, so the web page opens instead.
        Intent webPage = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.ixtelix.flash"));
        // A handler is registered for the web address only.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(webPage, new android.content.pm.ResolveInfo());
        // With checkActivities on, starting an intent that has no handler throws. The market
        // launch therefore fails, and openMarket falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(webPage.getDataString(), click(settings, 3).getDataString());
    }

    @Test
    public void aboutRowOpensAboutAndBothScreensCloseWithBackButtonAndKey() {
        SettingsActivity settings = openSettings();
        // Row 2 starts About, and the settings screen sets the fade for that launch.
        assertEquals(AboutActivity.class.getName(), click(settings, 2).getComponent().getClassName());
        assertFaded(settings);

        // The back button and the system back key must each finish Settings. A second screen is
        // opened for the key, because the first is already finishing.
        settings.findViewById(R.id.BackBtnSettings).performClick();
        assertTrue(settings.isFinishing());
        SettingsActivity again = openSettings();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertFaded(again);
    }
}
