/*
 * Records the user's privacy-policy choice and the time it was made through SPUtils. Agreeing
 * stores true and the time, then posts a PrivacyStatusEvent. Disagreeing stores false and the time
 * but posts nothing.
 */
package com.core.utils;

import com.core.utils.event.PrivacyStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class PrivacyUtils {

    // 用户是否点击了"同意"按钮的key
    private static final String KEY_AGREE_PRIVACY = "agree_privacy";

    // 隐私政策弹窗被处理的时间
    private static final String KEY_PRIVACY_SHOW_TIME = "app_privacy_show_time";

    /**
     * 同意隐私政策
     */
    public static void agreePrivacy() {
        SPUtils.put2(KEY_AGREE_PRIVACY, true);
        savePrivacyShowTime();
        // Posted after both writes, so subscribers already see the agreed flag and the new time.
        EventBus.getDefault().post(new PrivacyStatusEvent());
    }

    /**
     * 获取隐私政策弹窗被处理的时间
     */
    public static long getPrivacyShowTime() {
        // 0 means no choice has been recorded yet.
        return SPUtils.getLong2(KEY_PRIVACY_SHOW_TIME, 0L);
    }

    /**
     * 判断隐私政策是否已经被同意/接受
     *
     * @return true if agreed, false if not
     */
    public static boolean isPrivacyAgreed() {
        return SPUtils.getBoolean2(KEY_AGREE_PRIVACY, false);
    }

    /**
     * 不同意隐私政策
     */
    public static void disagreePrivacy() {
        SPUtils.put2(KEY_AGREE_PRIVACY, false);
        savePrivacyShowTime();
    }

    private static void savePrivacyShowTime() {
        SPUtils.put2(KEY_PRIVACY_SHOW_TIME, System.currentTimeMillis());
    }

}
