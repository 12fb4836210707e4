/*
 * Gives an app one singleton entry point to a passport account server: login by password, SMS
 * code, device, biometrics, third-party platform and carrier quick login, plus binding, password
 * changes, captchas, logout and H5 pages. Nearly every operation has a blocking Sync method and an
 * asynchronous wrapper. The Sync method builds a request with headers from the registered app
 * credentials, signs its parameters, posts it through the shared httpClient and parses the reply.
 * The wrapper runs it on a background task and reports through a callback. Several login flows
 * first fetch a script from the server and run it in a WebView, then put its output into the
 * request headers. Shared state (app credentials, gid, carrier keys mirrored in CacheStore, the
 * static environment and the HTTP client) is set up by registerAppIdAndKey, which runs once per
 * environment and should come before any other call.
 */
package com.sohu.passport.sdk;

import api.BindMobileQuickRequest;
import api.BindMobileRequest;
import api.LoginByBiometricsRequest;
import api.ChangeMobileRequest;
import api.SetPwdRequest;
import api.CheckImageCodeRequest;
import api.LoginByDeviceRequest;
import api.FindPwdRequest;
import api.ForceChangeMobileRequest;
import api.ForgetPwdRequest;
import api.GetAllKeyRequest;
import api.GetGidRequest;
import api.GetH5CookiesRequest;
import api.GetImageVCodeRequest;
import api.GetTokenRequest;
import api.JsSigRequest;
import api.LogoutRequest;
import api.LoginByMobileRequest;
import api.LoginByMobileQuickRequest;
import api.OpenBindRequest;
import api.OpenUnbindRequest;
import api.LoginByPassportRequest;
import api.PhoneCodesRequest;
import api.PreDeviceRequest;
import api.PreMobileValidRequest;
import api.LoginByPwdRequest;
import api.SetPwdResetRequest;
import api.SecCodeRequest;
import api.SecSetNoLoginRequest;
import api.SetPwdSecsetRequest;
import api.SecurityInfoRequest;
import api.LoginBySecurityMobileRequest;
import api.LoginByThirdPlatformRequest;
import api.LoginByThirdPlatformQuickRequest;
import api.UploadLogRequest;
import api.UserinfoRequest;
import api.VCodeRequest;
import api.CheckSecurityRequest;

import passport.http.RequestHeaders;
import passport.http.TimeoutPostClient;

import passport.web.SignUtils;
import passport.web.WebViewHelper;

import cache.CacheStore;

import crypto.Digests;

import log.Logger;

import com.sohu.passportv4.security.response.StatusCode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import com.sohu.passport.R;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.common.H5Api;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.WebViewActivity;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.core.beans.BindMobileData;
import com.sohu.passport.core.beans.ChangeMobileData;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.ForgetPwdData;
import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.core.beans.PassportLogoutData;
import com.sohu.passport.core.beans.PhoneCodesData;
import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.core.beans.UserinfoData;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.JsSigException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.utils.http.BaseHttpClient;
import com.sohu.passport.utils.thread.ThreadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * SDK 方法调用入口，此工具类在调用每个方法前，请检查是否已经调用了 registerAppIdAndKey 方法
 * 如果未调用 registerAppIdAndKey 方法，会导致认证失败，部分方法调用失败
 */
public class PassportSDKUtil {
    /**
     * Returned by getSdkVersion and sent as the "version" parameter of every uploaded log, so each
     * report carries the SDK build that produced it.
     */
    public static final String SDK_VERSION = "2.1.27";
    public static final PrivateInfo PRIVATE_INFO = new PrivateInfo("_", "_", "_");
    /**
     * Logger tag for the registration methods; it is the simple class name, PassportSDKUtil.
     */
    private static final String TAG = PassportSDKUtil.class.getSimpleName();
    /**
     * Eagerly created sole instance. The constructor is private, so every caller shares the
     * credentials, caches and HTTP client held here.
     */
    private static final PassportSDKUtil ourInstance = new PassportSDKUtil();
    // 默认使用线上环境
    public static ApiSet apiSet = ApiSet.pool;
    public static String phoneNum = "";
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. The L suffix keeps the product in long arithmetic.
     * Persisted carrier keys whose stored key time is older than this are wiped by
     * getKeyFromLocalFile.
     */
    private static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000L;
    /**
     * App id, key and version set at registration. Every request builds its headers from this bean
     * as it stands and signs its parameters with the result of checkAppMsg. clearCache blanks the
     * id, key and version.
     */
    private AppMsgBean appMsg = new AppMsgBean();
    /**
     * Starts as null. TextUtils.isEmpty treats null and "" alike, so the first getGid call falls
     * through to CacheStore and then to the network.
     */
    private String VALUE_CACHE_GID;
    /**
     * In-memory copy of the channel id persisted in CacheStore. A non-empty value is one of the
     * four conditions that let getAllKeySync skip the server.
     */
    private String VALUE_CACHE_CHANNELID = "";
    /**
     * The CMCC id and key are only ever written together, and only when the server returns both
     * non-empty. loadAllKey and loadAllKeySync fetch whenever this id or the telecom id is empty.
     */
    private String VALUE_CACHE_CMCC_APPID = "";
    private String VALUE_CACHE_CMCC_APPKEY = "";
    /**
     * Filled from the server's CTCCAppId, and VALUE_CACHE_TELECOM_APPKEY from CTCCAppSecret. Both
     * are written only when both fields arrive non-empty.
     */
    private String VALUE_CACHE_TELECOM_APPID = "";
    private String VALUE_CACHE_TELECOM_APPKEY = "";
    /**
     * The unicom public key is one of the four skip conditions in getAllKeySync; the private key
     * beside it is not. clearCache leaves both in place.
     */
    private String VALUE_CACHE_UNICOM_PUBLIC_KEY = "";
    private String VALUE_CACHE_UNICOM_PRIVATE_KEY = "";
    /**
     * Every request in the class goes through this client. It starts without a custom socket
     * factory and is replaced by setHttpClient or setSSLPinning. The replacement applies to
     * requests sent afterwards.
     */
    private BaseHttpClient httpClient = new TimeoutPostClient(null);
    /**
     * doInNewBackGround runs every async wrapper and key fetch. canIUseQuickLogin is the only
     * caller of doInBackGround.
     */
    ThreadHelper threadHelper = ThreadHelper.getInstance();
    //仅保证APP内只调用一次registerAppIdAndKey
    private boolean isRegister = false;
    //gid加载后的回调
    private OnGidLoadedListener gidListener;
    // 修改H5页面样式相关属性
    private int h5pageCloseIconId = R.drawable.pp_sdk_webview_vector_ic_close;
    /**
     * These defaults, like the close icon above, are what the H5 page getters return until
     * settingH5PageStyle overwrites all six values in one call.
     */
    private int h5pageTitleSize = 56;
    private int h5pageTitleTextSize = 20;
    private int h5pageBackground = Color.GRAY;
    private int h5pageTitleBackground = Color.WHITE;
    private int h5pageTitleTextColor = Color.DKGRAY;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private PassportSDKUtil() {
    }

    /**
     * Always returns the same eagerly built instance, so no locking is needed here.
     */
    public static PassportSDKUtil getInstance() {
        return ourInstance;
    }

    /**
     * 检查是否存在本地，但是和运行时环境不一致的缓存
     *
     * @param context
     */
    private void checkEnvironmentState(Context context) {
        // setOnlineEnvironment stores 1 after switching online and 0 after switching to sandbox,
        // and this method stores -1 after reconciling. Any value other than 0 or 1 leaves the
        // cache alone.
        int apiType = CacheStore.getInstance(context).getApiSetType();
        boolean isOnline = apiSet == ApiSet.pool;
        // The cache is cleared only on a mismatch. Example: the last process switched to sandbox
        // (stored 0) and this process runs with the default pool, so the cache is cleared. Stored
        // 1 with pool, or 0 with sandbox, keeps it.
        if ((apiType == 0 && isOnline) || (apiType == 1 && !isOnline)) {
            clearCache(context);
            // Setting -1 means neither branch fires on later registrations until
            // setOnlineEnvironment records a new switch.
            CacheStore.getInstance(context).setApiSetType(-1);
        }
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    private void clearCache(Context context) {
        // Blanks the in-memory CMCC and telecom pairs and the app id, key and version. The channel
        // id and unicom keys are not touched.
        VALUE_CACHE_CMCC_APPID = "";
        VALUE_CACHE_CMCC_APPKEY = "";
        VALUE_CACHE_TELECOM_APPID = "";
        VALUE_CACHE_TELECOM_APPKEY = "";
        appMsg.setAppId("");
        appMsg.setAppKey("");

        appMsg.setAppVersion("");
        // Emptying the persisted version name makes the version check in getKeyFromLocalFile fail
        // on the next key load. That wipes the persisted carrier keys, so they are fetched again
        // for the new environment.
        CacheStore.getInstance(context).setVersionName("");
    }

    /**
     * Only the scheduling happens under the instance lock. getAllKeySync is also synchronized, so
     * the background task waits for the lock whenever another synchronized method holds it.
     */
    private synchronized void getAllKey(final Context context) {
        threadHelper.doInNewBackGround(() -> getAllKeySync(context));
    }

    /**
     * Loads carrier keys from CacheStore when they are still valid. Otherwise it asks the server,
     * then copies each complete key group into both memory and CacheStore.
     */
    private synchronized void getAllKeySync(final Context context) {
        // Any exception, whether network, parsing or storage, is swallowed. Callers then find the
        // fields unchanged, and the getters return whatever they held, possibly an empty string.
        try {
            // Runs first so a still-valid persisted set fills memory and can satisfy the check
            // below without a request. A stale set is wiped from CacheStore instead.
            getKeyFromLocalFile(context);
            // The server is skipped only when the channel id, CMCC id, telecom id and unicom
            // public key are all non-empty. Example: CMCC and telecom cached but the unicom public
            // key empty, so a fetch still happens.
            if (!(TextUtils.isEmpty(VALUE_CACHE_CHANNELID) || TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)
                    || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID) || TextUtils
                    .isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY))) {
                return;
            }
            // Blocking POST on the current thread. On the async path that is the background task
            // started by getAllKey.
            GetAllKeyData.PassportAll all = getKeySync(context);
            // Each group is applied only when it is complete in the response. A group that is
            // missing or half filled keeps its previous in-memory and persisted values.
            if (all != null && !TextUtils.isEmpty(all.channelId)) {
                VALUE_CACHE_CHANNELID = all.channelId;
                CacheStore.getInstance(context).setChannelId(VALUE_CACHE_CHANNELID);
            }

            if (all != null && !TextUtils.isEmpty(all.CMCCAppId) && !TextUtils.isEmpty(all.CMCCAppKey)) {
                VALUE_CACHE_CMCC_APPID = all.CMCCAppId;
                VALUE_CACHE_CMCC_APPKEY = all.CMCCAppKey;
                CacheStore.getInstance(context).setCmccAppId(VALUE_CACHE_CMCC_APPID);
                CacheStore.getInstance(context).setCmccAppKey(VALUE_CACHE_CMCC_APPKEY);
            }

            if (all != null && !TextUtils.isEmpty(all.CTCCAppId) && !TextUtils.isEmpty(all.CTCCAppSecret)) {
                VALUE_CACHE_TELECOM_APPID = all.CTCCAppId;
                VALUE_CACHE_TELECOM_APPKEY = all.CTCCAppSecret;
                CacheStore.getInstance(context).setTelecomAppId(VALUE_CACHE_TELECOM_APPID);
                CacheStore.getInstance(context).setTelecomAppKey(VALUE_CACHE_TELECOM_APPKEY);
            }

            if (all != null && !TextUtils.isEmpty(all.CUCCPubkey) && !TextUtils.isEmpty(all.CUCCPrikey)) {
                VALUE_CACHE_UNICOM_PUBLIC_KEY = all.CUCCPubkey;
                VALUE_CACHE_UNICOM_PRIVATE_KEY = all.CUCCPrikey;
                CacheStore.getInstance(context).setUnicomPublicKey(VALUE_CACHE_UNICOM_PUBLIC_KEY);
                CacheStore.getInstance(context).setUnicomPrivateKey(VALUE_CACHE_UNICOM_PRIVATE_KEY);
            }
            // These are the key time and version that getKeyFromLocalFile checks against
            // SEVEN_DAYS and the running app's version on the next load.
            CacheStore.getInstance(context).setKeyTime(System.currentTimeMillis());
            CacheStore.getInstance(context).setVersionName(getVersionName(context));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Only the signing step uses this checked bean. Headers are built from appMsg directly.
     */
    private AppMsgBean getCheckedAppMsg() {
        return appMsg.checkAppMsg();
    }

    /**
     * Unlike the account requests, which pass true, this builds headers with no script result and
     * false. The gid is read from the parsed data cast to PassportGid, so a reply of another shape
     * fails with a ClassCastException or NullPointerException, which getGid turns into a
     * GidException.
     */
    private String getGidSync(Context context, AppMsgBean appMsg) throws Exception {
        GetGidRequest request = (GetGidRequest) new GetGidRequest().setHeaders(RequestHeaders.buildHeaders(context, appMsg, null, false));
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        GetGidData data = (GetGidData) request.createData(result);
        return ((GetGidData.PassportGid) data.data).gid;
    }

    /**
     * 获得验证过的gid，异步加载
     *
     * @param context
     * @return
     */
    public synchronized String getGidQuick(Context context) {
        // Never touches the network: it only fills an empty in-memory gid from CacheStore, and may
        // still return null or "". The listener fires only when that fill yields a non-empty gid.
        // Being synchronized, it waits while getGid is in a network call.
        if (TextUtils.isEmpty(VALUE_CACHE_GID)) {
            VALUE_CACHE_GID = CacheStore.getInstance(context).getGid();
            if (gidListener != null && !TextUtils.isEmpty(VALUE_CACHE_GID)) {
                gidListener.onGidLoaded(VALUE_CACHE_GID);
            }
        }
        return VALUE_CACHE_GID;
    }

    /**
     * Posts the single parameter var=var and returns the string payload of the reply. The login
     * flows pass this string to WebViewHelper.evaluateJavascript and send its result as the jscode
     * header value. A null payload becomes an IOException.
     */
    private String getJsSig(Context context) throws Exception {
        JsSigRequest request = (JsSigRequest) new JsSigRequest().setHeaders(RequestHeaders.buildHeaders(context, appMsg, null, true)).addParam("var", "var");
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        JsSigData data = (JsSigData) request.createData(result);
        String realData = (String) data.getData();
        if (realData == null) {
            throw new IOException("Get null JsSig, maybe appId/appKey is bad.");
        }
        return realData;
    }

    /**
     * Chooses between loading the persisted carrier keys and wiping them. The choice depends on
     * the age of the stored key time and whether the stored version name equals the running app's.
     */
    private synchronized void getKeyFromLocalFile(Context context) {
        long time = CacheStore.getInstance(context).getKeyTime();
        String versionNameCache = CacheStore.getInstance(context).getVersionName();
        String versionNameCurrent = getVersionName(context);

        // Example: keys stored three days ago with an unchanged app version are loaded. Keys
        // stored eight days ago, or after an app update, go to the else branch. A null current
        // version never equals the cached one, so it also wipes.
        if ((System.currentTimeMillis() - time <= SEVEN_DAYS) && !TextUtils.isEmpty(versionNameCache)
                && versionNameCache.equals(versionNameCurrent)) {
            VALUE_CACHE_CHANNELID = CacheStore.getInstance(context).getChannelId();
            VALUE_CACHE_CMCC_APPID = CacheStore.getInstance(context).getCmccAppId();
            VALUE_CACHE_CMCC_APPKEY = CacheStore.getInstance(context).getCmccAppKey();
            VALUE_CACHE_TELECOM_APPID = CacheStore.getInstance(context).getTelecomAppId();
            VALUE_CACHE_TELECOM_APPKEY = CacheStore.getInstance(context).getTelecomAppKey();
            VALUE_CACHE_UNICOM_PUBLIC_KEY = CacheStore.getInstance(context).getUnicomPublicKey();
            VALUE_CACHE_UNICOM_PRIVATE_KEY = CacheStore.getInstance(context).getUnicomPrivateKey();
        } else {
            // Only CacheStore is wiped here. The in-memory fields keep their values, and
            // getAllKeySync's skip check then judges those values.
            CacheStore.getInstance(context).setChannelId("");
            CacheStore.getInstance(context).setCmccAppId("");
            CacheStore.getInstance(context).setCmccAppKey("");
            CacheStore.getInstance(context).setTelecomAppId("");
            CacheStore.getInstance(context).setTelecomAppKey("");
            CacheStore.getInstance(context).setUnicomPublicKey("");
            CacheStore.getInstance(context).setUnicomPrivateKey("");
        }
    }

    /**
     * Blocking fetch of the channel id and carrier keys. It returns the parsed payload, which the
     * caller checks for null before use.
     */
    private GetAllKeyData.PassportAll getKeySync(Context mContext) throws Exception {
        GetAllKeyRequest request = new GetAllKeyRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, false));
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        return (GetAllKeyData.PassportAll) ((GetAllKeyData) request.createData(result)).getData();
    }

    /**
     * Returns the host app's versionName, or null if the package lookup fails. That null then
     * fails the version comparison in getKeyFromLocalFile.
     */
    private static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 创建新线程，后台检查一键登录环境是否具备
     *
     * @param context
     * @param callback
     */
    public void canIUseQuickLogin(final Context context, final QuickCallBack<CanUseQuickData> callback) {
        // The factory returning null means no supported operator, and the failure is reported at
        // once on the caller's thread. Otherwise initialisation and the check run on a background
        // task, and quickLoginActivity delivers the result.
        final QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            threadHelper.doInBackGround(() -> {
                quickLoginActivity.init(context);
                quickLoginActivity.canQuickLogin(context, callback);
            });

        } else {
            callback.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * 同步检查一键登录环境是否具备
     *
     * @param context
     * @param callback
     */
    public void canIUseQuickLoginSync(final Context context, final QuickCallBack<CanUseQuickData> callback) {
        // Same decision as canIUseQuickLogin, but initSync and canQuickLoginSync run on the
        // caller's thread. Do not call it from the main thread if those block.
        final QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.initSync(context);
            quickLoginActivity.canQuickLoginSync(context, callback);
        } else {
            callback.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * 换绑安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mcode
     * @param mobile
     * @param mtype
     * @param oldmobile
     * @param callback
     */
    public void changeMobile(final Context mContext, final String passport, final String appSessionToken, final String mcode, final String mobile, final int mtype, final String oldmobile, final HttpCallBack<ChangeMobileData> callback) {
        // Every async wrapper follows this shape. The Sync method runs on a new background task,
        // and its result or any Exception is reported from that task. With a null callback the
        // result is dropped and errors are silent.
        threadHelper.doInNewBackGround(() -> {
            try {
                ChangeMobileData data = changeMobileSync(mContext, passport, appSessionToken, mcode, mobile, mtype, oldmobile);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 换绑安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mcode
     * @param mobile
     * @param mtype
     * @param oldmobile
     * @throws Exception
     */

    public ChangeMobileData changeMobileSync(Context mContext, String passport, String appSessionToken, String mcode, String mobile, int mtype, String oldmobile) throws Exception {
        // Shared Sync pattern: headers come from the raw appMsg with no script result. Parameters
        // are added, checkParams runs before the API name is read and the POST is sent, and the
        // parameters are signed with the checked app bean. createData parses the reply into the
        // type the caller casts to.
        ChangeMobileRequest request = new ChangeMobileRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        // mtype is sent as its decimal string, so 2 becomes "2". The other values are added as
        // given.
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).
                addParam("mcode", mcode).addParam("mobile", mobile).addParam("mtype", String.valueOf(mtype)).addParam("oldmobile", oldmobile);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        ChangeMobileData data = (ChangeMobileData) request.createData(result);
        return data;
    }

    /**
     * 修改密码
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param newPwd          新密码
     * @param callback
     */
    public void changePassPortPwd(final Context mContext, final String passport, final String appSessionToken, final String newPwd, final HttpCallBack<DefaultData> callback) {
        // Runs changePassPortPwdSync, which sends SetPwdRequest, and reports the result or any
        // Exception through the callback.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdSync(mContext, passport, appSessionToken, newPwd);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 忘记密码后修改密码
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param newPwd          新密码
     * @param callback
     */
    public void changePassPortPwdReset(final Context mContext, final String passport, final String appSessionToken, final String newPwd, final HttpCallBack<DefaultData> callback) {
        // Same three inputs as changePassPortPwd, but the work goes through
        // changePassPortPwdResetSync and its SetPwdResetRequest.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdResetSync(mContext, passport, appSessionToken, newPwd);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 忘记密码后修改密码
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param newPwd          新密码
     * @return
     * @throws Exception
     */

    public DefaultData changePassPortPwdResetSync(Context mContext, String passport, String appSessionToken, String newPwd) throws Exception {
        // Parameters match changePassPortPwdSync exactly. Only the request class, and with it the
        // API name, differs. The new password is sent as given, not hashed as the login methods
        // do.
        SetPwdResetRequest request = new SetPwdResetRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("newpwd", newPwd);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 通过安全手机重置密码
     * @param mContext
     * @param mcode 安全手机验证码
     * @param mobile 电话号码
     * @param newPwd 新密码
     * @param passport 护照账号
     * @param phonecode 手机区号，不要带加号
     * @param callback
     */
    public void changePassPortPwdSecset(final Context mContext, final String mcode, final String mobile, final String newPwd ,final String passport, final String phonecode, final HttpCallBack<DefaultData> callback) {
        // Runs changePassPortPwdSecsetSync on a background task. No session token is needed, only
        // the SMS code, mobile and passport.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdSecsetSync(mContext, mcode, mobile, newPwd, passport, phonecode);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 通过安全手机重置密码
     * @param mContext
     * @param mcode
     * @param mobile
     * @param newPwd 新密码
     * @param passport
     * @param phonecode
     * @return
     * @throws Exception
     */

    public DefaultData changePassPortPwdSecsetSync(Context mContext, String mcode, String mobile, String newPwd, String passport, String phonecode) throws Exception {
        // Five parameters and no appSessionToken. The account is identified by passport plus
        // mobile and mcode, and newpwd goes out unhashed.
        SetPwdSecsetRequest request = new SetPwdSecsetRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("mcode", mcode).addParam("mobile", mobile).addParam("newpwd", newPwd).addParam("passport", passport).addParam("phonecode", phonecode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }
    /**
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param newPwd          新密码
     * @return
     * @throws Exception
     */

    public DefaultData changePassPortPwdSync(Context mContext, String passport, String appSessionToken, String newPwd) throws Exception {
        // Sends SetPwdRequest with the session token. Like the reset variants, newpwd is not
        // passed through Digests.hashFunction.
        SetPwdRequest request = new SetPwdRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("newpwd", newPwd);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 验证图片验证码
     *
     * @param mContext
     * @param captcha
     * @param ctoken
     * @param callback
     */

    public void checkImgVCode(final Context mContext, final String captcha, final String ctoken, final HttpCallBack<DefaultData> callback) {
        // Runs checkImgVCodeSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = checkImgVCodeSync(mContext, captcha, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 验证图片验证码
     *
     * @param mContext
     * @param captcha
     * @param ctoken
     * @throws Exception
     */

    public DefaultData checkImgVCodeSync(Context mContext, String captcha, String ctoken) throws Exception {
        // Sends the typed captcha with the ctoken that identifies which image it answers;
        // getImageVCodeSync takes the same ctoken.
        CheckImageCodeRequest request = new CheckImageCodeRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("captcha", captcha).addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 生物识别绑定
     */
    public void doBindByBiometrics(final Context mContext, final String passport, final String appSessionToken, final String type, final HttpCallBack<GetTokenData> callback) {
        // Background wrapper for doBindByBiometricsSync. The callback receives GetTokenData
        // instead of a plain DefaultData.
        threadHelper.doInNewBackGround(() -> {
            try {
                GetTokenData data = doBindByBiometricsSync(mContext, passport, appSessionToken, type);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 生物识别绑定
     */
    public GetTokenData doBindByBiometricsSync(Context mContext, String passport, String appSessionToken, String type) throws Exception {
        // Uses GetTokenRequest with passport, session token and biometric type, and returns the
        // parsed GetTokenData.
        GetTokenRequest request = new GetTokenRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("type", type);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        GetTokenData data = (GetTokenData) request.createData(result);
        return data;
    }

    /**
     * 绑定安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mcode
     * @param mobile
     * @param phonecode
     * @param callback
     */
    public void doBindMobile(final Context mContext, final String passport, final String appSessionToken, final String mcode, final String mobile, final String phonecode, final HttpCallBack<BindMobileData> callback) {
        // Runs doBindMobileSync on a background task and forwards its BindMobileData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                BindMobileData data = doBindMobileSync(mContext, passport, appSessionToken, mcode, mobile, phonecode);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 绑定安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mcode
     * @param mobile
     * @param phonecode
     * @throws Exception
     */
    public BindMobileData doBindMobileSync(Context mContext, String passport, String appSessionToken, String mcode, String mobile, String phonecode) throws Exception {
        // Binds with an SMS code: passport and session token plus mcode, mobile and phonecode. The
        // result is parsed as BindMobileData.
        BindMobileRequest request = new BindMobileRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("mcode", mcode).addParam("mobile", mobile).addParam("phonecode", phonecode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        BindMobileData data = (BindMobileData) request.createData(result);
        return data;
    }

    /**
     * 一键登录绑定安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mobile
     * @param token
     * @param openId
     * @param tktype          分别是00中国移动，01-电信，02-联通
     * @param callback
     */
    public void doBindMobileQuick(final Context mContext, final String passport,
                                  final String appSessionToken, final String mobile, final String token,
                                  final String openId, @Operator final String tktype,
                                  final HttpCallBack<BindMobileData> callback) {
        // Background wrapper for doBindMobileQuickSync. The shorter overload near the end reaches
        // it after quick login authentication succeeds.
        threadHelper.doInNewBackGround(() -> {
            try {
                BindMobileData data = doBindMobileQuickSync(mContext, passport, appSessionToken, mobile, token, openId, tktype);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 一键登录绑定安全手机
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param mobile
     * @param token
     * @param openId
     * @param tktype          分别是00中国移动，01-电信，02-联通
     * @throws Exception
     */
    public BindMobileData doBindMobileQuickSync(Context mContext, String passport, String appSessionToken, String mobile, String token, String openId, @Operator String tktype) throws Exception {
        // Sends the carrier token and open id under the server names q_token and q_openid. tktype
        // carries one of the Operator codes.
        BindMobileQuickRequest request = new BindMobileQuickRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).
                addParam("mobile", mobile).addParam("q_token", token).addParam("q_openid", openId).
                addParam("tktype", tktype);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        return (BindMobileData) request.createData(result);
    }

    /**
     * 绑定第三方平台
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param openkey
     * @param openid
     * @param userid
     * @param platform
     * @param accesstoken
     * @param mcode
     * @param refreshtoken
     * @param expirein
     * @param reqrefer
     * @param callback
     */
    public void doOpenBind(final Context mContext, final String passport, final String appSessionToken, final String openkey, final String openid,
                           final String userid, @Platform final String platform, final String accesstoken, final String mcode,
                           final String refreshtoken, final String expirein, final String reqrefer, final HttpCallBack<DefaultData> callback) {
        // Runs doOpenBindSync with all eleven third-party fields on a background task.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = doOpenBindSync(mContext, passport, appSessionToken, openkey, openid, userid, platform, accesstoken, mcode, refreshtoken, expirein, reqrefer);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }


    /**
     * 绑定第三方平台
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param openkey
     * @param openid
     * @param userid
     * @param platform
     * @param accesstoken
     * @param mcode
     * @param refreshtoken
     * @param expirein
     * @param reqrefer
     * @throws Exception
     */
    public DefaultData doOpenBindSync(Context mContext, String passport, String appSessionToken, String openkey, String openid, String userid, @Platform String platform,
                                      String accesstoken, String mcode, String refreshtoken, String expirein, String reqrefer) throws Exception {
        // Forwards every third-party credential field unchanged and adds mcode, so the bind can be
        // confirmed by SMS code in the same call.
        OpenBindRequest request = new OpenBindRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).
                addParam("openkey", openkey).addParam("openid", openid).addParam("userid", userid).addParam("platform", platform).addParam("accesstoken", accesstoken).addParam("mcode", mcode).addParam("refreshtoken", refreshtoken).
                addParam("expirein", expirein).addParam("reqrefer", reqrefer);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }


    /**
     * 第三方平台解绑
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param platform        参考PassportSDKUtil.Platform, 如果是取消微信绑定，就传"wechat"
     * @param mcode
     * @param reqrefer
     * @param callback
     */
    public void doOpenUnbind(final Context mContext, final String passport, final String appSessionToken, @Platform final String platform, final String mcode, final String reqrefer, final HttpCallBack<DefaultData> callback) {
        // Runs doOpenUnbindSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = doOpenUnbindSync(mContext, passport, appSessionToken, platform, mcode, reqrefer);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }


    /**
     * 第三方平台解绑
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param platform        参考PassportSDKUtil.Platform, 如果是取消微信绑定，就传"wechat"
     * @param mcode
     * @param reqrefer
     * @throws Exception
     */
    public DefaultData doOpenUnbindSync(Context mContext, String passport, String appSessionToken, @Platform String platform, String mcode, String reqrefer) throws Exception {
        // Only the platform name is needed to pick the binding, with passport, session token,
        // mcode and reqrefer alongside it.
        OpenUnbindRequest request = new OpenUnbindRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).
                addParam("platform", platform).addParam("mcode", mcode).addParam("reqrefer", reqrefer);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }


    /**
     * 找回密码
     *
     * @param mContext
     * @param passport
     * @param biz
     * @param captcha
     * @param ctoken
     * @param callback
     */
    public void findPwd(final Context mContext, final String passport, final String biz, final String captcha, final String ctoken, final HttpCallBack<DefaultData> callback) {
        // Runs findPwdSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = findPwdSync(mContext, passport, biz, captcha, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 找回密码
     *
     * @param mContext
     * @param passport
     * @param biz
     * @param captcha
     * @param ctoken
     */
    public DefaultData findPwdSync(Context mContext, String passport, String biz, String captcha, String ctoken) throws Exception {
        // biz is sent unchanged beside the account and image captcha pair. No session token is
        // involved.
        FindPwdRequest request = new FindPwdRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("biz", biz).addParam("captcha", captcha).addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 强制换绑
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param callback
     */
    public void forceChangeMobile(final Context mContext, final String passport, final String appSessionToken, final HttpCallBack<ChangeMobileData> callback) {
        // Background wrapper for forceChangeMobileSync, which needs only passport and session
        // token.
        threadHelper.doInNewBackGround(() -> {
            try {
                ChangeMobileData data = forceChangeMobileSync(mContext, passport, appSessionToken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 强制换绑
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @throws Exception
     */
    public ChangeMobileData forceChangeMobileSync(Context mContext, String passport, String appSessionToken) throws Exception {
        // Sends only passport and appSessionToken, unlike changeMobileSync, which also sends SMS
        // code and mobile numbers. Both parse into ChangeMobileData.
        ForceChangeMobileRequest request = new ForceChangeMobileRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        ChangeMobileData data = (ChangeMobileData) request.createData(result);
        return data;
    }

    /**
     * 忘记密码
     *
     * @param mContext
     * @param account
     * @param captcha
     * @param ctoken
     * @param callback
     */
    public void forgetPwd(final Context mContext, final String account, final String captcha, final String ctoken, final HttpCallBack<ForgetPwdData> callback) {
        // Runs forgetPwdSync on a background task and forwards its ForgetPwdData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                ForgetPwdData data = forgetPwdSync(mContext, account, captcha, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param mContext
     * @param account
     * @param captcha
     * @param ctoken
     * @throws Exception
     */
    public ForgetPwdData forgetPwdSync(Context mContext, String account, String captcha, String ctoken) throws Exception {
        // The account goes under the key "account", not "passport" as in findPwdSync, and the
        // reply is parsed as ForgetPwdData.
        ForgetPwdRequest request = new ForgetPwdRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("account", account).addParam("captcha", captcha).addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        ForgetPwdData data = (ForgetPwdData) request.createData(result);
        return data;
    }

    /**
     * Non-blocking getter. When the value is empty it only schedules a background fetch and
     * returns the current value at once. Example: on a fresh install the first call returns "",
     * and a later call sees the fetched key.
     */
    public synchronized String getCMCCAppKey(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPKEY)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_CMCC_APPKEY;
    }

    /**
     * Blocking getter. When the value is empty, loadAllKeySync runs the network fetch while this
     * instance lock is held, so other synchronized methods here wait for it.
     */
    public synchronized String getCMCCAppKeySync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPKEY)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_CMCC_APPKEY;
    }

    /**
     * Same non-blocking pattern as getCMCCAppKey. An empty result means a fetch was just scheduled
     * or has failed.
     */
    public synchronized String getCMCCAppid(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_CMCC_APPID;
    }

    /**
     * Same as getCMCCAppKeySync: it may perform the key request on the calling thread before
     * returning.
     */
    public synchronized String getCMCCAppidSync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_CMCC_APPID;
    }

    /**
     * Returns the built-in PhoneCodesData.DEFAULT array without any request. It is the same array
     * object each time, so changing its elements changes what later callers get.
     */
    public PhoneCodesData.PhoneCode[] getDefaultPhoneCodes() {
        return PhoneCodesData.DEFAULT;
    }

    /**
     * 获取gid，必须验证，同步
     *
     * @return
     */
    public synchronized String getGid(Context context) throws GidException {
        // Looks up the gid in memory first, then in CacheStore, then from the server. Any failure
        // of the server call is rethrown as a GidException that keeps only the message.
        if (TextUtils.isEmpty(VALUE_CACHE_GID)) {
            String gid = CacheStore.getInstance(context).getGid();
            if (TextUtils.isEmpty(gid)) {
                try {
                    gid = getGidSync(context, appMsg.checkAppMsg());
                } catch (Exception e) {
                    throw new GidException(e.getMessage());
                }
                // Only a non-empty gid is persisted, so an empty server reply is never cached.
                if (!TextUtils.isEmpty(gid)) {
                    CacheStore.getInstance(context).setGid(gid);
                }
            }
            // An empty result leaves the in-memory gid empty, so the next call goes to CacheStore
            // and the server again.
            VALUE_CACHE_GID = gid;
            //回调通知
            if (gidListener != null && !TextUtils.isEmpty(VALUE_CACHE_GID)) {
                gidListener.onGidLoaded(VALUE_CACHE_GID);
            }

        }
        return VALUE_CACHE_GID;
    }

    /**
     * H5免登录
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param callback
     */
    public void getH5Cookies(final Context mContext, final String passport, final String appSessionToken, final HttpCallBack<GetH5CookiesData> callback) {
        // Runs getH5CookiesSync on a background task and forwards its GetH5CookiesData or
        // exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                GetH5CookiesData data = getH5CookiesSync(mContext, passport, appSessionToken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * H5免登录
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @throws Exception
     */
    public GetH5CookiesData getH5CookiesSync(Context mContext, String passport, String appSessionToken) throws Exception {
        // Exchanges passport and session token for the H5 cookie data.
        GetH5CookiesRequest request = new GetH5CookiesRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        GetH5CookiesData data = (GetH5CookiesData) request.createData(result);
        return data;
    }

    /**
     * 根据指定的URL类型，获取URL
     *
     * @param type
     * @return
     */
    public String getH5Url(H5URL type) {
        // The base is chosen from the static apiSet at call time, so a URL built before
        // setOnlineEnvironment keeps the old base.
        String baseUrl;
        if (apiSet == ApiSet.pool) {
            baseUrl = H5Api.ONLINE;
        } else {
            baseUrl = H5Api.TESTING;
        }

        // Example: in sandbox, H5_CENTER yields H5Api.TESTING followed by appCenter.path. A null
        // type throws NullPointerException from the switch, and the default branch returns null
        // for any constant not listed.
        switch (type) {
            case H5_CENTER:
                return baseUrl + H5Api.appCenter.path;
            case H5_PHONE:
                return baseUrl + H5Api.appQuickBindPhone.path;
            case H5_FORGET:
                return baseUrl + H5Api.appForgetPassword.path;
            case H5_CHANGE_LOGIN_PHONE:
                return baseUrl + H5Api.appChangeLoginPhone.path;
            case H5_CHANGE_SECURITY_PHONE:
                return baseUrl + H5Api.appChangeSecurityPhone.path;
            case H5_MODIFY_PASSWORD:
                return baseUrl + H5Api.appModifyPassword.path;
            default:
                return null;
        }
    }

    public int getH5pageBackground() {
        return h5pageBackground;
    }

    public int getH5pageCloseIconId() {
        return h5pageCloseIconId;
    }

    public int getH5pageTitleBackground() {
        return h5pageTitleBackground;
    }

    public int getH5pageTitleSize() {
        return h5pageTitleSize;
    }

    public int getH5pageTitleTextColor() {
        return h5pageTitleTextColor;
    }

    public int getH5pageTitleTextSize() {
        return h5pageTitleTextSize;
    }

    /**
     * 获取图片验证码
     *
     * @param mContext
     * @param ctoken
     * @param callback
     */

    public void getImageVCode(final Context mContext, final String ctoken, final HttpCallBack<GetImageVCodeData> callback) {
        // Runs getImageVCodeSync on a background task and forwards its GetImageVCodeData or
        // exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                GetImageVCodeData data = getImageVCodeSync(mContext, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取JsCode
     *
     * @param mContext
     * @param onJSkeyCallBack
     */
    public void getJsKeySync(final Context mContext, final JSkeyCallBack onJSkeyCallBack) {
        // getJsSig's POST runs on the caller's thread, but the result only arrives later through
        // WebViewHelper's callback. onSuccess receives the evaluated script output, not the server
        // string.
        try {
            final String jsSig = getJsSig(mContext);
            WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                @Override
                public void onJsCodeResult(String result) {
                    // Because onSuccess is called inside this try, an exception thrown by the
                    // caller's own onSuccess is handed to its onFailure.
                    try {
                        if (onJSkeyCallBack != null) {
                            onJSkeyCallBack.onSuccess(result);
                        }
                    } catch (Exception e) {
                        if (onJSkeyCallBack != null) {
                            onJSkeyCallBack.onFailure(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Failures from fetching or starting evaluation are wrapped in JsSigException, which
            // sets them apart from failures raised inside onSuccess.
            e.printStackTrace();
            if (onJSkeyCallBack != null) {
                onJSkeyCallBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * 获取图片验证码
     *
     * @param mContext
     * @param ctoken
     * @throws Exception
     */

    public GetImageVCodeData getImageVCodeSync(Context mContext, String ctoken) throws Exception {
        // Fetches a captcha image for the given ctoken. The same ctoken must later go to
        // checkImgVCodeSync or the other methods that take a captcha.
        GetImageVCodeRequest request = new GetImageVCodeRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        GetImageVCodeData data = (GetImageVCodeData) request.createData(result);
        return data;
    }

    /**
     * 获取国际手机区号
     *
     * @param context
     */
    public void getPhoneCodes(final Context context, final HttpCallBack<PhoneCodesData> callback) {
        // Runs getPhoneCodesSync on a background task. getDefaultPhoneCodes gives the built-in
        // list without a request.
        threadHelper.doInNewBackGround(() -> {
            try {
                PhoneCodesData data = getPhoneCodesSync(context);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取国际手机区号
     *
     * @param context
     * @throws Exception
     */
    public PhoneCodesData getPhoneCodesSync(Context context) throws Exception {
        // Sends no parameters of its own. Headers, checkParams and signing still apply as in every
        // other request.
        PhoneCodesRequest request = new PhoneCodesRequest();
        request.setHeaders(RequestHeaders.buildHeaders(context, appMsg, null, true));
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PhoneCodesData data = (PhoneCodesData) request.createData(result);
        return data;
    }

    /**
     * @return sdk 版本号
     */
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * 获取安全手机验证码
     *
     * @param mContext
     * @param passport  护照账号
     * @param appSessionToken
     * @param biz       bind绑定安全手机/unbind 取消安全手机绑定/signin登录 /signup注册
     * @param voice     是否语音验证码
     * @param captcha   图片验证码
     * @param ctoken    图片验证码对应的token
     * @param callback
     */
    public void getSecCode(final Context mContext, final String passport, final String appSessionToken, final String biz, final boolean voice, final String captcha, final String ctoken, final HttpCallBack<DefaultData> callback) {
        // Runs getSecCodeSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = getSecCodeSync(mContext, passport, appSessionToken, biz, voice, captcha, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取安全手机验证码
     *
     * @param mContext
     * @param passport  护照账号
     * @param biz       bind绑定安全手机/unbind 取消安全手机绑定/signin登录 /signup注册
     * @throws Exception
     */

    public DefaultData getSecCodeSync(Context mContext, String passport, String appSessionToken, String biz, boolean voice, String captcha, String ctoken) throws Exception {
        // voice becomes "true" or "false" through Boolean.toString. The captcha pair rides along
        // for replies that demand it.
        SecCodeRequest request = new SecCodeRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("biz", biz).addParam("voice", Boolean.toString(voice)).addParam("captcha", captcha).addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 安全手机信息
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param callback
     */

    public void getSecurityInfo(final Context mContext, final String passport, final String appSessionToken, final HttpCallBack<SecurityInfoData> callback) {
        // Runs getSecurityInfoSync on a background task and forwards its SecurityInfoData or
        // exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                SecurityInfoData data = getSecurityInfoSync(mContext, passport, appSessionToken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 安全手机信息
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @throws Exception
     */

    public SecurityInfoData getSecurityInfoSync(Context mContext, String passport, String appSessionToken) throws Exception {
        // Reads security phone information for the session given by passport and appSessionToken.
        SecurityInfoRequest request = new SecurityInfoRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        SecurityInfoData data = (SecurityInfoData) request.createData(result);
        return data;
    }

    /**
     * 根据异常提示，获得建议信息
     *
     * @param status
     * @return
     */
    public String getSuggestTextByStatus(Context context, int status) {
        // A status listed in the switch maps to a localised string resource. Others fall back to
        // the StatusCode enum, and a status in neither gives null.
        String suggest;
        int id = 0;

        // Generated Android resource ids are never 0, so id staying 0 marks a status the switch
        // does not list.
        switch (status) {
            case 200:
                id = R.string.pp_sdk_recommend_200;
                break;

            case 40101:
                id = R.string.pp_sdk_recommend_40101;
                break;

            case 40102:
                id = R.string.pp_sdk_recommend_40102;
                break;

            case 40201:
                id = R.string.pp_sdk_recommend_40201;
                break;

            case 40104:
                id = R.string.pp_sdk_recommend_40104;
                break;

            case 40105:
                id = R.string.pp_sdk_recommend_40105;
                break;

            case 40108:
                id = R.string.pp_sdk_recommend_40108;
                break;

            case 40109:
                id = R.string.pp_sdk_recommend_40109;
                break;

            case 40110:
                id = R.string.pp_sdk_recommend_40110;
                break;

            case 40301:
                id = R.string.pp_sdk_recommend_40301;
                break;

            case 40302:
                id = R.string.pp_sdk_recommend_40302;
                break;

            case 40501:
                id = R.string.pp_sdk_recommend_40501;
                break;

            case 40502:
                id = R.string.pp_sdk_recommend_40502;
                break;

            case 40503:
                id = R.string.pp_sdk_recommend_40503;
                break;

            case 40504:
                id = R.string.pp_sdk_recommend_40504;
                break;

            case 40506:
                id = R.string.pp_sdk_recommend_40506;
                break;

            case 40601:
                id = R.string.pp_sdk_recommend_40601;
                break;

            case 40615:
                id = R.string.pp_sdk_recommend_40615;
                break;

            case 40616:
                id = R.string.pp_sdk_recommend_40616;
                break;

            case 40701:
                id = R.string.pp_sdk_recommend_40701;
                break;

            case 40801:
                id = R.string.pp_sdk_recommend_40801;
                break;


            case 40802:
                id = R.string.pp_sdk_recommend_40802;
                break;

            case 40803:
                id = R.string.pp_sdk_recommend_40803;
                break;

            case 40320:
                id = R.string.pp_sdk_recommend_40320;
                break;

            case 40321:
                id = R.string.pp_sdk_recommend_40321;
                break;

            case 40323:
                id = R.string.pp_sdk_recommend_40323;
                break;

            default:
                break;
        }

        // Example: 40101 is in the switch and skips this loop. A status listed only in StatusCode
        // returns that constant's message directly, without reading resources.
        if (id == 0) {
            for (StatusCode tip : StatusCode.values()) {
                if (tip.getCode() == status) {
                    return tip.getMessage();
                }
            }
        }

        // Reached with id 0 only when neither the switch nor StatusCode knew the status.
        if (id == 0) return null;
        suggest = context.getString(id);
        return suggest;
    }

    /**
     * @param mContext
     * @deprecated 使用getTelecomAppKeySync替代，防止主线程发生阻塞进而出现ANR崩溃
     */
    public synchronized String getTelecomAppKey(final Context mContext) {
        // Schedules a background key load when the value is empty and returns the current value
        // without waiting.
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPKEY)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_TELECOM_APPKEY;
    }

    /**
     * Blocking variant. An empty value triggers the full key fetch on the caller's thread under
     * the instance lock.
     */
    public synchronized String getTelecomAppKeySync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPKEY)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_TELECOM_APPKEY;
    }

    /**
     * Same non-blocking pattern as the other key getters.
     */
    public synchronized String getTelecomAppid(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_TELECOM_APPID;
    }

    /**
     * Same blocking pattern as getTelecomAppKeySync.
     */
    public synchronized String getTelecomAppidSync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_TELECOM_APPID;
    }

    /**
     * loadAllKey fetches only when the CMCC or telecom id is empty. When both are already set, an
     * empty unicom private key is returned as is.
     */
    public synchronized String getUnicomPrivateKey(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PRIVATE_KEY)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_UNICOM_PRIVATE_KEY;
    }

    /**
     * The same condition applies here: loadAllKeySync skips the request when both CMCC and telecom
     * ids are set.
     */
    public synchronized String getUnicomPrivateKeySync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PRIVATE_KEY)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_UNICOM_PRIVATE_KEY;
    }

    /**
     * Non-blocking. Like the private key, it depends on loadAllKey deciding to fetch from the CMCC
     * and telecom ids alone.
     */
    public synchronized String getUnicomPublicKey(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY)) {
            loadAllKey(mContext);
        }
        return VALUE_CACHE_UNICOM_PUBLIC_KEY;
    }

    /**
     * Blocking. It returns the empty value unchanged when loadAllKeySync finds the CMCC and
     * telecom ids already present.
     */
    public synchronized String getUnicomPublicKeySync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY)) {
            loadAllKeySync(mContext);
        }
        return VALUE_CACHE_UNICOM_PUBLIC_KEY;
    }

    /**
     * 获取验证码
     *
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param biz       分别是signup-注册 bind-绑定 unbind-解绑 signin-登录 mcode-安全手机
     * @param voice
     * @param captcha
     * @param ctoken
     * @param callback
     */
    public void getVCode(final Context mContext, final String phonecode, final String mobile, @Biz final String biz, final boolean voice, final String captcha, final String ctoken, final HttpCallBack<DefaultData> callback) {
        // Runs getVCodeSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = getVCodeSync(mContext, phonecode, mobile, biz, voice, captcha, ctoken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param biz       分别是signup-注册 bind-绑定 unbind-解绑 signin-登录 mcode-安全手机
     * @param voice
     * @param captcha
     * @param ctoken
     * @throws Exception
     */
    public DefaultData getVCodeSync(Context mContext, String phonecode, String mobile, @Biz String biz, boolean voice, String captcha, String ctoken) throws Exception {
        // Sends the SMS code request for a phone number rather than an account. voice + "" gives
        // the same "true" or "false" text as Boolean.toString in getSecCodeSync.
        VCodeRequest request = new VCodeRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("phonecode", phonecode).addParam("mobile", mobile).
                addParam("biz", biz).addParam("voice", voice + "").
                addParam("captcha", captcha).addParam("ctoken", ctoken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        return (DefaultData) request.createData(result);
    }

    /**
     * 跳转 WebView
     *
     * @param activity
     * @param requestCode
     * @param type
     * @param passport
     * @param token
     */
    public void jumpToH5(final Activity activity, int requestCode, H5URL type, String passport, String token) {
        // A null URL comes from the switch default, and then nothing is started.
        String url = getH5Url(type);
        if (url == null) {
            return;
        }

        // Only the forgot-password page opens without a logged-in session; every other page needs
        // cookies.
        boolean isNeedCookies = true;
        if (type == H5URL.H5_FORGET) {
            isNeedCookies = false;
        }

        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("PP_WEB_URL", url);
        intent.putExtra("PP_WEB_NEED_COOKIES", isNeedCookies);

        if (isNeedCookies) {
            // When cookies are needed but passport or token is empty, the method returns silently.
            // The caller's onActivityResult then never sees this request code.
            if (TextUtils.isEmpty(passport) || TextUtils.isEmpty(token)) {
                return;
            }
            intent.putExtra("PP_WEB_PASSPORT", passport);
            intent.putExtra("PP_WEB_TOKEN", token);
        }
        // The extras keys PP_WEB_URL, PP_WEB_NEED_COOKIES, PP_WEB_PASSPORT and PP_WEB_TOKEN must
        // match what WebViewActivity reads.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Triggers a background fetch when either the CMCC or the telecom id is empty. The channel id
     * and unicom keys do not influence this decision.
     */
    public synchronized void loadAllKey(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)
                || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            getAllKey(mContext);
        }
    }

    /**
     * Same decision as loadAllKey, but the fetch runs on the caller's thread while the lock is
     * held.
     */
    public synchronized void loadAllKeySync(final Context mContext) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)
                || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            getAllKeySync(mContext);
        }
    }

    /**
     * 一键登录认证
     *
     * @param context
     * @param callback
     */
    public void loginAuth(final Context context, final QuickCallBack<QuickLoginData> callback) {
        // Unlike canIUseQuickLogin, init and loginAuth are called on the caller's thread. Any
        // background work is left to quickLoginActivity.
        final QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.loginAuth(context, callback);
        } else {
            callback.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * 生物识别登录
     *
     * @param mContext
     * @param passport
     * @param biometricSecret 生物识别密钥
     * @param type            生物识别类型
     * @param callback
     */
    public void loginByBiometrics(final Context mContext, final String passport, final String biometricSecret, final String type, final HttpCallBack<PassportLoginData> callback) {
        // Three steps: fetch the script on a background task, run it in a WebView, then log in
        // with its output as jscode inside the WebView callback. Fetch or evaluation failures
        // arrive as JsSigException, and login failures arrive unwrapped.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginByBiometricsSync(mContext, passport, biometricSecret, type, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 生物识别登录
     *
     * @param mContext
     * @param passport
     * @param biometricSecret
     * @param type
     * @param jscode          jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    public PassportLoginData loginByBiometricsSync(Context mContext, String passport, String biometricSecret, String type, String jscode) throws Exception {
        // One timestamp feeds both the digest and the "t" parameter, so the server can recompute
        // the digest. Example: passport "a", secret "s" and time "1000" give the digest of
        // "as1000", sent with t=1000. The secret itself is never sent.
        String tmpTime = String.valueOf(System.currentTimeMillis());
        LoginByBiometricsRequest request = new LoginByBiometricsRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
        request.addParam("passport", passport).addParam("biomcer", Digests.hashFunction.apply(passport + biometricSecret + tmpTime)).addParam("type", type).addParam("t", tmpTime);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 设备ID登陆
     *
     * @param mContext
     * @param passport
     * @param deviceFlag
     * @param deviceName
     * @param optToken
     * @param callback
     */
    public void loginByDevice(final Context mContext, final String passport, final String deviceFlag, final String deviceName, final String optToken, final HttpCallBack<PassportLoginData> callback) {
        // Unlike most wrappers, this one wraps every failure in a ResultDetailException with
        // SERVER_EXCEPTION, whatever the cause.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLoginData data = loginByDeviceSync(mContext, passport, deviceFlag, deviceName, optToken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                }
            }
        });
    }

    /**
     * 设备ID登陆
     *
     * @param mContext
     * @param passport
     * @param deviceFlag
     * @param deviceName
     * @param optToken
     * @throws Exception
     */
    public PassportLoginData loginByDeviceSync(Context mContext, String passport, String deviceFlag, String deviceName, String optToken) throws Exception {
        // Logs in by passport and a previously issued device flag, device name and optToken,
        // without a script header.
        LoginByDeviceRequest request = new LoginByDeviceRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("deviceFlag", deviceFlag).addParam("deviceName", deviceName).addParam("optToken", optToken);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 手机验证码登陆
     *
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param callback
     */
    public void loginByMobile(final Context mContext, final String phonecode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> callback) {
        // Same script-then-login sequence as loginByBiometrics, ending in loginByMobileSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginByMobileSync(mContext, phonecode, mobile, mcode, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 手机验证码登陆
     *
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param jscode    jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    public PassportLoginData loginByMobileSync(Context mContext, String phonecode, String mobile, String mcode, String jscode) throws Exception {
        // The script output goes into the headers while phonecode, mobile and mcode are the form
        // parameters.
        LoginByMobileRequest request = new LoginByMobileRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
        request.addParam("phonecode", phonecode).addParam("mobile", mobile).addParam("mcode", mcode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 手机秒登
     *
     * @param mContext
     * @param callBack
     */
    public void loginByMobileQuick(final Context mContext,
                                   final QuickCallBack<PassportLoginData> callBack) {
        // First runs carrier authentication through quickLoginActivity. On success it hands the
        // phone, token, open id and operator to the five-argument overload, which fetches the
        // script and logs in. Authentication failures go straight to callBack.
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(mContext);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(mContext);
            quickLoginActivity.loginAuth(mContext, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData quickLoginData) {
                    // quickLoginData.operator becomes tktype, so it must be one of the Operator
                    // codes the server accepts.
                    loginByMobileQuick(mContext, quickLoginData.phone, quickLoginData.token,
                            quickLoginData.openid, quickLoginData.operator, callBack);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * 手机秒登
     *
     * @param mContext
     * @param mobile
     * @param token
     * @param openId
     * @param jscode
     * @param tktype   分别是00中国移动，01-电信，02-联通
     * @throws Exception
     */
    public PassportLoginData loginByMobileQuickSync(Context mContext, String mobile, String token, String openId, String jscode, @Operator final String tktype) throws Exception {
        // Failures are reported to the server before being returned or rethrown. Those reports are
        // synchronous, so a failed login blocks up to three extra POSTs.
        try {
            LoginByMobileQuickRequest request = new LoginByMobileQuickRequest();
            request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
            request.addParam("q_token", token).addParam("q_openid", openId).addParam("mobile", mobile).addParam("tktype", tktype);
            request.checkParams();
            String api = request.getApiName();
            String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
            PassportLoginData data = (PassportLoginData) request.createData(result);
            // An unsuccessful but parsed reply is logged with its status as the code and the raw
            // reply as extra, and is still returned to the caller.
            if (!data.isSuccessful()) {
                uploadLogSync(mContext, "loginByMobileQuickSync", "" + data.getStatus(), "", "", result);
            }
            return data;
        } catch (Exception e) {
            // Exceptions are logged by their toString text and then rethrown unchanged.
            uploadLogSync(mContext, "loginByMobileQuickSync", "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * 账号密码登陆（密码是明文，sdk加密后再传给服务端，jscode有open接口提供，需要结合header一起加密）
     *
     * @param mContext
     * @param passport  账号
     * @param password  密码
     * @param captcha   图片验证码
     * @param ctoken    图片验证码token
     * @param phonecode 手机区号
     * @param mobile    手机号
     * @param mcode     手机验证码
     * @param callback  回调
     */
    @Deprecated
    public void loginByPassport(final Context mContext, final String passport, final String password, final String captcha, final String ctoken,
                                final String phonecode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> callback) {
        // Same script-then-login sequence, ending in the deprecated loginByPassportSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginByPassportSync(mContext, passport, password, captcha, ctoken, phonecode, mobile, mcode, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 账号密码登陆（密码是明文，sdk加密后再传给服务端，jscode有open接口提供，需要结合header一起加密）
     *
     * @param mContext
     * @param passport  账号
     * @param password  密码
     * @param captcha   图片验证码
     * @param ctoken    图片验证码token
     * @param phonecode 手机区号
     * @param mobile    手机号
     * @param mcode     手机验证码
     * @param jscode    jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    @Deprecated
    public PassportLoginData loginByPassportSync(Context mContext, String passport, String password, String captcha, String ctoken, String phonecode, String mobile, String mcode, String jscode) throws Exception {
        // The password goes out as Digests.hashFunction of its plain text, and the optional
        // captcha and SMS fields are sent beside it.
        LoginByPassportRequest request = new LoginByPassportRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
        request.addParam("passport", passport).addParam("pwd", Digests.hashFunction.apply(password)).addParam("captcha", captcha).
                addParam("ctoken", ctoken).addParam("phonecode", phonecode).addParam("mobile", mobile).addParam("mcode", mcode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 账号密码登陆（密码是明文，sdk加密后再传给服务端，jscode有open接口提供，需要结合header一起加密）
     *
     * @param mContext
     * @param acc      账号
     * @param password 密码
     * @param callback 回调
     */

    public void loginByPwd(final Context mContext, final String acc, final String password, final String captcha, final String ctoken,
                           final String phonecode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> callback) {
        // Same script-then-login sequence, ending in loginByPwdSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginByPwdSync(mContext, acc, password, captcha, ctoken, phonecode, mobile, mcode, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });

    }

    /**
     * 账号密码登陆（密码是明文，sdk加密后再传给服务端，jscode有open接口提供，需要结合header一起加密）
     *
     * @param mContext
     * @param acc      账号
     * @param password 密码
     * @param jscode   jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    public PassportLoginData loginByPwdSync(Context mContext, String acc, String password, String captcha, String ctoken, String phonecode, String mobile, String mcode, String jscode) throws Exception {
        // The script output goes into the headers before the hashed password and the optional
        // fields are added.
        LoginByPwdRequest request = new LoginByPwdRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
        // Same as loginByPassportSync, but the account goes under "acc" and the request is
        // LoginByPwdRequest.
        request.addParam("acc", acc).addParam("pwd", Digests.hashFunction.apply(password)).addParam("captcha", captcha).
                addParam("ctoken", ctoken).addParam("phonecode", phonecode).addParam("mobile", mobile).addParam("mcode", mcode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 安全手机登陆
     *
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param passport
     * @param callback
     */
    public void loginBySecurityMobile(final Context mContext, final String phonecode, final String mobile, final String mcode, final String passport, final HttpCallBack<PassportLoginData> callback) {
        // Same script-then-login sequence, ending in loginBySecurityMobileSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginBySecurityMobileSync(mContext, phonecode, mobile, mcode, passport, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * @param mContext
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param passport
     * @param jscode    jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    public PassportLoginData loginBySecurityMobileSync(Context mContext, String phonecode, String mobile, String mcode, String passport, String jscode) throws Exception {
        // Combines the SMS login fields with passport, so the code is checked against that
        // account's security phone.
        LoginBySecurityMobileRequest request = new LoginBySecurityMobileRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jscode, true));
        request.addParam("phonecode", phonecode).addParam("mobile", mobile).addParam("mcode", mcode).addParam("passport", passport);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * 第三方平台登陆
     *
     * @param mContext
     * @param openkey
     * @param openid
     * @param userid
     * @param platform
     * @param accesstoken
     * @param refreshtoken
     * @param expirein
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param reqrefer
     * @param callback
     */
    public void loginByThirdPlatform(final Context mContext, final String openkey, final String openid, final String userid, @Platform final String platform,
                                     final String accesstoken, final String refreshtoken, final String expirein, final String phonecode, final String mobile,
                                     final String mcode, final String reqrefer, final HttpCallBack<PassportLoginData> callback) {
        // Runs loginByThirdPlatformSync on a background task and forwards its PassportLoginData or
        // exception without wrapping.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLoginData data = loginByThirdPlatformSync(mContext, openkey, openid, userid, platform, accesstoken, refreshtoken, expirein, phonecode, mobile, mcode, reqrefer);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Carrier authentication first. On success, the phone, token, open id and operator become
     * mobile, q_token, q_openid and tktype of the longer overload. The third-party openid argument
     * is passed through separately.
     */
    public void loginByThirdPlatformQuick(final Context mContext, final String openkey, final String openid, final String userid, @Platform final String platform,
                                          final String accesstoken, final String refreshtoken, final String expirein, final String reqrefer,
                                          final QuickCallBack<PassportLoginData> callback) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(mContext);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(mContext);
            quickLoginActivity.loginAuth(mContext, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData quickLoginData) {
                    loginByThirdPlatformQuick(mContext, openkey, openid, userid, platform,
                            accesstoken, refreshtoken, expirein, quickLoginData.phone, quickLoginData.token, quickLoginData.openid, reqrefer, quickLoginData.operator, callback);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callback.onFailure(e);
                }
            });
        } else {
            callback.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    /**
     * Failures are wrapped in a SERVER_EXCEPTION ResultDetailException because QuickCallBack takes
     * only that type.
     */
    public void loginByThirdPlatformQuick(final Context mContext, final String openkey, final String openid, final String userid, @Platform final String platform,
                                          final String accesstoken, final String refreshtoken, final String expirein, final String mobile, final String token,
                                          final String q_openid, final String reqrefer, @Operator final String tktype, final QuickCallBack<PassportLoginData> callback) {
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLoginData data = loginByThirdPlatformQuickSync(mContext, openkey, openid, userid, platform, accesstoken, refreshtoken, expirein, mobile, token, q_openid, reqrefer, tktype);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                }
            }
        });
    }

    /**
     * 第三方平台登陆
     *
     * @param mContext
     * @param openkey
     * @param openid
     * @param userid
     * @param platform
     * @param accesstoken
     * @param refreshtoken
     * @param expirein
     * @param phonecode
     * @param mobile
     * @param mcode
     * @param reqrefer
     * @throws Exception
     */
    public PassportLoginData loginByThirdPlatformSync(Context mContext, String openkey, String openid, String userid, @Platform String platform,
                                                      String accesstoken, String refreshtoken, String expirein, String phonecode, String mobile,
                                                      String mcode, String reqrefer) throws Exception {
        // No script header: the platform credentials and optional SMS fields are the whole
        // request.
        LoginByThirdPlatformRequest request = new LoginByThirdPlatformRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("openkey", openkey).addParam("openid", openid).addParam("userid", userid).addParam("platform", platform).
                addParam("accesstoken", accesstoken).addParam("refreshtoken", refreshtoken).addParam("expirein", expirein).
                addParam("phonecode", phonecode).addParam("mobile", mobile).addParam("mcode", mcode).addParam("reqrefer", reqrefer);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLoginData data = (PassportLoginData) request.createData(result);
        return data;
    }

    /**
     * Failure reporting works as in loginByMobileQuickSync: unsuccessful replies are logged and
     * returned, and exceptions are logged and rethrown.
     */
    public PassportLoginData loginByThirdPlatformQuickSync(Context mContext, String openkey, String openid, String userid, @Platform String platform,
                                                           String accesstoken, String refreshtoken, String expirein, String mobile, String token,
                                                           String qOpenid, String reqrefer, @Operator final String tktype) throws Exception {
        try {
            LoginByThirdPlatformQuickRequest request = new LoginByThirdPlatformQuickRequest();
            request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
            request.addParam("openkey", openkey).addParam("openid", openid).addParam("userid", userid).addParam("platform", platform).
                    addParam("accesstoken", accesstoken).addParam("refreshtoken", refreshtoken).addParam("expirein", expirein).
                    addParam("mobile", mobile).addParam("q_token", token).addParam("q_openid", qOpenid).addParam("reqrefer", reqrefer).addParam("tktype", tktype);
            request.checkParams();
            String api = request.getApiName();
            String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
            PassportLoginData data = (PassportLoginData) request.createData(result);
            if (!data.isSuccessful()) {
                uploadLogSync(mContext, "loginByThirdPlatformQuickSync", "" + data.getStatus(), "", "", result);
            }
            return data;
        } catch (Exception e) {
            uploadLogSync(mContext, "loginByThirdPlatformQuickSync", "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * 用户登出 ，如果deviceFlag和deviceName存在，那么就会被强制清除，如果没有提供，就按照passport，appSessionToken清除
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param deviceFlag      参考登入api
     * @param deviceName
     * @param callback
     */
    public void logout(final Context mContext, final String passport, final String appSessionToken, final String deviceFlag, final String deviceName, final HttpCallBack<PassportLogoutData> callback) {
        // Runs logoutSync on a background task and forwards its PassportLogoutData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLogoutData data = logoutSync(mContext, passport, appSessionToken, deviceFlag, deviceName);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 用户登出 ，如果deviceFlag和deviceName存在，那么就会被强制清除，如果没有提供，就按照passport，appSessionToken清除
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param deviceFlag      参考登入api
     * @param deviceName
     * @throws Exception
     */
    public PassportLogoutData logoutSync(Context mContext, String passport, String appSessionToken, String deviceFlag, String deviceName) throws Exception {
        // passport and session token are always sent.
        LogoutRequest request = new LogoutRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        // The device pair is added only when both values are non-empty. Example: deviceFlag alone
        // adds neither field.
        if (!TextUtils.isEmpty(deviceFlag) && !TextUtils.isEmpty(deviceName)) {
            request.addParam("deviceFlag", deviceFlag).addParam("deviceName", deviceName);
        }
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLogoutData data = (PassportLogoutData) request.createData(result);
        return data;
    }

    /**
     * 异地登入确认
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param deviceFlag
     * @param deviceName
     * @param callback
     */
    public void preDevice(final Context mContext, final String passport, final String appSessionToken, final String deviceFlag, final String deviceName, final HttpCallBack<PassportLogoutData> callback) {
        // Runs preDeviceSync on a background task and forwards its result or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLogoutData data = preDeviceSync(mContext, passport, appSessionToken, deviceFlag, deviceName);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });

    }

    /**
     * 异地登入确认
     *
     * @param mContext
     * @param passport
     * @param appSessionToken
     * @param deviceFlag
     * @param deviceName
     * @throws Exception
     */
    public PassportLogoutData preDeviceSync(Context mContext, String passport, String appSessionToken, String deviceFlag, String deviceName) throws Exception {
        // Unlike logoutSync, the device fields are always added. The reply is parsed into the same
        // PassportLogoutData type.
        PreDeviceRequest request = new PreDeviceRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("deviceFlag", deviceFlag).addParam("deviceName", deviceName);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        PassportLogoutData data = (PassportLogoutData) request.createData(result);
        return data;
    }

    /**
     * 换绑前置验证
     *
     * @param mContext
     * @param passport
     * @param mcode
     * @param callback
     */
    public void preMobileValid(final Context mContext, final String passport, final String mcode, final HttpCallBack<DefaultData> callback) {
        // Runs preMobileValidSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = preMobileValidSync(mContext, passport, mcode);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 换绑前置验证
     *
     * @param mContext
     * @param passport
     * @param mcode
     * @throws Exception
     */
    public DefaultData preMobileValidSync(Context mContext, String passport, String mcode) throws Exception {
        // Checks an SMS code for the passport before a mobile change. No session token is sent.
        PreMobileValidRequest request = new PreMobileValidRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("mcode", mcode);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * 注册appId及密钥
     *
     * @param context
     * @param appId      appId，为必要参数
     * @param appKey     appKey，为必要参数
     * @param appVersion App版本号，为必要参数
     */
    public void registerAppIdAndKey(final Context context, final String appId, final String appKey, String appVersion) {
        // Passes "" as the gid, which the five-argument form treats as absent and then loads the
        // gid in the background.
        registerAppIdAndKey(context, appId, appKey, appVersion, "");
    }

    // 本方法添加了一个gid参数，其他接口的定义同上一个相同
    public synchronized void registerAppIdAndKey(final Context context, final String appId, final String appKey,
                                                 String appVersion, String gid) {
        // Only the first call in each environment does anything. Later calls return silently even
        // with different credentials, until setOnlineEnvironment resets the flag.
        if (isRegister) {
            return;
        }
        isRegister = true;
        Logger.log(TAG, "registerAppIdAndKey");
        // The application context is what the cache, logger and background gid task receive, so
        // they never hold a passed-in activity.
        final Context applicationContext = context.getApplicationContext();
        //检查缓存
        checkEnvironmentState(applicationContext);

        // The credentials are set after the environment check on purpose: a clearCache triggered
        // there blanks appMsg, and the order keeps the new values.
        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(appVersion);

        Logger.init(applicationContext);
        // The decoder built from appKey is assigned before loadAllKey, so a key fetch started next
        // already sees it.
        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);
        // Starts a background key fetch when the CMCC or telecom id is empty. Registration does
        // not wait for it.
        loadAllKey(applicationContext);

        // A supplied gid is used only in memory. It is not written to CacheStore, and the gid
        // listener is not notified.
        if (!TextUtils.isEmpty(gid)) {
            VALUE_CACHE_GID = gid;
        } else {
            threadHelper.doInNewBackGround(() -> {
                try {
                    getGid(applicationContext);
                } catch (GidException e) {
                    // A failed gid load is only printed. Later getGid calls try again because the
                    // in-memory gid stays empty.
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 注册appId及密钥
     *
     * @param context
     * @param appId      appId，为必要参数
     * @param appKey     appKey，为必要参数
     * @param appVersion App版本号，为必要参数
     */
    public void registerAppIdAndKeySync(final Context context, final String appId, final String appKey, String appVersion) {
        // Passes "" as the gid, so the gid is loaded synchronously during registration.
        registerAppIdAndKeySync(context, appId, appKey, appVersion, "");
    }

    // 本方法添加了一个gid参数，其他接口的定义同上一个相同
    public synchronized void registerAppIdAndKeySync(final Context context, final String appId, final String appKey,
                                                     String appVersion, String gid) {
        // Same once-per-environment guard as the asynchronous registration.
        if (isRegister) {
            return;
        }
        isRegister = true;
        Logger.log(TAG, "registerAppIdAndKeySync");
        final Context applicationContext = context.getApplicationContext();
        //检查缓存
        checkEnvironmentState(applicationContext);

        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(appVersion);

        Logger.init(applicationContext);
        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);
        // The key fetch and the gid lookup below both run on the caller's thread and hold this
        // lock while they do, so registration may block on the network.
        loadAllKeySync(applicationContext);

        if (!TextUtils.isEmpty(gid)) {
            VALUE_CACHE_GID = gid;
        } else {
            try {
                // Failures are printed and ignored, so registration completes without a gid.
                getGid(applicationContext);
            } catch (GidException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册安全手机
     *
     * @param mContext
     * @param passport
     * @param mcode
     * @param newPwd   新密码
     * @param callback
     */
    public void secSetNoLogin(final Context mContext, final String passport, final String mcode, final String newPwd, final HttpCallBack<DefaultData> callback) {
        // Runs secSetNoLoginSync on a background task and forwards its DefaultData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = secSetNoLoginSync(mContext, passport, mcode, newPwd);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 注册安全手机
     *
     * @param mContext
     * @param passport
     * @param mcode
     * @param newPwd   新密码
     * @return
     * @throws Exception
     */
    public DefaultData secSetNoLoginSync(Context mContext, String passport, String mcode, String newPwd) throws Exception {
        // Identifies the account by passport and SMS code rather than a session token, and sends
        // newpwd unhashed.
        SecSetNoLoginRequest request = new SecSetNoLoginRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("passport", passport).addParam("mcode", mcode).addParam("newpwd", newPwd);
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    //设置gid加载后的回调
    public void setGidListener(OnGidLoadedListener gidListener) {
        // Replaces any previous listener; null stops notifications. Listeners are called on
        // whichever thread getGid or getGidQuick runs on.
        this.gidListener = gidListener;
    }

    /**
     * @param httpClient 设置不同的HTTP请求方式，如Http，Https
     */
    public void setHttpClient(BaseHttpClient httpClient) {
        // A later setSSLPinning call replaces this client with its own TimeoutPostClient.
        this.httpClient = httpClient;
    }

    /**
     * 设置运行环境，线上还是测试
     *
     * @param isOnline
     */
    public synchronized void setOnlineEnvironment(Context context, boolean isOnline) {
        // Switching to the current environment does nothing, which keeps the caches and
        // registration intact.
        ApiSet target = isOnline ? ApiSet.pool : ApiSet.sandbox;
        if (apiSet == target) return;
        apiSet = target;
        //清空缓存并重新注册IdAndKey
        clearCache(context);
        // Clearing the flag is what allows registerAppIdAndKey to run again and load the
        // credentials and keys for the new environment.
        isRegister = false;
        // Stores 1 for online and 0 for sandbox. checkEnvironmentState compares this marker with
        // the running environment on the next registration.
        CacheStore.getInstance(context).setApiSetType(isOnline ? 1 : 0);
    }

    /**
     * 启用或关闭证书锁定，失败或关闭时使用默认校验
     *
     * @param isEnable
     */
    public synchronized void setSSLPinning(Context context, boolean isEnable) {
        // Builds a trust store with only the two bundled certificates. Any failure along the way,
        // or isEnable false, falls through to a client with the default checks.
        if (isEnable) {
            try {
                // load(null) creates an empty store, so only the entries added below are trusted.
                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null);
                // CA
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Resources resources = context.getResources();
                InputStream firstCertStream = resources.openRawResource(R.raw.cert_20231221);
                Certificate firstCert = certificateFactory.generateCertificate(firstCertStream);
                trustStore.setCertificateEntry("20231221", firstCert);
                firstCertStream.close();

                InputStream secondCertStream = resources.openRawResource(R.raw.cert_20240628);
                Certificate secondCert = certificateFactory.generateCertificate(secondCertStream);
                trustStore.setCertificateEntry("20240628", secondCert);
                secondCertStream.close();

                String algorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
                tmf.init(trustStore);

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, tmf.getTrustManagers(), null);
                // The new client replaces any client set earlier, including one from
                // setHttpClient.
                httpClient = new TimeoutPostClient(sslContext.getSocketFactory());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passing null gives the same default client the field starts with.
        httpClient = new TimeoutPostClient(null);
    }

    /**
     * 修改H5页面样式
     *
     * @param h5pageCloseIconId    H5页面关闭按钮icon
     * @param h5pageTitleSize      H5页面标题栏高度
     * @param h5pageTitleTextSize  H5页面标题栏字体size
     * @param h5pageBackground     H5页面背景颜色
     * @param h5pageTitleBackground H5页面标题栏背景颜色
     * @param h5pageTitleTextColor  H5页面标题栏字体颜色
     */
    public void settingH5PageStyle(int h5pageCloseIconId,
                                   int h5pageTitleSize,
                                   int h5pageTitleTextSize,
                                   int h5pageBackground,
                                   int h5pageTitleBackground,
                                   int h5pageTitleTextColor) {
        // All six values are replaced together. To change one, pass the current getter values for
        // the others.
        this.h5pageCloseIconId = h5pageCloseIconId;
        this.h5pageTitleSize = h5pageTitleSize;
        this.h5pageTitleTextSize = h5pageTitleTextSize;
        this.h5pageBackground = h5pageBackground;
        this.h5pageTitleBackground = h5pageTitleBackground;
        this.h5pageTitleTextColor = h5pageTitleTextColor;
    }

    /**
     * 用于异步向服务器报告错误不会影响主流程
     *
     * @param mContext
     * @param method
     * @param code
     * @param message
     * @param mobile
     * @param extra
     */
    public void uploadLog(Context mContext, String method, String code, String message, String mobile, String extra) {
        // The six-argument uploadLogSync handles retries and swallows errors, so nothing reaches
        // the caller.
        threadHelper.doInNewBackGround(() -> uploadLogSync(mContext, method, code, message, mobile, extra));
    }

    /**
     * 单次上报，带时间戳
     */
    public DefaultData uploadLogSync(Context mContext, String method, String code, String timestamp, String message, String mobile, String extra) throws Exception {
        // Single attempt that sends the timestamp as "ts" and SDK_VERSION as "version". Failures
        // propagate as exceptions to the retrying overload.
        UploadLogRequest request = new UploadLogRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, null, true));
        request.addParam("method", method)
                .addParam("code", code)
                .addParam("message", message)
                .addParam("mobile", mobile)
                .addParam("ts", timestamp)
                .addParam("version", SDK_VERSION)
                .addParam("extra", extra);
        request.checkParams();
        String result = httpClient.sendPostRequestSync(request.getApiName(), request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        return (DefaultData) request.createData(result);
    }

    public void uploadLogSync(Context context, String method, String code, String message, String mobile, String extra) {
        // The timestamp is taken once before the loop, so every retry reports the same event time.
        String timestamp = String.valueOf(System.currentTimeMillis());
        int retryCount = 3;
        // Up to three attempts, stopping at the first successful reply. Example: a thrown
        // exception, then an unsuccessful reply, then another exception give three tries and a
        // silent return.
        for (int i = 0; i < retryCount; i++) {
            try {
                DefaultData data = uploadLogSync(context, method, code, timestamp, message, mobile, extra);
                if (data.isSuccessful()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户基础信息
     *
     * @param context
     * @param passport
     * @param appSessionToken
     * @param callback
     */
    public void userinfo(final Context context, final String passport, final String appSessionToken, final HttpCallBack<UserinfoData> callback) {
        // Runs userinfoSync on a background task and forwards its UserinfoData or exception.
        threadHelper.doInNewBackGround(() -> {
            try {
                UserinfoData data = userinfoSync(context, passport, appSessionToken);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * 用户基础信息
     *
     * @param context
     * @param passport
     * @param appSessionToken
     * @throws Exception
     */
    public UserinfoData userinfoSync(Context context, String passport, String appSessionToken) throws Exception {
        // Reads basic account information for the given session.
        UserinfoRequest request = new UserinfoRequest();
        request.setHeaders(RequestHeaders.buildHeaders(context, appMsg, null, true));
        request.addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkParams();
        String result = httpClient.sendPostRequestSync(request.getApiName(), request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        return (UserinfoData) request.createData(result);
    }

    /**
     * 密码验证
     *
     * @param mContext
     * @param passport
     * @param pwd
     * @param callback
     */
    public void verifyPwd(final Context mContext, final String passport, final String pwd, final HttpCallBack<DefaultData> callback) {
        // Same script-then-request sequence as the login methods, ending in verifyPwdSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            DefaultData data = verifyPwdSync(mContext, passport, pwd, sig);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                callback.onFailure(e);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 密码验证
     *
     * @param mContext
     * @param passport
     * @param pwd
     * @param jsSig    jscode需要放在header里，所以加上这个参数
     * @throws Exception
     */
    public DefaultData verifyPwdSync(Context mContext, String passport, String pwd, String jsSig) throws Exception {
        // Sends the script output as a header and the password hashed with Digests.hashFunction,
        // like the password logins.
        CheckSecurityRequest request = new CheckSecurityRequest();
        request.setHeaders(RequestHeaders.buildHeaders(mContext, appMsg, jsSig, true));
        request.addParam("passport", passport).addParam("pwd", Digests.hashFunction.apply(pwd));
        request.checkParams();
        String api = request.getApiName();
        String result = httpClient.sendPostRequestSync(api, request.getHeaders(), SignUtils.signParams(request.getParams(), getCheckedAppMsg()));
        DefaultData data = (DefaultData) request.createData(result);
        return data;
    }

    /**
     * Carrier authentication first. On success it binds through the seven-argument
     * doBindMobileQuick, using the authenticated phone, token, open id and operator.
     */
    public void doBindMobileQuick(final Context mContext,
                                  final String passport,
                                  final String appSessionToken,
                                  final QuickCallBack<BindMobileData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(mContext);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(mContext);
            quickLoginActivity.loginAuth(mContext, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData quickLoginData) {
                    doBindMobileQuick(mContext, passport, appSessionToken, quickLoginData.phone, quickLoginData.token, quickLoginData.openid, quickLoginData.operator, new HttpCallBack<BindMobileData>() {
                        @Override
                        public void onFailure(Exception e) {
                            // Only the exception's toString text goes into the SERVER_EXCEPTION,
                            // because QuickCallBack reports ResultDetailException only.
                            callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e.toString()));
                        }

                        @Override
                        public void onSuccess(BindMobileData bindMobileData) {
                            callBack.onSuccess(bindMobileData);
                        }
                    });
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP, "Not support Operator!"));
        }
    }

    public void loginByMobileQuick(final Context mContext,
                                   final String mobile,
                                   final String token,
                                   final String qOpenid,
                                   @Operator final String tktype,
                                   final QuickCallBack<PassportLoginData> callback) {
        // Fetches the script on a background task and runs loginByMobileQuickSync inside the
        // WebView callback.
        threadHelper.doInNewBackGround(() -> {
            try {
                final String jsSig = getJsSig(mContext);
                WebViewHelper.getInstance(mContext).evaluateJavascript(mContext, jsSig, new WebViewHelper.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        try {
                            String sig = result;
                            PassportLoginData data = loginByMobileQuickSync(mContext, mobile, token, qOpenid, sig, tktype);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } catch (Exception e) {
                            if (callback != null) {
                                // Login failures are wrapped as SERVER_EXCEPTION.
                                callback.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    // Script fetch or evaluation failures get JS_SIGN_EXCEPTION, so callers can
                    // tell them apart from login failures.
                    callback.onFailure(new ResultDetailException(ResultDetailException.JS_SIGN_EXCEPTION, new JsSigException(e)));
                }
            }
        });
    }

    /**
     * 第三方平台
     */
    public @interface Platform {
        /**
         * Platform names sent as the "platform" parameter. The annotation declares no elements, so
         * its constants only document the accepted values.
         */
        String wechat = "wechat";
        String qq = "qq";
        String sina = "sina";
        String huawei = "huawei";
    }

    /**
     * 定义几个运营商
     */
    public @interface Operator {
        /**
         * Codes sent as tktype in the quick login and bind requests. quickLoginData.operator is
         * passed straight into that parameter.
         */
        String cmcc = "00";
        String telecom = "01";
        String unicom = "02";
        String not_support = "11";
    }

    /**
     * 验证码业务类型
     */
    public @interface Biz {
        /**
         * Values for the biz parameter of getVCode.
         */
        String signup = "signup";
        String bind = "bind";
        String signin = "signin";
        String mcode = "mcode";
        String unbind = "unbind";
    }

    /**
     * JS回调接口
     */
    public interface JSkeyCallBack {
        /**
         * In getJsKeySync this receives the WebView's evaluation result, not the string the server
         * returned.
         */
        void onSuccess(String jsSig);
        void onFailure(Exception e);
    }

    /**
     * H5页面的url
     */
    public enum H5URL {
        /**
         * h5webapp首页
         */
        H5_CENTER,
        /**
         * 绑定手机号码
         */
        H5_PHONE,
        /**
         * 忘记密码
         */
        H5_FORGET,
        /**
         * 更换登录手机
         */
        H5_CHANGE_LOGIN_PHONE,
        /**
         * 修改安全手机
         */
        H5_CHANGE_SECURITY_PHONE,
        /**
         * 修改密码
         */
        H5_MODIFY_PASSWORD
    }
}
