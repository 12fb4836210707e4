package com.sohu.mobile.push.intf;

import com.live.common.bean.push.PushMsg;
import com.umeng.message.entity.UMessage;

/**
 * PushHandler接口
 */
public interface PushHandler {

    /**
     *  处理消息
     */
    void  handle(PushMsg msg, UMessage message);
}
