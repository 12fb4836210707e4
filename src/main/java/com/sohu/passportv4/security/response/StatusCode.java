/*
 * Pairs each server response outcome with a numeric code and an English message: 200 for success,
 * 500 for server error, and five-digit codes from 40001 to 40701 for request, verification, user,
 * password and credential failures.
 */
package com.sohu.passportv4.security.response;

/**
 * 服务器响应码
 */
public enum StatusCode {
    OK(200, "ok"), ERR_ARG(40001, "request argument error"),
    ERR_SIGN(40002, "request sig error"),
    ERR_REPALY(40003, "request replay error"),
    ERR_PATH(40004, "request url error"),
    ERR_HEADER(40005, "request header error"),
    ERR_LIMITED(40006, "request limited"),
    ERR_METHOD(40007, "request method error"),
    ERR_RISK(40008, "request has risk"),    //风控异常

    ERR_INTERNAL(500, "server error"),

    /**
     * ERR_MCODE and ERR_MTOKEN both use 40101, so a code alone cannot tell them apart.
     */
    ERR_MCODE(40101, "mobile code error"),
    ERR_MTOKEN(40101, "mobile token error"),
    /**
     * 40102 is likewise shared by ERR_MCODE_NOSET and ERR_MTOKEN_TOMEOUT.
     */
    ERR_MCODE_NOSET(40102, "mobile code not set"),
    ERR_MTOKEN_TOMEOUT(40102, "mobile token timeout or not set"),

    ERR_JSCODE(40104, "js code error"),
    ERR_CAPTCHA(40105, "captcha error"),
    ERR_NEED_CAPTCHA(40108, "captcha need"),
    ERR_NEED_VOICE(40109, "voice mcode need"),          //需要语音验证码
    ERR_AUTH_TOKEN(40110, "app session token error"),
    ERR_QUICK_APPID(40111, "app info not exit"),

    ERR_LIM_SENDMCODE(40201, "limited mobile"),
    ERR_LIM_SENDEMAIL(40202, "limited email"),

    ERR_USR_DISABLE(40301, "user frozen"),
    ERR_USR_NOEXIST(40302, "user no exist"),
    ERR_USR_HASMOBILE(40320, "user has bind mobile"),
    ERR_USR_LIMMOBILE(40321, "user bind mobile limit"),
    ERR_USR_LIMCRE(40322, "user bind credential limit"),
    ERR_USR_NOMOBILE(40323, "user no bind mobile"),

    ERR_USR_SYNC(40350, "user sync"),

    ERR_PWD(40501, "password error"),
    ERR_PWD_NOSET(40502, "password not set"),
    ERR_PWD_UNSAFE(40503, "password not safe"),
    ERR_PWD_ILLEGLE(40504, "password illegle"),
    ERR_PWD_HASSET(40505, "password has set"),

    ERR_CRE_OPEN(40601, "open infomation error"),
    ERR_CRE_OEXIST(40603, "openid already exist"),
    ERR_CRE_MEXIST(40604, "mobile already exist"),

    /**
     * 40611 is shared by ERR_CRE_ONOEXIST and ERR_CRE_MNOEXIST.
     */
    ERR_CRE_ONOEXIST(40611, "openid no exist"),    //openid 不存在
    ERR_CRE_MNOEXIST(40611, "mobile no exist"),

    ERR_VSPHONE(40612, "mobile not supported"),
    ERR_CACHE_OPEN_NOEXIST(40613, "open cache no exist"),  //openid临时缓存不存在
    ERR_REGISTER(40614, "temporarily close registration"),  //暂时关闭注册
    ERR_BIOMCER(40701, "biomcer error");

    /**
     * No lookup from code to constant is provided; a scan of values() in declaration order would
     * hit ERR_MCODE first for 40101 and never reach ERR_MTOKEN.
     */
    private StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    /**
     * Codes are not unique across constants, so compare constants rather than codes when the exact
     * case matters.
     */
    public int getCode() {
        return code;
    }
}
