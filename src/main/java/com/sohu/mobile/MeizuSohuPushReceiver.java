package com.sohu.mobile;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族推送消息接收器
 */
public class MeizuSohuPushReceiver extends MeizuPushReceiver {

}
