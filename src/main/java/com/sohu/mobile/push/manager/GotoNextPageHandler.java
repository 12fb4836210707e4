/*
 * Turns a clicked push message into a launch of the main screen. handle first checks the message,
 * then builds an intent carrying its type, title, subtitle and target url. A failure in either
 * step is only logged, so a bad message opens nothing and nothing is thrown back to the caller.
 */
package com.sohu.mobile.push.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.core.utils.ContextUtils;
import com.core.utils.LogPrintUtils;
import com.live.common.bean.push.PushMsg;
import com.live.common.bean.push.TargetPageParam;
import com.sohu.mobile.main.MainActivity;
import com.sohu.mobile.push.intf.PushHandler;
import com.umeng.message.entity.UMessage;

/**
 * Push点击后跳转下一页面
 */
public class GotoNextPageHandler implements PushHandler{
    @Override
    public void handle(PushMsg msg, UMessage message) {
        try {
            validateMsg(msg);
            startMainActivity(msg);
        } catch (Exception e) {
            LogPrintUtils.logError(e.toString());
        }
    }

    /**
     * Requires a non-null message, a non-null extra, and a non-empty title and subtitle. Checking
     * extra here lets startMainActivity read its url without a null test.
     */
    public final void validateMsg(PushMsg msg) throws Exception {
        if (msg == null) {
            throw new Exception("自定义pushMsg消息为空");
        }

        if (msg.extra == null) {
            throw new Exception("获取到的GoingToNextPageParam is null");
        }

        if (TextUtils.isEmpty(msg.title)) {
            throw new Exception("标题为空");
        }

        if (TextUtils.isEmpty(msg.subTitle)) {
            throw new Exception("参数子标题为空");
        }
    }

    public final void startMainActivity(PushMsg msg) throws Exception{
        // With no application context available, the launch is skipped and no error is raised.
        if(ContextUtils.getContext() == null){
            return;
        }

        TargetPageParam param = msg.extra;
        Intent intent = new Intent(ContextUtils.getContext(), MainActivity.class);
        // Needed because the launch comes from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_PUSH_MESSAGE_TYPE", msg.type);
        intent.putExtra("EXTRA_IS_PUSH_INTENT", true);
        intent.putExtra("EXTRA_PUSH_EXTRA_URL", param.url);
        intent.putExtra("EXTRA_PUSH_TITLE", msg.title);
        intent.putExtra("EXTRA_SUB_TITLE", msg.subTitle);
        ContextUtils.getContext().startActivity(intent);
    }
}
