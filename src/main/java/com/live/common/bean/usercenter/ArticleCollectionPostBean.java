/*
 * Builds the request body that asks for article details. Each DataBean names one article by id,
 * category, author and date. toJson serialises the whole object, so the body is a JSON object with
 * one "data" array.
 */
package com.live.common.bean.usercenter;

import com.live.common.manager.GSON;
import java.util.List;

/**
 * Body of article/list: the articles whose details are asked for.
 */
public class ArticleCollectionPostBean {
    public List<DataBean> data;

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names become the JSON keys, so renaming a field here or in DataBean changes what the
     * server receives.
     */
    public String toJson() {
        return GSON.getInstance().toJson(this);
    }

    public static class DataBean {
        public long id;
        public int category;
        public String authorId;
        public long date;

        public void setId(long id) {
            this.id = id;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public void setDate(long date) {
            this.date = date;
        }
    }
}
