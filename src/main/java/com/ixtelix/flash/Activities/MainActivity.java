/*
 * Start screen. When created, it initialises the shared image loader. It then stores the current
 * time under NotiTime and runs BootReceiver in place, so the reminders are scheduled from this
 * visit. Finally it wires the settings button. The NotiTime write must come before the receiver
 * call, because the receiver reads that stored time. Each time the screen resumes, it sets full
 * screen again.
 */
package com.ixtelix.flash.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtelix.flash.R;
import com.ixtelix.flash.Utils.Extensions;
import com.ixtelix.flash.Utils.Receivers.BootReceiver;
import com.ixtelix.flash.Utils.SharedPrefUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Launcher screen: sets up the image loader for the leaderboards, moves the daily reminders to
 * this visit and opens the settings.
 */
public class MainActivity extends Activity {

    TextView SettingsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // LeaderboardAdapter loads pictures through the shared ImageLoader; a second init is ignored.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // The reminders count their days from this visit; BootReceiver schedules them from NotiTime.
        SharedPrefUtils.setLong("NotiTime", System.currentTimeMillis(), this);
        // The receiver is called directly with the launch intent rather than by a broadcast, so
        // the reminders are rescheduled on every creation of this screen.
        new BootReceiver().onReceive(this, getIntent());

        SettingsBtn = (TextView) findViewById(R.id.SettingsBtn);
        Extensions.SetFonts(SettingsBtn, this);
        SettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                // This must come right after startActivity, so that the fade replaces the default
                // transition for this launch.
                MainActivity.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full screen is set in onResume rather than onCreate, so the flags are set again each
        // time the screen comes back. everyScreenGoesFullScreenOnResume expects the flag only
        // after resume.
        Extensions.SetFullScreen(this);
    }
}
