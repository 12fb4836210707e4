/*
 * Reports whether the user currently allows notifications for this app, through
 * NotificationManagerCompat. Nothing is cached, so each call reads the current setting.
 */
package com.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * 检查是否开启通知
     *
     * @return true：已打开 false：关闭
     */
    @SuppressLint("NewApi")
    public static boolean isNotificationsEnabled(Context context) {

        //构造NotificationManagerCompat对象
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        //调用areNotificationsEnabled()判断，true：已打开，false：未打开
        return manager.areNotificationsEnabled();
    }


}
