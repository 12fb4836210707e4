/*
 * One page of main-page data: the list of sections plus a load-more key, both kept exactly as set.
 */
package com.live.common.bean.mainpage;

import java.util.List;

public class MainPageDataBean {

    /**
     * An opaque string stored with the page and returned unchanged.
     */
    private String loadmoreKey;
    private List<MainPageSectionBean> section;


    public String getLoadmoreKey() {
        return loadmoreKey;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers are visible here.
     */
    public List<MainPageSectionBean> getSections() {
        return section;
    }

    public void setLoadmoreKey(String loadmoreKey) {
        this.loadmoreKey = loadmoreKey;
    }

    public void setSections(List<MainPageSectionBean> sections) {
        this.section = sections;
    }

    @Override
    public String toString() {
        return "MainPageDataBean{" +
                "loadmoreKey='" + loadmoreKey + '\'' +
                ", sections=" + section +
                '}';
    }
}
