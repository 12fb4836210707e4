/*
 * Accepts JPush wake-up broadcasts and ignores them, since onWake does nothing.
 */
package com.sohu.pushlibrary.pushModel.receiver;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

/**
 *  唤醒广播
 */
public class JiGuangWakeUpReceiver extends WakedResultReceiver {

    @Override
    public void onWake(Context context, int wakeType) {
    }

}
