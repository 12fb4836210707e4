/*
 * Defines the string keys under which push-launched Activity Intent extras are stored, plus a
 * no-push flag value and two UMeng credential strings.
 */
package com.core.umbase.config;

public class PushConstants {

    /**
     * 消息响应Activity EXTRA 是否是PUSH启动的Intent
     */
    public static final String EXTRA_IS_PUSH_INTENT = "EXTRA_IS_PUSH_INTENT";
    /**
     * 消息响应Activity EXTRA 打开url
     */
    public static final String EXTRA_PUSH_EXTRA_URL = "EXTRA_PUSH_EXTRA_URL";
    /**
     * 消息响应Activity EXTRA 消息类型
     */
    public static final String EXTRA_PUSH_MESSAGE_TYPE = "EXTRA_PUSH_MESSAGE_TYPE";
    /**
     * 消息响应Activity EXTRA 消息标题
     */
    public static final String EXTRA_PUSH_TITLE = "EXTRA_PUSH_TITLE";

    /**
     * 消息响应Activity EXTRA 消息SCM
     */
    public static final String EXTRA_PUSH_SCM = "EXTRA_PUSH_SCM";
    /**
     * 消息响应Activity EXTRA 传输给app的消息对应副标题内容
     */
    public static final String EXTRA_SUB_TITLE = "EXTRA_SUB_TITLE";
    //是否是push启动的intent
    public static final String KEY_IS_PUSH_INTENT = "KEY_IS_PUSH_INTENT";

    /**
     * Held as the string "0", so code testing against it must compare strings with equals, not
     * numbers.
     */
    public static final String NO_PUSH_FLAG= "0";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
}
