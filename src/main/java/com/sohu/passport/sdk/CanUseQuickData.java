/*
 * Result of a quick-login check: the phone number and an operator code string.
 */
package com.sohu.passport.sdk;

public class CanUseQuickData {
    public String phone;

    public String operator;

    public CanUseQuickData(String phone, String operator) {
        this.phone = phone;
        this.operator = operator;
    }

}
