/*
 * Builds a CustomAlertView in a running MainActivity and checks that after layout it has a single
 * child with a white ColorDrawable background covering it exactly. It also checks that the view
 * measures to the sizes it is offered.
 */
package com.ixtelix.flash.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.ixtelix.flash.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertViewTest {

    @Test
    public void holdsOneWhiteImageFillingTheView() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CustomAlertView overlay = new CustomAlertView(main, "gift", "Title", new String[]{"text"}, 0);
        main.setContentView(overlay);
        // Runs the queued layout pass; before it, every width and height is still 0.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, overlay.getChildCount());
        View image = overlay.getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) image.getBackground()).getColor());
        assertTrue(overlay.getWidth() > 0 && overlay.getHeight() > 0);
        assertEquals(overlay.getWidth(), image.getWidth());
        assertEquals(overlay.getHeight(), image.getHeight());

        // Width is offered exactly 200 and height at most 100. Both results carry no state bits,
        // so the view takes the whole 100 without reporting itself too small.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        assertEquals(200, overlay.getMeasuredWidthAndState());
        assertEquals(100, overlay.getMeasuredHeightAndState());
    }
}
