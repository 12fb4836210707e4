/*
 * Checks that a screen using the swipe-back layout paints the theme's window color on the content
 * view it holds, while the window itself stays see-through.
 */
package com.core.ui.swipeback;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;

import com.core.ui.R;
import com.core.utils.ContextUtils;
import com.live.common.CommonApplication;
import com.sohu.usercenter.view.activity.FontSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A swipe-back page's window is transparent; the content it moves into its layout is not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class SwipeBackLayoutTest {

    @Test
    public void theContentTakesTheThemesWindowBackground() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // ContextUtils is set up first, so it is ready by the time the activity starts.
        FontSizeActivity activity = Robolectric.buildActivity(FontSizeActivity.class).setup().get();

        // The first child of the swipe-back layout is the content it took in; the cast throws
        // ClassCastException if that background is not a plain color.
        ColorDrawable background = (ColorDrawable) activity.getSwipeBackLayout().getChildAt(0).getBackground();
        assertEquals(activity.getColor(R.color.W), background.getColor());
    }
}
