/*
 * Picks the SSO handler for the platform of a login API and gives that handler the API.
 */
package com.sohu.login.handler;

import com.sohu.login.open.SHMSSOHandler;
import com.sohu.login.open.api.SHMLoginAPI;

/**
 * 创建登录处理实例工厂
 */
public class SHMSSOHandlerFactory {

    public static SHMSSOHandler createHandler(SHMLoginAPI loginAPI) {
        SHMSSOHandler ssoHandler = null;
        // Returns null when the API or its platform is missing, and also for any platform without
        // a case below.
        if (loginAPI == null || loginAPI.getPlatformMedia() == null) {
            return ssoHandler;
        }
        switch (loginAPI.getPlatformMedia()) {
            case QQ:
                ssoHandler = new QQSSOHandler();
                // Each handler needs setLoginApi before authorize, since authorize reads the login
                // API and its activity from it.
                ssoHandler.setLoginApi(loginAPI);
                break;
            case WECHAT:
                ssoHandler = new WechatSSOHandler();
                ssoHandler.setLoginApi(loginAPI);
                break;
            case SINA:
                ssoHandler = new SinaSSOHandler();
                ssoHandler.setLoginApi(loginAPI);
                break;
            case SMS:
                ssoHandler = new SMSSSOHandler();
                ssoHandler.setLoginApi(loginAPI);
                break;
            case ACCOUNT:
                ssoHandler = new AccountSSOHandler();
                ssoHandler.setLoginApi(loginAPI);
                break;
            // The three quick-login platforms share one handler, which reads the exact platform
            // back from the login API.
            case QUICK_CM:
            case QUICK_CT:
            case QUICK_CU:
                ssoHandler = new QuickSSOHandler();
                ssoHandler.setLoginApi(loginAPI);
                break;
            default:
                break;
        }
        return ssoHandler;
    }
}
