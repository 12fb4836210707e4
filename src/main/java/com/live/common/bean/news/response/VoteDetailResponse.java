/*
 * Result holder for a list of votes. Each VoteVo nests its options, author, community, the user's
 * own vote and hot viewpoints. The nested classes are plain field holders with no behaviour.
 */
package com.live.common.bean.news.response;

import java.util.List;

public class VoteDetailResponse {
    public int code;
    public String msg;
    public List<VoteVo> data;

    /**
     * startTime and endTime are boxed Long, so a missing value stays null rather than 0; unboxing
     * either one without a null check throws.
     */
    public class VoteVo {
        public int voteId;
        public String title;
        public String cover;
        public int type;
        public List<Option> options;
        public List<String> keywords;
        public int viewCount;
        public int voteCount;
        public Long startTime;
        public Long endTime;
        public int status;
        public String mainFigureVideoUrl;
        public String mainFigureImgUrl;
        public AuthorDataVO authorData;
        public CommunityVO communityInfo;
        public UserVoteInfo userVoteInfo;
        public int optionType;
        public List<String> recCategories;
        public int isForever;
        public Viewpoints viewpoints;
        public String detailUrl;
        public String scm;
    }

    public class Option {
        public int id;
        public int percent;
        public int userCount;
        public String name;
        public String url;
    }

    public class AuthorDataVO {
        public String author;
        public String nickName;
        public String avatar;
        public String authorType;
    }

    /**
     * The counts and times here are boxed Long and can be null, whereas status is a primitive int
     * that defaults to 0.
     */
    public class CommunityVO {//社区信息
        public String communityId;//社区id
        public String logoUrl;//logo地址
        public String name;//社区名称
        public String intro;//社区简介
        public String administrator;//管理员
        public Long createTime;//创建时间
        public Long updateTime;//更新时间
        public int status;//状态
        public Long totalMembers;//成员数量
        public Long totalDiscussions;//讨论数量
    }

    public class UserVoteInfo {
        /**
         * optionId is a primitive int, so an absent choice reads as 0, while voteTime is a boxed
         * Long and can be null.
         */
        public int optionId;//投票选择
        public Long voteTime;//投票时间
    }

    /**
     * total is stored apart from hots, so the size of hots does not stand in for the full count.
     */
    public class Viewpoints {
        public int total;
        public List<ViewpointItem> hots;
    }

    public class ViewpointItem {
        public int id;
        public String content;
        public Long publishTime;
        public User user;
    }

    public class User {
        public String userName;
        public String userId;
        public String avatar;
    }
}
