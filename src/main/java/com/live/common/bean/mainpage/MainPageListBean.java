/*
 * Flat bean that places section-level fields, prefixed section_, next to item-level fields,
 * prefixed item_. Every field is private and there are no accessors or constructors, so only
 * reflection-based code can fill or read the values.
 */
package com.live.common.bean.mainpage;

import java.util.List;

public class MainPageListBean {

    //section参数
    private String section_title;
    private boolean section_more;
    private String section_type;
    private String section_id;
    private int section_option;
    private String section_page;

    //item 参数
    private int item_viewType;
    private int item_id;
    private String item_title;
    private String item_subTitle;
    private String item_cover;
    private String item_authorId;
    private String item_authorName;
    private String item_authorPic;
    private List<String> item_images;
    private String item_imageNum;
    private int item_skipType;
    /**
     * Unlike the other item_ fields, this is a list of ItemBeans rather than a single value.
     */
    private List<MainPageSectionBean.ItemBean> item;
    /**
     * Held as a String here, not as a VideoInfo object.
     */
    private String item_videoInfo;
    private int item_type;
    private String item_publicTime;
    private String item_viewCount;
    private String item_commentCount;
    private String item_scm;

}
