package com.sohu.mainpage.shortvideo;

/**
 * 发送视频或文字的状态值
 * */
public class SendVideoTextState {

    /*发送中*/
    public static final int  SEND_ING = 1;

    /*发送失败*/
    public static final int  SEND_FAILURE = 2;

    /*发送成功*/
    public static final int  SEND_SUCCEED = 3;

}
