/*
 * Event carrying a publish state code; it defaults to SEND_DEFAULT with onlyText true, which image
 * senders set to false.
 */
package com.sohu.mainpage.service;

public class SendImageStateMessage {
    public static final int SEND_DEFAULT=0;
    public static final int SEND_START=1;
    public static final int SEND_END=2;
    public static final int SENDING=3;
    public static final int SEND_SUCCESS=4;
    public static final int SEND_FAIL=5;
    public static final int SEND_GIVEUP=6;

    public boolean onlyText=true;
    public int state=SEND_DEFAULT;



}
