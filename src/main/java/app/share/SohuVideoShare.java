/*
 * Hands a link to an installed video client through a custom-scheme URI. register fills the shared
 * static shareInfo and sets authenticated, and shareToVideoClient needs that flag before it checks
 * the message. buildSchema then stamps the type and an MD5 token into shareInfo, builds a JSON
 * payload through buildMessageParams and toJson, and the URI is opened with a VIEW intent. When
 * the client package is missing, the download page opens instead. All of this state is static and
 * shared across callers, and only register is synchronized.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SohuVideoShare {
    /**
     * register sets this to true once its checks pass; no method here sets it back to false.
     */
    public static boolean authenticated = false;
    @NotNull
    public static String TAG = "SohuVideoShareSDK";
    @NotNull
    public static String videoClientPackage = "com.sohu.sohuvideo";
    @NotNull
    public static String downloadUrl = "https://tv.sohu.com/s/m/download/index.html?noopenapp=1";
    @NotNull
    public static String KEY_APP_ID = "appId";
    @NotNull
    public static String KEY_TOKEN = "token";
    @NotNull
    public static String KEY_SOURCE_NAME = "sourceName";
    @NotNull
    public static String KEY_SOURCE_ICON = "sourceIcon";
    @NotNull
    public static String KEY_TYPE = "type";
    @NotNull
    public static String KEY_SHARE_METHOD = "shareMethod";
    @NotNull
    public static String KEY_LINK_TITLE = "linkTitle";
    @NotNull
    public static String KEY_COVER_URL = "coverUrl";
    @NotNull
    public static String KEY_JUMP_URL = "jumpUrl";
    @NotNull
    public static String KEY_ACTION_URL = "actionUrl";
    @NotNull
    public static String KEY_SOURCE_APP = "sourceApp";
    /**
     * Mask 255 defaults every field, so all strings are "" and type and shareMethod are 1 until
     * register and buildSchema fill them in.
     */
    @NotNull
    public static ShareBasicInfo shareInfo = new ShareBasicInfo(null, null, null, null, null, 0, 0, null, 255, null);
    public static final SohuVideoShare INSTANCE = new SohuVideoShare();


    public static final synchronized void register(Context context, String appIdArg, String appKeyArg, String sourceNameArg, String sourceIconArg, RegisterCallback registerCallback) {
        String packageName;
        if (context == null) {
            Log.d(TAG, "registerApp illegal context");
            if (registerCallback != null) {
                // Reports the current flag, which can still be true from an earlier successful
                // registration.
                registerCallback.onResult(authenticated);
            }
            return;
        }
        if (authenticated) {
            Log.d(TAG, "registerApp already authentication");
        }
        // An empty package name means the lookup failed, so registration stops here without
        // changing the stored info.
        if (TextUtils.isEmpty(packageName = AppInstallChecker.INSTANCE.getPackageName(context))) {
            Log.d(TAG, "registerApp packageName is empty");
            if (registerCallback != null) {
                registerCallback.onResult(authenticated);
            }
            return;
        }
        // Null arguments become "", so register never stores null. An empty appId, appKey or
        // sourceName still makes sharing end with 4.
        var appId = appIdArg != null ? appIdArg : "";
        var appKey = appKeyArg != null ? appKeyArg : "";
        var sourceName = sourceNameArg != null ? sourceNameArg : "";
        var sourceIcon = sourceIconArg != null ? sourceIconArg : "";
        // For package "com.example.app" this gives "sohuvideo_com.example.app".
        var sourceApp = "sohuvideo_" + packageName;
        ShareBasicInfo shareInfo = SohuVideoShare.shareInfo;
        shareInfo.setAppId(appId);
        shareInfo.setAppKey(appKey);
        shareInfo.setSourceName(sourceName);
        shareInfo.setSourceIcon(sourceIcon);
        shareInfo.setSourceApp(sourceApp);
        authenticated = true;
        Log.d(TAG, "registerApp mAuthentication = " + authenticated);
        if (registerCallback != null) {
            registerCallback.onResult(authenticated);
        }
    }


    // Returns 1 when the video client was opened, 2 when the download page was opened instead,
    // 3 when not registered, 4 on illegal parameters and 5 when opening failed.
    public static final int shareToVideoClient(Context context, int shareType, ShareMessage shareMessage) {
        // The registration check runs before the null checks, so an unregistered caller gets 3
        // even with a null context.
        if (!authenticated) {
            Log.d(TAG, "shareToVideoClient authentication failed");
            return 3;
        }
        if (context == null || shareMessage == null || TextUtils.isEmpty(shareInfo.getAppId()) || TextUtils.isEmpty(shareInfo.getAppKey()) || TextUtils.isEmpty(shareInfo.getSourceName())) {
            Log.d(TAG, "shareToVideoClient illegal parameters");
            return 4;
        }
        // Only share types 1 and 2 pass. The value is later written into shareInfo and folded into
        // the token.
        if (shareType != 2 && shareType != 1) {
            Log.d(TAG, "shareToVideoClient illegal shareType parameter");
            return 4;
        }
        try {
            if (AppInstallChecker.INSTANCE.isAppInstalled(context, videoClientPackage)) {
                String schema = "";
                // Only ShareLinkMessage builds a schema; any other message type leaves schema
                // empty and ends with 4.
                if (shareMessage instanceof ShareLinkMessage) {
                    if (TextUtils.isEmpty(((ShareLinkMessage) shareMessage).getLinkTitle()) ||
                            TextUtils.isEmpty(((ShareLinkMessage) shareMessage).getCoverUrl()) ||
                            TextUtils.isEmpty(((ShareLinkMessage) shareMessage).getJumpUrl())) {
                        Log.d(TAG, "shareToVideoClient illegal parameters");
                        return 4;
                    }
                    schema = INSTANCE.buildSchema(shareType, (ShareLinkMessage) shareMessage);
                }
                if (TextUtils.isEmpty(schema)) {
                    Log.d(TAG, "schemaBuilder is null or empty");
                    return 4;
                }
                Uri uri = Uri.parse(schema);
                // Starting the activity can throw, for example when nothing handles the URI, and
                // the catch below turns that into 5.
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                return 1;
            }
            Toast.makeText(context, "您未安装搜狐视频", 0).show();
            Uri uri = Uri.parse(downloadUrl);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
            return 2;
        } catch (Exception exception) {
            Log.d(TAG, "Exception in shareToVideoClient");
            return 5;
        }
    }


    public final String buildSchema(int shareType, ShareLinkMessage message) throws UnsupportedEncodingException {
        ShareBasicInfo shareInfo = SohuVideoShare.shareInfo;
        // This writes to the shared shareInfo, so the type, and the token derived from it, stay
        // set after the call returns.
        shareInfo.setType(shareType);
        // The token is the MD5 hex of a fixed query string. With appKey "k", sourceName "s" and
        // type 2, the hashed text is "appKey=k&sourceName=s&type=2".
        shareInfo.setToken(Md5Util.md5Encode(
                "appKey=" + shareInfo.getAppKey() + "&sourceName=" + shareInfo.getSourceName() + "&type=" + shareInfo.getType()
        ));

        // The title goes into the payload URL-encoded, in a copy, so the caller's message keeps its title.
        ShareLinkMessage encoded = new ShareLinkMessage(URLEncoder.encode(message.getLinkTitle(), "UTF-8"),
                message.getCoverUrl(), message.getJumpUrl(), message.getActionUrl());
        // The whole JSON is URL-encoded again, so the title ends up encoded twice: "a b" becomes
        // "a+b" in the JSON and "a%2Bb" in the URI.
        return "sohuvideo://action.cmd?action=7.0&more=" + URLEncoder.encode(
                buildMessageParams(SohuVideoShare.shareInfo, encoded), "UTF-8");
    }


    public final String buildMessageParams(ShareBasicInfo basicInfo, ShareLinkMessage shareLinkMessage) {
        // LinkedHashMap keeps insertion order, so the JSON keys appear in the order of the puts
        // below.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(KEY_APP_ID, basicInfo.getAppId());
        map.put(KEY_TOKEN, basicInfo.getToken());
        map.put(KEY_SOURCE_NAME, basicInfo.getSourceName());
        map.put(KEY_SOURCE_ICON, basicInfo.getSourceIcon());
        // type and shareMethod are boxed as Integers, so toJson writes them as bare numbers, not
        // strings.
        map.put(KEY_TYPE, basicInfo.getType());
        map.put(KEY_SHARE_METHOD, basicInfo.getShareMethod());
        map.put(KEY_SOURCE_APP, basicInfo.getSourceApp());

        map.put(KEY_LINK_TITLE, shareLinkMessage.getLinkTitle());
        map.put(KEY_COVER_URL, shareLinkMessage.getCoverUrl());
        map.put(KEY_JUMP_URL, shareLinkMessage.getJumpUrl());
        map.put(KEY_ACTION_URL, shareLinkMessage.getActionUrl());

        return toJson(map);
    }


    @NotNull
    public final String toJson(Map<String, Object> map) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        boolean first = true;
        // A comma goes before every entry except the first. A map with appId "x" and type 2 yields
        // {"appId":"x","type":2}, and an empty map yields {}.
        for (Map.Entry entry : map.entrySet()) {
            String name = (String) entry.getKey();
            Object value = entry.getValue();
            if (!first) stringBuilder.append(",");
            stringBuilder.append("\"" + name + "\":");
            if (value instanceof String) {
                stringBuilder.append("\"" + escapeJson(value) + "\"");
            } else if (value instanceof Number || value instanceof Boolean) {
                stringBuilder.append(value);
            } else if (value == null) {
                stringBuilder.append("null");
            } else {
                // Any other value type is written as its String.valueOf text inside quotes.
                stringBuilder.append("\"" + escapeJson(value) + "\"");
            }
            first = false;
        }
        stringBuilder.append("}");
        String string = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(string, "jsonBuilder.toString()");
        return string;
    }


    // Escapes backslashes and quotes so a value cannot break out of its JSON string.
    private static String escapeJson(Object value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; a"b becomes a\"b.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
