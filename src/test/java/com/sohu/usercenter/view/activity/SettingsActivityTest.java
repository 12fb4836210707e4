package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;

/** Settings logout (D6): the logout button clears the stored user at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class SettingsActivityTest {

    @Test
    public void logoutClearsTheUser() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        AppServer.get().enqueue(new MockResponse().setBody("{\"code\":200}"));
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        SHMUserInfo user = new SHMUserInfo();
        user.userId = "42";
        user.access_token = "token-42";
        SHMUserInfoUtils.saveUserInfo(user);
        assertTrue(SHMUserInfoUtils.isLogin());

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.findViewById(R.id.settings_detail_logout).performClick();

        assertFalse(SHMUserInfoUtils.isLogin());
        assertFalse(activity.findViewById(R.id.settings_detail_logout).isEnabled());
    }
}
