/*
 * Response envelope pairing a status code and message with active-tab data.
 */
package com.live.common.bean.mainpage.response;

import com.live.common.bean.mainpage.ActiveDataBean;

public class ActiveTabResponse {

    public int code;
    public String msg;
    public ActiveDataBean data;
}
