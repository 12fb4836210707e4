/*
 * Mutable holder for one article row to be written, carrying the news id, type, info text, two
 * time strings and author id through plain getters and setters. DBController reads it in
 * insertOne, insertAll and updateArticle. insertOne and updateArticle replace both time values
 * with the current time instead of using the bean's values.
 */
package com.core.data.bean;

public class DBInsertArticleBean {

    private String newsId;
    private int type;
    private String info;
    private String timeStr;
    private String timeCollection;
    private String authorId;

    public String getAuthorId() {
        return authorId;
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
        // Builds a debug string whose snake_case labels match the table columns; insertOne logs it
        // after each insert.
        return "DBInsertArticleBean{" +
                "news_id='" + newsId + '\'' +
                ", type=" + type +
                ", info='" + info + '\'' +
                ", time_str='" + timeStr + '\'' +
                ", time_collection='" + timeCollection + '\'' +
                ", author_id='" + authorId + '\'' +
                '}';
    }
}
