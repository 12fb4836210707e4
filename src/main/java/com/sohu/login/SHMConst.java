/*
 * Gathers public string constants in one class, and no code here reads them. Most hold a camelCase
 * word spelled after the constant's name, such as APP_SESSION_TOKEN holding appSessionToken.
 */
package com.sohu.login;

public class SHMConst {

    public static final String APP_ID = "appId";
    public static final String PASSPORT = "passport";
    public static final String APP_SESSION_TOKEN = "appSessionToken";
    public static final String GID = "gid";
    public static final String CODE = "code";
    public static final String ENCRYPTED_DATA = "encryptedData";
    public static final String IV = "iv";
    public static final String LOGIN_SIDE = "loginSide";
    public static final String DEVICE = "device";
    public static final String PHONE = "phone";
    public static final String OPEN_ID = "openId";
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * Capitalized, unlike the lowercase keys around it, so any case-sensitive match must keep this
     * exact spelling.
     */
    public static final String AUTHORIZATION = "Authorization";

    /**
     * An upper-case value rather than a key, kept apart from PLATFORM, which holds the lowercase
     * key.
     */
    public static final String PLATFORM_ANDROID = "ANDROID";

    public static final String APP_KEY = "appKey";
    public static final String PLATFORM = "platform";
    public static final String USER_ID = "userId";
    public static final String ANNUL_TYPE = "annulType";
    public static final String CAPTCHA_CODE = "captchaCode";
    public static final String CAPTCHA="captcha";
    public static final String SPMA = "spma";
    /**
     * Uses an underscore where the other keys use camelCase.
     */
    public static final String LISTENER_TOKEN="listener_token";



}
