/*
 * Reports login progress to an SHMAuthorListener, posting each notification through SHMQueuedWork
 * so the listener runs from that queued task, not from the caller's stack. A null callback makes
 * the posted task do nothing.
 */
package com.sohu.login.utils;

import com.live.common.bean.login.SHMUserInfo;
import com.live.common.constant.EventConsts;
import com.sohu.login.open.callback.SHMAuthorListener;
import com.sohu.login.open.configure.SHMPlatformMedia;

import org.greenrobot.eventbus.EventBus;

public class SHMLoginResultUtils {

    public static void notifyCancel(
            SHMPlatformMedia type,
            SHMAuthorListener callback) {
        SHMQueuedWork.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCancel(type);
                }
            }
        });
    }

    public static void notifyError(
            SHMPlatformMedia type,
            final Throwable throwable,
            SHMAuthorListener callback) {
        SHMQueuedWork.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (throwable != null) {
                        // The error code is always -1, and the cause is rewrapped as a new
                        // Throwable carrying only the message; a null throwable becomes a fixed
                        // login-failed message.
                        callback.onError(type, -1, new Throwable(throwable.getMessage()));
                    } else {
                        callback.onError(type, -1, new Throwable("登录失败"));
                    }
                }
            }
        });

    }

    public static void notifyStart(
            SHMPlatformMedia type,
            SHMAuthorListener callback) {
        SHMQueuedWork.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(type);
                }
            }
        });

    }

    public static void notifyComplete(
            SHMPlatformMedia type,
            int resultCode,
            SHMUserInfo userInfo,
            SHMAuthorListener callback) {
        SHMQueuedWork.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(type, resultCode, userInfo);
                    // After onComplete, a LoginStatusEvent with loggedIn true is posted on the
                    // default EventBus, but only when a callback exists; a null callback posts no
                    // event.
                    EventConsts.LoginStatusEvent event = new EventConsts.LoginStatusEvent();
                    event.loggedIn = true;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
