/*
 * Carries messages between native code and a WebView page. Outgoing strings are wrapped in a call
 * to one of two page-side functions and run through evaluateJavascript, and the returned value is
 * ignored. Incoming JSON strings are parsed into JsBridgeMessage fields. createMessage builds a
 * message object from given values, and readAssetAsString loads a bundled asset as text.
 */
package com.live.common.web.jsBridge;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.live.common.CommonApplication;
import com.live.common.bean.news.JsBridgeMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeUtils {

    public static int DEFAULT_LIMIT = 100;

    public static JsBridgeMessage createMessage(int requestId, int responseId, String name, Object content) {
        JsBridgeMessage message = new JsBridgeMessage();
        message.requestId = requestId;
        message.responseId = responseId;
        message.name = name;
        message.content = content;
        return message;
    }

    /**
     * The message is pasted in unchanged, so it must be a valid JavaScript expression. For
     * example, {"a":1} yields "javascript: __inject__native_message__send__({"a":1})".
     */
    private static String buildSendScript(String message) {
        return "javascript: __inject__native_message__send__(" + message + ")";
    }

    private static String buildSendNewScript(String message) {
        return "javascript: __inject__native_message__send__new__(" + message + ")";
    }

    /**
     * Reads the whole asset in 1 KB chunks and decodes it with the platform default charset.
     * Returns "" when opening or reading fails.
     */
    public static String readAssetAsString(String name) {
        String result = "";
        ByteArrayOutputStream out = null;
        InputStream inputStream = null;
        try {
            inputStream = CommonApplication.getContext().getAssets().open(name);
            byte[] buffer = new byte[1024];
            int len;
            out = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            result = out.toString();
            inputStream.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null for null or empty input. Invalid JSON yields a message whose fields keep their
     * initial values. Missing keys become 0 or "", and a JSON object under "content" is kept in
     * its string form.
     */
    public static JsBridgeMessage parseMessage(String messageStr) {
        if (TextUtils.isEmpty(messageStr)) return null;
        JsBridgeMessage jsMessage = new JsBridgeMessage();
        try {
            JSONObject json = new JSONObject(messageStr);
            jsMessage.requestId = json.optInt("requestId");
            jsMessage.responseId = json.optInt("responseId");
            jsMessage.name = json.optString("name");
            jsMessage.content = json.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsMessage;
    }

    public static void sendToWeb(WebView webView, String message) {
        // A null WebView is ignored. evaluateJavascript itself must be called on the UI thread.
        if (webView == null) {
            return;
        }
        String script = buildSendScript(message);
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

    public static void sendToWebNew(WebView webView, String message) {
        if (webView == null) {
            return;
        }
        String script = buildSendNewScript(message);
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }

}
