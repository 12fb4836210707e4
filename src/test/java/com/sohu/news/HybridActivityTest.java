package com.sohu.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.core.utils.ContextUtils;
import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.util.SUVUtils;
import com.live.common.web.jsBridge.BaseJsBridgeOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hybrid page's script talks to it through "jsBridgeOperator" (B5). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class HybridActivityTest {

    private HybridActivity activity;
    private BaseJsBridgeOperator bridge;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        SUVUtils.init(RuntimeEnvironment.getApplication());
        DataStoreUtil.INSTANCE.putBoolean("first_migrate", false);
        String page = AppServer.get().url("/page.html").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class)
                .putExtra("WEB_URL", page)
                .putExtra("TITLE", "Column");
        activity = Robolectric.buildActivity(HybridActivity.class, intent).setup().get();
        bridge = (BaseJsBridgeOperator) shadowOf(activity.webView).getJavascriptInterface("jsBridgeOperator");
        assertNotNull(bridge);
    }

    @Test
    public void closePageClosesThePage() {
        bridge.messageFromWeb("{\"requestId\":1,\"name\":\"closePage\",\"content\":\"{}\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentThatIsNoJsonIsIgnored() {
        bridge.messageFromWeb("{\"requestId\":1,\"name\":\"closePage\",\"content\":\"not json\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }
}
