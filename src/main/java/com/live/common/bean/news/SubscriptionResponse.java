/*
 * Page of user entries with a load-more key and paging numbers; the response and each user entry
 * have their own toString.
 */
package com.live.common.bean.news;

import java.util.List;

public class SubscriptionResponse {
    public int code;
    public String msg;
    /**
     * The outer toString prints data through Data's default Object.toString, so users are not
     * listed there; UsersBean supplies its own field-by-field output.
     */
    public Data data;


    @Override
    public String toString() {
        return "SubscriptionResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    public static class Data {
        /**
         * Paging state comes in two forms, a key string and a page number plus size, and this
         * class does not relate the two.
         */
        public String loadMoreKey;
        public LoadMoreBean loadMore;
        public List<UsersBean> users;

        public static class LoadMoreBean {
            public int pageNum;
            public int pageSize;
        }

        public static class UsersBean {
            public String userId;
            public int userType;
            /**
             * followCount and followingCount are separate counters, both primitive ints that
             * default to zero.
             */
            public int followCount;
            public int followingCount;
            public String avatorUrl;
            public String userName;
            public String description;


            @Override
            public String toString() {
                return "UsersBean{" +
                        "userId='" + userId + '\'' +
                        ", userType=" + userType +
                        ", followCount=" + followCount +
                        ", followingCount=" + followingCount +
                        ", avatorUrl='" + avatorUrl + '\'' +
                        ", userName='" + userName + '\'' +
                        ", description='" + description + '\'' +
                        '}';
            }
        }
    }
}
