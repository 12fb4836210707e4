/*
 * Holds one item of a scene's reply as four nested levels: the resource (a type number and its
 * data), the content (a type number and its data), the content's video info, and a list of the
 * video's versions. No class here has a constructor or a setter, and no method writes the private
 * fields. They keep Java defaults (0 and null) until a reflective parser fills them. Callers read
 * them only through the getters, going down one level per call.
 */
package com.dorbelio.cislibrary.bean;

import java.util.List;

/**
 * One item of a scene's reply, nested as the server sends it.
 */
public class CISOriginalBean {
    private int resourceType;
    /**
     * Null when the item carried no resource data, so check it before calling getContentData on
     * it; the same holds at each level below.
     */
    private ResourceDataBean resourceData;

    public int getResourceType() {
        return resourceType;
    }

    public ResourceDataBean getResourceData() {
        return resourceData;
    }

    public static class ResourceDataBean {
        private int contentType;
        private ContentDataBean contentData;

        public int getContentType() {
            return contentType;
        }

        public ContentDataBean getContentData() {
            return contentData;
        }

        public static class ContentDataBean {
            /**
             * id and authorId are longs here, while Article and MainPageSectionBean.ItemBean keep
             * authorId as a String, so copying between them needs a conversion such as
             * String.valueOf.
             */
            private long id;
            private long authorId;
            private String authorName;
            private String authorPic;
            private String brief;
            private String cover;
            private String description;
            private String personalPage;
            private List<String> images;
            private String mobileTitle;
            /**
             * publicTime is a long here, while Article and ItemBean keep it as a String.
             */
            private long publicTime;
            private String title;
            private String url;
            private String scm;
            private VideoInfoBean videoInfo;

            public long getId() {
                return id;
            }

            public long getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getAuthorPic() {
                return authorPic;
            }

            public String getBrief() {
                return brief;
            }

            public String getCover() {
                return cover;
            }

            public String getDescription() {
                return description;
            }

            public String getPersonalPage() {
                return personalPage;
            }

            /**
             * Returns the list itself, not a copy, so changes made through it show in this bean;
             * null when nothing filled it.
             */
            public List<String> getImages() {
                return images;
            }

            public String getMobileTitle() {
                return mobileTitle;
            }

            public long getPublicTime() {
                return publicTime;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getScm() {
                return scm;
            }

            public VideoInfoBean getVideoInfo() {
                return videoInfo;
            }

            public static class VideoInfoBean {
                private int duration;
                private int site;
                private String smartDuration;
                private long videoId;
                /**
                 * One entry per version of the video, each with its own height, width, URL and
                 * level id; the list may be null or empty, so check it before picking an entry.
                 */
                private List<SofaInfoBean> sofaInfo;

                public int getDuration() {
                    return duration;
                }

                public int getSite() {
                    return site;
                }

                public String getSmartDuration() {
                    return smartDuration;
                }

                public long getVideoId() {
                    return videoId;
                }

                public List<SofaInfoBean> getSofaInfo() {
                    return sofaInfo;
                }

                public static class SofaInfoBean {
                    private int videoHeight;
                    private int videoWidth;
                    private String videoUrl;
                    private int videoLevelId;

                    public int getVideoHeight() {
                        return videoHeight;
                    }

                    public int getVideoWidth() {
                        return videoWidth;
                    }

                    public String getVideoUrl() {
                        return videoUrl;
                    }

                    public int getVideoLevelId() {
                        return videoLevelId;
                    }
                }
            }
        }
    }
}
