/*
 * Tab list plus version number, reached through shortcut getters on the response.
 */
package com.live.common.bean.mainpage.response;

import com.live.common.bean.mainpage.MainTab;

import java.util.List;

public class MainTabListResponse {
    private int code;
    private Data data;

    /**
     * Non-static inner class, so each Data holds a reference to its enclosing response.
     */
    public class Data {
        private List<MainTab> tabs;
        private int version;

        public List<MainTab> getTabs() {
            return tabs;
        }

        public int getVersion() {
            return version;
        }
    }

    public Data getData() {
        return data;
    }

    /**
     * Throws NullPointerException when data is null; getVersion behaves the same way.
     */
    public List<MainTab> getTabList() {
        return getData().getTabs();
    }

    public int getVersion() {
        return getData().getVersion();
    }
}
