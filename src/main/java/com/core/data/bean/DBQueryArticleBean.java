/*
 * Holds one row read back from either article table, including the autoincrement id that the
 * insert bean lacks. DBController's query methods fill it through the seven-argument constructor,
 * one instance per cursor row. Lombok's generated no-argument constructor plus the setters also
 * allow building it field by field. time_str arrives as text even though insertOne stores epoch
 * milliseconds there.
 */
package com.core.data.bean;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class DBQueryArticleBean {

    /**
     * Row id assigned by SQLite's autoincrement; present only on read-side objects.
     */
    private int id;
    private String newsId;
    private int type;
    private String info;
    private String timeStr;
    private String timeCollection;
    private String authorId;

    public String getAuthorId() {
        return authorId;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getTimeCollection() {
        return timeCollection;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getType() {
        return type;
    }

    public void setAuthorId(String author_id) {
        this.authorId = author_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setNewsId(String news_id) {
        this.newsId = news_id;
    }

    public void setTimeCollection(String time_collection) {
        this.timeCollection = time_collection;
    }

    public void setTimeStr(String time_str) {
        this.timeStr = time_str;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DBQueryArticleBean{" +
                "id=" + id +
                ", news_id='" + newsId + '\'' +
                ", type=" + type +
                ", info='" + info + '\'' +
                ", time_str='" + timeStr + '\'' +
                ", time_collection='" + timeCollection + '\'' +
                ", author_id='" + authorId + '\'' +
                '}';
    }

    /**
     * Arguments must follow the column order the query methods pass: id, news_id, type, info,
     * time_str, time_collection, author_id. Swapping the two time strings would still compile.
     */
    public DBQueryArticleBean(int id, String news_id, int type, String info, String time_str, String time_collection, String author_id) {
        this.id = id;
        this.newsId = news_id;
        this.type = type;
        this.info = info;
        this.timeStr = time_str;
        this.timeCollection = time_collection;
        this.authorId = author_id;
    }
}
