/*
 * Robolectric tests of the about screen, reached the way a user gets there. The path is the start
 * screen, then settings, then a click on the About row; the intent that click started builds the
 * activity. The tests check the font of the labels and the email chooser with its mail intent.
 * They also check that the back button and the back key each close the screen with a fade. A last
 * test checks that the three screens go full screen only once resumed.
 */
package com.ixtelix.flash.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ixtelix.flash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    static AboutActivity openAbout() {
        // Row 2 is the About row. Reusing the intent that settings started gives the activity
        // exactly what the app sends.
        Intent intent = SettingsActivityTest.click(SettingsActivityTest.openSettings(), 2);
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void labelsUseAppFont() {
        AboutActivity about = openAbout();
        for (int id : new int[]{R.id.VerLabel, R.id.BackBtnAbout, R.id.ContactBtn, R.id.DevLabel}) {
            Typeface font = ((TextView) about.findViewById(id)).getTypeface();
            // Robolectric's shadow keeps the asset path the typeface was made from, so the family
            // name is the path passed to createFromAsset.
            assertEquals("fonts/font.ttf", shadowOf(font).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void contactOpensEmailChooser() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.ContactBtn).performClick();
        // The chooser carries the mail intent in EXTRA_INTENT, so the checks read it out of the
        // chooser.
        Intent chooser = shadowOf(about).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@developer.example", mail.getDataString());
        assertEquals("Contact Alex Doe", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("About: Flash"));
    }

    @Test
    public void backButtonAndBackKeyClose() {
        AboutActivity about = openAbout();
        about.findViewById(R.id.BackBtnAbout).performClick();
        assertTrue(about.isFinishing());
        SettingsActivityTest.assertFaded(about);
        // A fresh screen is needed for the back key, because the first one is already finishing.
        AboutActivity again = openAbout();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        SettingsActivityTest.assertFaded(again);
    }

    @Test
    public void everyScreenGoesFullScreenOnResume() {
        for (Class<? extends android.app.Activity> screen : new Class[]{MainActivity.class, SettingsActivity.class, AboutActivity.class}) {
            // create().start() stops before onResume, so the fullscreen bit must still be clear
            // here. setup() runs through resume, after which the bit must be set.
            View decor = Robolectric.buildActivity(screen).create().start().get().getWindow().getDecorView();
            assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
            decor = Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView();
            assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
