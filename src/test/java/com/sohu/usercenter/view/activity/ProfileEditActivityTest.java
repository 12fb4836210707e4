/*
 * Tests ProfileEditActivity against LoginServer, started in setUp and stopped in tearDown, with a
 * QueueDispatcher. The first queued answer is the profile that the activity loads when it opens.
 * setUp waits until the nickname field shows the loaded name and takes that request off the
 * server, so each test starts from a loaded profile with nothing pending. The tests then check the
 * nickname length cap, the post of a changed nickname, and the default choice of the region
 * picker.
 */
package com.sohu.usercenter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.core.utils.DataStoreUtil;
import com.live.common.AppServer;
import com.live.common.CommonApplication;
import com.live.common.bean.login.SHMUserInfo;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.sohu.login.LoginServer;
import com.sohu.usercenter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** Profile editing: the nickname is cut at 15 characters, a changed one is saved, and the region is picked from the shipped list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class, instrumentedPackages = AppServer.SANDBOX)
public class ProfileEditActivityTest {

    private MockWebServer server;
    private ProfileEditActivity activity;
    private EditText nickname;

    @Before
    public void setUp() throws Exception {
        // the user server (SHMLoginContacts) is the shared test server too
        server = LoginServer.start();
        server.setDispatcher(new QueueDispatcher());
        // Queued before the activity is built, since the activity requests the profile on open.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"nickname\":\"小狐\",\"gender\":1}}"));
        DataStoreUtil.instance.putBoolean("first_migrate", false);
        SHMUserInfo me = new SHMUserInfo();
        me.userId = "me";
        me.access_token = "token-me";
        SHMUserInfoUtils.saveUserInfo(me);
        activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        // The nickname is the right-hand field inside the user-name row.
        nickname = activity.findViewById(R.id.profile_edit_user_name).findViewById(R.id.profile_edit_item_right);
        // The profile arrives asynchronously; this polls for up to about 5 s.
        for (int i = 0; i < 250 && !"小狐".contentEquals(nickname.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("小狐", nickname.getText().toString());
        // Taking this request here means a later takeRequest in a test sees only requests made
        // after setup.
        assertEquals(AppServer.path(NetworkConsts.APP_URL, "personal/userInfo"), server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().encodedPath());
    }

    @After
    public void tearDown() {
        // Pairs with start() in setUp, so every test gets its own running server.
        LoginServer.stop();
    }

    @Test
    public void aNicknameIsCutAtFifteenCharacters() {
        // Seventeen characters are typed; the field keeps the first fifteen and shows a toast.
        nickname.setText("一二三四五六七八九十一二三四五六七");

        assertEquals("一二三四五六七八九十一二三四五", nickname.getText().toString());
        assertEquals("字数已达上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangedNicknameIsPosted() throws Exception {
        // The answer to the save request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
        nickname.setText("新的名字");
        // Submit becomes enabled once the nickname differs from the loaded one.
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());

        activity.findViewById(R.id.tv_submit).performClick();

        RecordedRequest request = null;
        for (int i = 0; i < 250 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        assertEquals("/uc/user/userInfo", request.getRequestUrl().encodedPath());
        // The new name travels as the newNickname field of a JSON body.
        assertTrue(request.getBody().readUtf8().contains("\"newNickname\":\"新的名字\""));
    }

    @Test
    public void theRegionRowOpensThePickerWithTheShippedProvinces() {
        activity.findViewById(R.id.tv_area).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        // the wheels open on the first shipped province and its first city
        picker.findViewById(R.id.submit).performClick();
        // Submitting without turning the wheels picks the first province and the first city.
        assertEquals("广东-广州", ((TextView) activity.findViewById(R.id.tv_area)).getText().toString());
    }
}
