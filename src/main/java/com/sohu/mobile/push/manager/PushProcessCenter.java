/*
 * Entry point for received push messages. dispatch parses the custom JSON into a PushMsg, checks
 * it, and passes valid ones to a GotoNextPageHandler. The single eagerly created instance shares
 * one Gson, and dispatch is synchronized so messages are handled one at a time.
 */
package com.sohu.mobile.push.manager;

import android.text.TextUtils;

import com.core.utils.LogPrintUtils;
import com.google.gson.Gson;
import com.live.common.bean.push.PushMsg;
import com.sohu.mobile.push.intf.PushHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送处理中心
 *
 * 接收到推送后，由该中心转发给对应的类去处理
 */
public class PushProcessCenter {

    public static PushProcessCenter instance = new PushProcessCenter();

    public Gson gson;

    public static PushProcessCenter getInstance(){
        return instance;
    }

    public PushProcessCenter(){
        gson = new Gson();
    }

    /**
     *  解析pushMsg
     */
    public final PushMsg parseMsg(String custom){
        // Stays null when the JSON cannot be parsed, so callers must check the result, as isValid
        // does.
        PushMsg msg = null;
        try {
            msg = gson.fromJson(custom, PushMsg.class);
        } catch (Exception e) {
            LogPrintUtils.logError("解析push msg出错:"+custom+"\n" + e.getMessage());
        }

        return msg;
    }

    /**
     * Rejects null and any message with an empty title or subtitle. The extra is not checked here;
     * the handler checks it later.
     */
    public final boolean isValid(PushMsg msg){
        if(msg == null){
            LogPrintUtils.logError("空的push msg 对象");
            return false;
        }
        if (TextUtils.isEmpty(msg.title)) {
            LogPrintUtils.logError("push msg title 为空");
            return false;
        }
        if (TextUtils.isEmpty(msg.subTitle)) {
            LogPrintUtils.logError("push msg 子标题 为空");
            return false;
        }

        return true;
    }

    /**
     * 处理收到的pushMsg
     */
    public synchronized void dispatch(UMessage message) {
        if(message == null){
            return;
        }

        PushMsg msg = parseMsg(message.custom);
        if(!isValid(msg)){
            LogPrintUtils.logError("push msg 不合法, 不会在向下传递");
            return;
        }

        // A new handler is made for each message, and it keeps no state between calls.
        PushHandler pushHandler = new GotoNextPageHandler();
        pushHandler.handle(msg,message);
    }

}
