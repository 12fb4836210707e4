/*
 * Holds one column as public fields filled one at a time through setters. Only title, subTitle,
 * description and covers have getters, so id, type, scm, url and showIndex are read as fields.
 */
package com.live.common.bean.mainpage;

import java.util.ArrayList;

/**
 * A column shown in the home page column plate.
 */
public class Columns {
    public int id;
    public int type;
    public String scm;
    public String title;
    public String url;
    public String subTitle;
    public String description;
    public int showIndex;
    public ArrayList<String> covers;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list itself, so changes to it change the column; null until setCovers is called.
     */
    public ArrayList<String> getCovers() {
        return covers;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    /**
     * Keeps the given list, not a copy.
     */
    public void setCovers(ArrayList<String> covers) {
        this.covers = covers;
    }
}
