package com.live.common.bean.mainpage;

/**
 * A tab of the focus home page.
 */
public class WatchFocusHomeTabBean {
    public long id;
    /** Title of the tab; the world cup tab carries an icon span. */
    public CharSequence name;
    public int type;

    /**
     * The arguments run id, type, name, not the field order; name stays a CharSequence so an icon
     * span survives.
     */
    public WatchFocusHomeTabBean(long id, int type, CharSequence name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
