/*
 * Handles a tapped push notification. Each delivered intent, whether at creation or through
 * onNewIntent, is turned into a target Uri, the notification open is reported to JPush, and the
 * Uri is routed through Actions. The Uri comes from a jiguang_channel_action extra when present.
 * Otherwise the intent data or the JMessageExtra extra is parsed as JSON, and its n_extras field
 * is itself a JSON string holding the action, id and type.
 */
package com.sohu.pushlibrary.pushModel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.pushlibrary.LogUtil;
import com.sohu.pushlibrary.R;
import com.sohu.pushlibrary.pushModel.manager.PushManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收推送点击，解析跳转地址并上报打开事件
 */

@Action(path = "sohu://com.sohu.mobile/native/push_receiver")
public class ReceiveActivity extends AppCompatActivity {
    private static final String TAG = "ReceiveActivity";

    /**
     * Byte values sent as the rom_type argument of the open report; JIGUANG_CHANNEL is the default
     * when the intent carries no rom_type.
     */
    public static final byte JIGUANG_CHANNEL = 0;
    public static final byte XIAOMI_CHANNEL = 1;
    public static final byte HUAWEI_CHANNEL = 2;
    public static final byte OPPO_CHANNEL = 4;
    public static final byte VIVO_CHANNEL = 5;

    public static final String JIGUANG_CHANNEL_ID
            = "jiguang_channel_id";
    public static final String JIGUANG_CHANNEL_TYPE
            = "jiguang_channel_type";
    public static final String JIGUANG_CHANNEL_ACTION
            = "jiguang_channel_action";

    public static final String KEY_MSGID = "msg_id";
    public static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_receive);
        initData();
    }

    public void reportData(String id, String type) {

    }

    private void reportNotificationOpened(
            String msgId, byte rom_type) {
        // An empty or null message id skips the open report.
        if (TextUtils.isEmpty(msgId)) {
            LogUtil.infoWithTag(TAG, "reportNotificationOpened return, for the msgId is null");
            return;
        }
        JPushInterface.reportNotificationOpened(PushManager.application, msgId, rom_type);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that initData, which reads getIntent, sees this new intent
        // instead of the one the activity was started with.
        setIntent(intent);
        initData();
    }

    public void initData() {
        handleEvent(getUriFromIntent(getIntent()));
    }

    /**
     * A null Uri, as when no action or payload was found, opens nothing.
     */
    public void handleEvent(Uri uri) {
        if (uri != null) {
            Actions.build(uri.toString()).withContext(this).
                    navigationWithoutResult();
        }
    }

    public Uri getUriFromIntent(Intent intent) {
        if (null == intent) {
            LogUtil.infoWithTag(TAG, "getUri return null, for the intent is null");
            //intent is null!
            return null;
        }
        LogUtil.debugWithTag(TAG, "intent: " + intent.toString());
        Uri uri = null;
        // A non-empty action extra wins: the id, type, message id and rom_type are then read
        // straight from extras, and the JSON path below is skipped.
        String action = intent.getStringExtra(JIGUANG_CHANNEL_ACTION);
        if (!TextUtils.isEmpty(action)) {
            uri = Uri.parse(action);
        }

        String id = intent.getStringExtra(JIGUANG_CHANNEL_ID);
        String type = intent.getStringExtra(JIGUANG_CHANNEL_TYPE);
        String msgId = intent.getStringExtra(KEY_MSGID);
        byte rom_type = intent.getByteExtra(KEY_WHICH_PUSH_SDK, JIGUANG_CHANNEL);

        if (null == uri) {
            String data = null;
            if (intent.getData() != null) {
                data = intent.getData().toString();
            }
            //没有 data 时从 extras 的 JMessageExtra 中读取
            if (TextUtils.isEmpty(data)) {
                if (null != intent.getExtras()) {
                    data = intent.getExtras().getString("JMessageExtra");
                }
            }
            // With neither data nor JMessageExtra, the method returns before any report is sent.
            if (null == data) {
                return null;
            }
            LogUtil.debugWithTag(TAG, "data: " + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                msgId = jsonObject.optString(KEY_MSGID);
                // optInt yields 0 when rom_type is missing, which equals JIGUANG_CHANNEL.
                rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                String content_title = jsonObject.optString(KEY_TITLE);
                String content_content = jsonObject.optString(KEY_CONTENT);
                String content_extras = jsonObject.optString(KEY_EXTRAS);
                // n_extras holds JSON as a string. If it is missing, optString gives an empty
                // string and parsing throws, so the catch leaves uri null while the message id and
                // rom_type read above are still reported.
                JSONObject obj = new JSONObject(content_extras);
                uri = Uri.parse(obj.optString("action"));
                if (uri != null && !TextUtils.isEmpty(content_title)) {
                    uri = uri.buildUpon()
                            .appendQueryParameter("title", content_title).build();
                }
                id = obj.optString("id");
                type = obj.optString("type");
                if (null == uri) {
                    uri = intent.getData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Both reports run on every path that reaches here, including a JSON failure.
        reportData(id, type);
        reportNotificationOpened(msgId, rom_type);
        return uri;
    }
}
