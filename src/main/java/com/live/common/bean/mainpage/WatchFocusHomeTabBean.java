package com.live.common.bean.mainpage;

/**
 * A tab of the focus home page.
 */
public class WatchFocusHomeTabBean {
    public long id;
    public String name;
    public int type;

    public WatchFocusHomeTabBean(long id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
