/*
 * Event object posted on the EventBus to report upload percentage for one media path.
 */
package com.sohu.mainpage.service;

public class SendImageProgressMessage {

    public static final int TYPE_TEXT=1;

    public static final int TYPE_IMAGE=2;

    public static final int TYPE_VIDEO=3;

    public int process;
    public String path;
    public int type;
}
