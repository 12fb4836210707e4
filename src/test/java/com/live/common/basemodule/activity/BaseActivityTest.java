/*
 * Tests BaseActivity through a small subclass whose root is an empty FrameLayout holding the state
 * view, so the checks cover the base class's own state view, loading dialog and night-mode theme
 * switch. Night mode is held by the NightManager singleton, so tearDown turns it back off after
 * each test.
 */
package com.live.common.basemodule.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.core.utils.ContextUtils;
import com.live.common.CommonApplication;
import com.live.common.R;
import com.live.common.nightmode.NightManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The base of every screen: its state view, its loading dialog and its day/night theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class BaseActivityTest {

    /**
     * Static and public, so Robolectric can create it without an outer instance.
     */
    public static class Screen extends BaseActivity {
        boolean themeChanged;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            setContentView(root);
            // Called after setContentView, with the new root as the container for the state view.
            initStateView(root);
        }

        @Override
        public void themeChangeCallback() {
            themeChanged = true;
        }
    }

    private Screen screen;

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void tearDown() {
        NightManager.getInstance().setNightMode(false);
        // Draining delivers the night-mode change now, so it does not reach the next test's screen
        // late.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsWithItsStateViewLoadingAndStepsAsideForTheContent() {
        assertEquals(View.VISIBLE, screen.mStateView.getVisibility());
        // In the loading state, the progress wheel shows inside the state view.
        assertNotNull(screen.mStateView.findViewById(R.id.progress_wheel));

        screen.showStateViewContent();

        assertEquals(View.GONE, screen.mStateView.getVisibility());
    }

    @Test
    public void showsAndHidesTheLoadingDialog() {
        screen.showLoading();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        screen.hideLoading();
        // Showing the dialog takes effect at once, but its dismissal only does so once the main
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNightModeBroadcastSwitchesItsTheme() {
        NightManager.getInstance().setNightMode(true);
        // The change reaches the screen as a broadcast on the main looper; after it, the theme
        // attribute common_text_1 resolves to the night color.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.themeChanged);
        TypedValue value = new TypedValue();
        screen.getTheme().resolveAttribute(R.attr.common_text_1, value, true);
        assertEquals(screen.getResources().getColor(R.color.color_A7A9B0, null), value.data);
    }
}
