/*
 * Bean holding a version string and a list of VideoHomeTabBean tabs behind getters and setters;
 * toString prints both, leaving each tab's text to the list's own toString, and prints null for
 * either field when it is unset.
 */
package com.live.common.bean.video;

import java.util.List;

public class VideoHomeTabData {

    private String version;
    private List<VideoHomeTabBean> tab;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<VideoHomeTabBean> getTab() {
        return tab;
    }

    public void setTab(List<VideoHomeTabBean> tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "VideoHomeTabData{" +
                "version='" + version + '\'' +
                ", tab=" + tab +
                '}';
    }
}
