/*
 * Mirrors a nested server response: a top-level code and msg, then data, which holds resourceList,
 * which holds the list of ResourceItem entries. Callers reach items through
 * getData().getResourceList().getList(). Each level is null until set, so any step of that chain
 * can yield null. All four classes are plain mutable holders with getters and setters, and none of
 * them validates, copies or otherwise processes values.
 */
package com.live.common.bean;

import java.util.List;

/**
 * 接口返回的json数据类
 */
public class OdinResponse {

    /**
     * Null until setData is called, so check it before walking down to the item list.
     */
    private DataBean data;
    /**
     * Defaults to 0 until set; this class does not interpret the value.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Only wraps resourceList, adding one level between the response and the items.
     */
    public static class DataBean {
        private ResourceListData resourceList;

        public ResourceListData getResourceList() {
            return resourceList;
        }

        public void setResourceList(ResourceListData resourceList) {
            this.resourceList = resourceList;
        }
    }

    /**
     * Holds the item list without copying it; getList returns the same reference that was passed
     * to setList.
     */
    public static class ResourceListData {
        private List<ResourceItem> list;

        public List<ResourceItem> getList() {
            return list;
        }

        /**
         * The parameter is named resourceList, but it sets the list field.
         */
        public void setList(List<ResourceItem> resourceList) {
            this.list = resourceList;
        }
    }

    /**
     * One content entry. The ids and the post time are longs, while pv and the video sizes are
     * ints that read 0 when unset.
     */
    public static class ResourceItem{

        private String authorCover;//作者头像

        private String authorHomePage;//作者个人主页

        private long authorId;//作者id

        private String authorName;//作者名称

        private String brief;

        private int contentType;

        /**
         * Unlike the single-string author fields, cover holds a list of image strings, so a caller
         * must pick an element and handle an empty or null list.
         */
        private List<String> cover;  //封面图

        private long id;//内容id

        private long postTime;//发布时间戳

        private int pv;

        /**
         * Stored as a String here, whereas ArticleCommonBean keeps its resourceType as an int.
         */
        private String resourceType;//资源类型

        private String scm;

        private String title;//标题

        /**
         * Kept as a String rather than a number, so any arithmetic on it needs parsing first.
         */
        private String total;

        private String url;//文章url

        /**
         * Reads 0 when no height was set; callers that compute a ratio with videoWidth should
         * check both values for zero.
         */
        private int videoHeight;

        private  String videoUrl;//视频url

        private int videoWidth;

        public String getAuthorCover() {
            return authorCover;
        }

        public String getAuthorHomePage() {
            return authorHomePage;
        }

        public long getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getBrief() {
            return brief;
        }

        public int getContentType() {
            return contentType;
        }

        public List<String> getCover() {
            return cover;
        }

        public long getId() {
            return id;
        }

        public long getPostTime() {
            return postTime;
        }

        public int getPv() {
            return pv;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getScm() {
            return scm;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal() {
            return total;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setAuthorCover(String authorCover) {
            this.authorCover = authorCover;
        }

        public void setAuthorHomePage(String authorHomePage) {
            this.authorHomePage = authorHomePage;
        }

        public void setAuthorId(long authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPostTime(long postTime) {
            this.postTime = postTime;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setScm(String scm) {
            this.scm = scm;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }
    }
}
