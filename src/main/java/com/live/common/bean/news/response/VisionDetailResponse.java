/*
 * Result holder for a page of questions: data wraps the question list plus a total count, and each
 * entry carries a title, an id and a count.
 */
package com.live.common.bean.news.response;

import java.util.List;

public class VisionDetailResponse {
    public int code;
    public String msg;
    public QuestionList data;

    public class QuestionList {
        public List<QuestionInfo> list;
        public int total;
    }

    public class QuestionInfo {
        public String title;
        public String questionId;
        public int count;
    }
}
