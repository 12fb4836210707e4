/*
 * Wraps one row of the main-page list. Each instance has a viewType plus whichever payload the row
 * needs: a section header (a SectionBean, which can hold a HomepageButton), a single item, a list
 * of items, a game detail response or an emergency entry. The other fields hold per-row state: the
 * header index, a recorded flag, an spm_d value, and a saved position and offset. Nothing here
 * links viewType to which payload is filled, so the code that builds a row must keep the two
 * consistent.
 */
package com.live.common.bean.mainpage;

import com.live.common.bean.mainpage.response.GameDetailResponse;

import java.util.List;

public class MainPageItemBean {
    /**
     * Header data for one section: a title, a more flag, a type and id, a skip target, an option
     * code, a page string, a child count and an optional button.
     */
    public static class SectionBean {

        private String title;
        private boolean more;
        private String type;
        private String id;
        /**
         * skipType is an int code paired with skipId, and this class does not interpret either
         * value.
         */
        private int skipType;
        private String skipId;
        private int option;
        private String page;
        /**
         * Starts at 0 and is set on its own, independently of any item list.
         */
        private int childCount;
        /**
         * The field is public and also has a getter and a setter, so it can be set either way.
         */
        public HomepageButton homepageButton;

        public HomepageButton getHomepageButton() {
            return homepageButton;
        }

        public void setHomepageButton(HomepageButton homepageButton) {
            this.homepageButton = homepageButton;
        }

        public int getChildCount() {
            return childCount;
        }

        public void setChildCount(int childCount) {
            this.childCount = childCount;
        }

        public String getTitle() {
            return title;
        }

        public boolean isMore() {
            return more;
        }

        public String getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public int getSkipType() {
            return skipType;
        }

        public String getSkipId() {
            return skipId;
        }

        public int getOption() {
            return option;
        }

        public String getPage() {
            return page;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMore(boolean more) {
            this.more = more;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setOption(int option) {
            this.option = option;
        }

        public void setPage(String page) {
            this.page = page;
        }


        /**
         * Prints under the label MainSectionBean and leaves out childCount and homepageButton.
         */
        @Override
        public String toString() {
            return "MainSectionBean{" +
                    "title='" + title + '\'' +
                    ", more=" + more +
                    ", type='" + type + '\'' +
                    ", id='" + id + '\'' +
                    ", skipType=" + skipType +
                    ", skipId='" + skipId + '\'' +
                    ", option=" + option +
                    ", page='" + page + '\'' +
                    '}';
        }
    }
    /**
     * Title, URL and icon of a button attached to a section; all three start as null.
     */
    public static class HomepageButton{
        private String  title;
        private String  url;
        private String  icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Row type code that starts at 0. Which payload field is filled is decided by the code that
     * builds the row.
     */
    private int viewType;
    private int plateHeaderIndex;//板块头索引
    private SectionBean sectionBean;
    private MainPageSectionBean.ItemBean itemBean;
    private GameDetailResponse gameDetailResponse;
    /**
     * List form of itemBean. The two are independent, and either one may be null.
     */
    private List<MainPageSectionBean.ItemBean> items;
    private EmergencyItemEntity mEmergencyItemEntity;
    private boolean isRecord; //是否已经记录过了
    /**
     * An int carried with the row as it is given; it starts at 0.
     */
    private int spm_d;
    /**
     * recordPosition and recordOffset are stored as a pair. Both start at 0 and are read back only
     * through their getters.
     */
    private int recordPosition;
    private int recordOffset;


    public EmergencyItemEntity getEmergencyItemEntity() {
        return mEmergencyItemEntity;
    }

    public void setEmergencyItemEntity(EmergencyItemEntity emergencyItemEntity) {
        mEmergencyItemEntity = emergencyItemEntity;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public SectionBean getSectionBean() {
        return sectionBean;
    }

    public void setSectionBean(SectionBean sectionBean) {
        this.sectionBean = sectionBean;
    }

    public List<MainPageSectionBean.ItemBean> getItems() {
        return items;
    }

    public void setItems(List<MainPageSectionBean.ItemBean> items) {
        this.items = items;
    }

    public MainPageSectionBean.ItemBean getItemBean() {
        return itemBean;
    }

    public void setItemBean(MainPageSectionBean.ItemBean itemBean) {
        this.itemBean = itemBean;
    }

    public GameDetailResponse getGameDetailResponse() {
        return gameDetailResponse;
    }

    public void setGameDetailResponse(GameDetailResponse response) {
        this.gameDetailResponse = response;
    }

    /**
     * Returns false until setRecord(true) is called, so a new bean always starts unrecorded.
     */
    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public int getSpm_d() {
        return spm_d;
    }

    public void setSpm_d(int spm_d) {
        this.spm_d = spm_d;
    }

    public int getPlateHeaderIndex() {
        return plateHeaderIndex;
    }

    public void setPlateHeaderIndex(int plateHeaderIndex) {
        this.plateHeaderIndex = plateHeaderIndex;
    }

    public int getRecordPosition() {
        return recordPosition;
    }

    public void setRecordPosition(int recordPosition) {
        this.recordPosition = recordPosition;
    }

    public int getRecordOffset() {
        return recordOffset;
    }

    public void setRecordOffset(int recordOffset) {
        this.recordOffset = recordOffset;
    }

    /**
     * Leaves out gameDetailResponse and mEmergencyItemEntity, so two rows that differ only in
     * those fields print the same.
     */
    @Override
    public String toString() {
        return "MainPageItemBean{" +
                "viewType=" + viewType +
                ", plateHeaderIndex=" + plateHeaderIndex +
                ", sectionBean=" + sectionBean +
                ", itemBean=" + itemBean +
                ", items=" + items +
                ", isRecord=" + isRecord +
                ", spm_d=" + spm_d +
                ", recordPosition=" + recordPosition +
                ", recordOffset=" + recordOffset +
                '}';
    }
}
