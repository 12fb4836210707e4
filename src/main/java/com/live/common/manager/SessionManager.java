/*
 * Process-wide singleton holding a session id. The id starts as the current millisecond timestamp,
 * and refreshSessionId replaces it with an 18-character value made of the timestamp followed by
 * random digits. getSessionId returns the current value and regenerates it only when it is empty.
 */
package com.live.common.manager;

import android.text.TextUtils;

import java.util.Random;

/**
 * sessionId管理器
 */

public class SessionManager {


    private SessionManager() {}

    //静态内部类实现单例模式，只有使用的时候才初始化
    public static final class ManagerHolder {
        public static final SessionManager instance = new SessionManager();

        private ManagerHolder() {}
    }

    public static SessionManager getInstance() {
        return ManagerHolder.instance;
    }


    //添加成员变量，linux时间戳（精确到ms）字符串
    private String sessionId = System.currentTimeMillis() + "";

    /**
     * 获取sessionId
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            refreshSessionId();
        }
        return sessionId;
    }

    /**
     * 刷新sessionId
     */
    public void refreshSessionId() {
        String result = String.valueOf(System.currentTimeMillis());
        //若刷新的sessionId的长度小于18（时间戳一般为13位），末位补随机数到18位
        int initialLength = result.length();
        if (initialLength < 18) {
            // A 13-digit timestamp gets 18 − 13 = 5 digits appended, each drawn from nextInt(9).
            for (int i = 0; i < (18 - initialLength); i++) {
                result += new Random().nextInt(9);
            }
        }
        //若刷新的sessionId大于18位，则截断最后几位使长度为18
        sessionId = initialLength > 18 ? result.substring(0, 18) : result;
    }


}
