/*
 * Checks the basic alert. It shows at once, and its title, description and button use the app
 * font. The button calls the listener given to BasicAlert without closing the dialog, and the
 * close button dismisses it.
 */
package com.ixtelix.flash.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ixtelix.flash.Activities.MainActivity;
import com.ixtelix.flash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

    @Test
    public void okCallsListenerAndCloseDismisses() {
        // AtomicInteger gives the anonymous listener a counter it can change, because captured
        // locals must be effectively final.
        final AtomicInteger okClicks = new AtomicInteger();
        AlertUtils.BasicAlert(Robolectric.setupActivity(MainActivity.class), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okClicks.incrementAndGet();
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : new int[]{R.id.TitleAlert, R.id.DesAlert, R.id.Btn1Alert}) {
            TextView label = dialog.findViewById(id);
            assertEquals("fonts/font.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
        }

        dialog.findViewById(R.id.Btn1Alert).performClick();
        assertEquals(1, okClicks.get());
        // The dialog is still showing after OK, since the button only calls the listener.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.CloseBtnAlert).performClick();
        assertFalse(dialog.isShowing());
    }
}
