package com.sohu.passport.sdk;

/**
 * What a carrier's one-tap authorisation hands back: the phone, its operator code, the carrier
 * token and the open id ("_" when the carrier gives none), sent on to the quick login request.
 */
public class QuickLoginData {
    public String phone;

    public String operator;

    public String token;

    public String openid;

    /**
     * Values are stored as given, with no checks, and all fields stay public and changeable.
     */
    public QuickLoginData(String phone, String operator, String token, String openid) {
        this.phone = phone;
        this.operator = operator;
        this.token = token;
        this.openid = openid;
    }
}
