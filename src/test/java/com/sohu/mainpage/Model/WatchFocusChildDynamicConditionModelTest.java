package com.sohu.mainpage.Model;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.mainpage.MainpageServer;
import com.sohu.mainpage.service.SendImageStateMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The model of the user's own feed tab on the watch-focus page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class WatchFocusChildDynamicConditionModelTest {

    /** A post whose signature the server refuses is marked failed, so the page offers to send it again. */
    @Test
    public void marksThePostFailedWhenTheSignIsRefused() throws Exception {
        MockWebServer server = MainpageServer.start(RuntimeEnvironment.getApplication());
        server.enqueue(new MockResponse().setResponseCode(500));
        SharePreferenceUtil.savePublishState(SendImageStateMessage.SENDING);

        new WatchFocusChildDynamicConditionModel("pv1").publishSign(ProcessLifecycleOwner.get(), Collections.singletonMap("pvId", "pv1"));

        MainpageServer.waitFor(() -> SharePreferenceUtil.getPublishState() == SendImageStateMessage.SEND_FAIL);
    }
}
