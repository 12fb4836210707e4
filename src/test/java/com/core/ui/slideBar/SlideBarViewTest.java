/*
 * Checks that the index bar, laid out with wrap-content size, grows when setData is given more
 * entries after its first layout pass.
 */
package com.core.ui.slideBar;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The index bar is as tall as its entries, also when they are set after it was laid out. */
@RunWith(RobolectricTestRunner.class)
public class SlideBarViewTest {

    @Test
    public void moreEntriesSetAfterLayoutMakeTheBarTaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SlideBarView bar = new SlideBarView(activity);
        bar.setData(new String[]{"A", "B"});
        activity.setContentView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Idling the main looper runs the pending layout pass, so getHeight returns the measured
        // two-entry height.
        shadowOf(Looper.getMainLooper()).idle();
        int twoEntries = bar.getHeight();

        bar.setData(new String[]{"A", "B", "C", "D", "E", "F"});
        shadowOf(Looper.getMainLooper()).idle();
        // Passes only if the new data led to a new layout; the failure message prints the old and
        // the new height.
        assertTrue(twoEntries + " -> " + bar.getHeight(), bar.getHeight() > twoEntries);
    }
}
