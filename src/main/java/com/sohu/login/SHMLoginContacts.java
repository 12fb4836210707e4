/*
 * Chooses the base address of the login server and lists relative endpoint paths to append to it.
 * getBaseUrl gives a system property the first say, then the current environment from EnvUtil, and
 * falls back to the production address.
 */
package com.sohu.login;

import com.live.common.debug.EnvState;
import com.live.common.debug.EnvUtil;
import com.live.common.constant.NetworkConsts;

public class SHMLoginContacts {


    private static boolean enabled=true;
    public static final String APP_ID = "<APP_ID>";
    public static final String APP_ID_SECONDARY = "<APP_ID_SECONDARY>";

    private static final String TEST_BASE_URL = "http://test-api.example/v3/uc/";
    private static final String PROD_BASE_URL = "https://api.example/v3/uc/";
    private static final String PRE_BASE_URL = "http://pre-api.example/v3/uc/";


    /**
     * These paths have no leading slash, because every value getBaseUrl returns ends in '/'.
     */
    public static final String LOGIN_PATH = "login";
    public static final String USER_INFO_PATH = "user/info";
    public static final String REFRESH_TOKEN_PATH = "refresh/token";
    public static final String CAPTCHA_PATH = "captcha/1";
    public static final String ANNUL_USER_PATH = "annul/user";
    public static final String PHONE_STATUS_PATH = "phone/status";
    public static final String PHONE_BIND_PATH = "phone/bind";


    public static String getBaseUrl(){
        // The app.server setting points the login server at that server's "uc/" path for a run.
        String server = System.getProperty(NetworkConsts.SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            // Trims before the slash test, so 'host:8080 ' and 'host:8080/' both become
            // 'host:8080/uc/'.
            server = server.trim();
            return (server.endsWith("/") ? server : server + "/") + "uc/";
        }
        // currentEnv is called again for each test, and Alpha maps to PRE_BASE_URL.
        if(EnvUtil.INSTANCE.currentEnv()== EnvState.Alpha){
            return PRE_BASE_URL;
        }else if(EnvUtil.INSTANCE.currentEnv()== EnvState.Prod){
            return PROD_BASE_URL;
        }else   if(EnvUtil.INSTANCE.currentEnv()== EnvState.Test){
            return TEST_BASE_URL;
        }
        // Any other environment value, null included, uses production.
        return PROD_BASE_URL;
    }
    public static void setEnabled(boolean enabled){
        SHMLoginContacts.enabled=enabled;
    }
}
