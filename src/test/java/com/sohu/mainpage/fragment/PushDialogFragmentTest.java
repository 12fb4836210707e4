package com.sohu.mainpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.response.PushDialogResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home page's dialog that asks the user to turn on push notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class PushDialogFragmentTest {

    /** A rotation recreates the dialog, which still reports its taps with the home page's id. */
    @Test
    public void keepsItsPageIdAcrossARotation() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // the night-mode flag is read from the data store once the app has migrated its MMKV values
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new PushDialogFragment(new PushDialogResponse.Data("//localhost/push.png", "Turn on push", "Hear news first"), "pv1")
                .show(controller.get().getSupportFragmentManager(), "push");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();

        PushDialogFragment shown = (PushDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("push");
        assertEquals("pv1", shown.getPvId());
    }
}
