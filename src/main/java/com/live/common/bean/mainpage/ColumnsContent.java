/*
 * Flat Serializable record for one column content item: author, ids, titles, covers, counts, a
 * resource type and an optional VideoInfo. The fields are public and not checked, and images may
 * be null. If videoInfo is non-null, its class must also be Serializable for Java serialization of
 * this object to succeed.
 */
package com.live.common.bean.mainpage;

import java.io.Serializable;
import java.util.List;

public class ColumnsContent implements Serializable {
    public int authorId;
    public String authorName;
    public String authorPic;

    public long id;
    public String scm;
    public String personalPage;
    public int count;
    public long cmsId;
    public String tag;
    public String from;
    public String title;
    public String mobileTitle;
    public long publicTime;
    public String cover;
    public String url;
    public String bigCover;
    public int commentCount;
    public String location;
    public int resourceType;
    public String pcm;
    public String multiple;
    public List<String> images;
    public String multiData;
    public String picUrl;
    public int type;
    public VideoInfo videoInfo;


}
