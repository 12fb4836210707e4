/*
 * Shows the server-configured pop-up dialog fragment over a bare AppCompatActivity, recreates the
 * activity as a rotation would, and reads the pop-up back from the fragment the manager restores
 * under the tag common.
 */
package com.sohu.mainpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.CommonApplication;
import com.live.common.bean.mainpage.response.PopUpVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home page's pop-up that the server configures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class CommonDialogFragmentTest {

    /** A rotation recreates the pop-up, which still shows the server's text. */
    @Test
    public void keepsItsPopUpAcrossARotation() {
        // Done before the activity is built, so anything its creation reads finds the context and
        // the flag already set.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PopUpVO popUp = new PopUpVO();
        popUp.data = new PopUpVO.Data();
        popUp.data.title = "New version";
        popUp.data.mode = true;
        new CommonDialogFragment(popUp).show(controller.get().getSupportFragmentManager(), "common");
        // Runs the queued main-looper work so the show() commit takes effect; the fragment must be
        // in the manager before the recreate for it to be saved and restored.
        shadowOf(Looper.getMainLooper()).idle();

        // The restored fragment is a new instance, so the check passes only if the pop-up survives
        // through saved state rather than through the constructor argument.
        controller.recreate();

        CommonDialogFragment shown = (CommonDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("common");
        assertEquals("New version", shown.getBean().data.title);
    }
}
