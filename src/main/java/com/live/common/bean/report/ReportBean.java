/*
 * Pairs a numeric id with a display title, both given through the constructor.
 */
package com.live.common.bean.report;

public class ReportBean {
    public int id;
    public String title;

    public ReportBean(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
