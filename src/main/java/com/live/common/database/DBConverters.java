/*
 * Converts ArticleDetail's nested author and article beans to and from strings with the shared
 * Gson instance; each of the four methods maps null to null instead of calling Gson.
 */
package com.live.common.database;

import com.live.common.bean.news.ArticleDetail;
import com.live.common.manager.GSON;

/**
 * Stores the nested author and article of an ArticleDetail row as JSON text columns.
 */
public class DBConverters {

    public static String authorToJson(ArticleDetail.AuthorBean author) {
        return author == null ? null : GSON.getInstance().toJson(author);
    }

    public static ArticleDetail.AuthorBean jsonToAuthor(String json) {
        return json == null ? null : GSON.getInstance().fromJson(json, ArticleDetail.AuthorBean.class);
    }

    public static String articleToJson(ArticleDetail.ArticleBean article) {
        return article == null ? null : GSON.getInstance().toJson(article);
    }

    /**
     * Gson throws if the stored text is not valid JSON for the bean.
     */
    public static ArticleDetail.ArticleBean jsonToArticle(String json) {
        return json == null ? null : GSON.getInstance().fromJson(json, ArticleDetail.ArticleBean.class);
    }
}
