/*
 * Describes one entry with an icon, a title, a URL and an isOn flag that starts as false.
 */
package com.live.common.bean.mainpage;

public class ActiveDataBean {
    public String iconUp;
    public String title;
    public String url;
    public Boolean isOn = false;
}
