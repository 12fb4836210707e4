/*
 * Defines integer result codes and turns any code into a short Chinese message through one switch
 * in getErrorMessage. Success and failure are 1 and -1. The documented codes sit in the 100000
 * range for missing or absent data and in the 200000 range for token, authentication, decryption
 * and user-lookup failures. The class has no instance state, and the lookup depends only on its
 * argument.
 */
package com.sohu.login;

public class SHMErrorCode {

    /**
     * 成功
     */
    public static final int SUCCESS = 1;
    /**
     * 失败
     */
    public static final int FAILURE = -1;
    /**
     * 参数缺失
     */
    public static final int ERROR_PARAM_MISSING = 100000;
    /**
     * 数据不存在
     */
    public static final int ERROR_DATA_NOT_FOUND = 100100;
    /**
     * token无效
     */
    public static final int ERROR_TOKEN_INVALID = 200001;
    /**
     * token过期
     */
    public static final int ERROR_TOKEN_EXPIRED = 200002;
    /**
     * 认证失败
     */
    public static final int ERROR_AUTH_FAILED = 200003;
    /**
     * 百度key获取失败
     */
    public static final int ERROR_BAIDU_KEY_FAILED = 200004;
    /**
     * 百度解码失败
     */
    public static final int ERROR_BAIDU_DECRYPT_FAILED = 200005;
    /**
     * 用户不存在
     */
    public static final int ERROR_USER_NOT_EXIST = 200006;
    /**
     * passport校验不通过
     */
    public static final int ERROR_PASSPORT_CHECK_FAILED = 200007;
    /**
     * 操作频繁
     */
    public static final int ERROR_OPERATION_FREQUENT = 200008;
    /**
     * 微信sessionKey获取失败
     */
    public static final int ERROR_WEIXIN_SESSION_KEY = 200009;
    /**
     * 头条sessionKey获取失败
     */
    public static final int ERROR_TOUTIAO_SESSION_KEY = 200010;
    /**
     * 微信解密失败
     */
    public static final int ERROR_WEIXIN_DECRYPT_FAILED = 200011;
    /**
     * 头条解密失败
     */
    public static final int ERROR_TOUTIAO_DECRYPT_FAILED = 200012;
    /**
     * 未绑定手机号
     */
    public static final int ERROR_PHONE_NOT_BOUND = 200013;
    /**
     * 微信用户信息获取失败
     */
    public static final int ERROR_WEIXIN_USER_INFO = 200014;
    /**
     * QQ用户信息获取失败
     */
    public static final int ERROR_QQ_USER_INFO = 200015;
    /**
     * 微博用户信息获取失败
     */
    public static final int ERROR_WEIBO_USER_INFO = 200016;

    /**
     * Has no javadoc and no case in getErrorMessage, so passing it returns the default
     * unknown-error text.
     */
    public static final int ERROR_CODE_40108 = 40108;

    /**
     * Matches the code against each constant's case and returns that case's message. The cases use
     * compile-time constants, so changing a constant's number changes which message it gets, and
     * two constants given the same number would not compile.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            // The mapping is total: the method never returns null, only one of these literals or
            // the default.
            case SUCCESS:
                return "成功";
            case FAILURE:
                return "失败";
            case ERROR_PARAM_MISSING:
                return "参数缺少";
            case ERROR_DATA_NOT_FOUND:
                return "数据不存在";
            case ERROR_TOKEN_INVALID:
                return "token无效";
            case ERROR_TOKEN_EXPIRED:
                return "token过期";
            case ERROR_AUTH_FAILED:
                return "认证失败";
            case ERROR_BAIDU_KEY_FAILED:
                return "百度key获取失败";
            case ERROR_BAIDU_DECRYPT_FAILED:
                return "百度解码失败";
            case ERROR_USER_NOT_EXIST:
                return "用户不存在";
            case ERROR_PASSPORT_CHECK_FAILED:
                return "passport校验不通过";
            case ERROR_OPERATION_FREQUENT:
                return "操作频繁";
            case ERROR_WEIXIN_SESSION_KEY:
                return "微信sessionKey获取失败";
            case ERROR_TOUTIAO_SESSION_KEY:
                return "头条sessionKey获取失败";
            case ERROR_WEIXIN_DECRYPT_FAILED:
                return "微信解密失败";
            case ERROR_TOUTIAO_DECRYPT_FAILED:
                return "头条解密失败";
            case ERROR_PHONE_NOT_BOUND:
                return "未绑定手机号";
            case ERROR_WEIXIN_USER_INFO:
                return "微信用户信息获取失败";
            case ERROR_QQ_USER_INFO:
                return "QQ用户信息获取失败";
            case ERROR_WEIBO_USER_INFO:
                return "微博用户信息获取失败";
            // Reached by every int without a case, such as 0, 2 or 40108, and gives 未知错误, meaning
            // unknown error.
            default:
                return "未知错误";
        }
    }

}
