/*
 * Models a video article reply as nested public classes, each with getters. The author carries a
 * name and logo. The article carries its own fields plus a VideoInfoBean. Unlike the other video
 * info types, VideoInfoBean has no videoUrl of its own: play addresses sit one level deeper, in
 * sofaPlayInfo. Any level can be null when the reply leaves it out, and none of the getters guards
 * against that.
 */
package com.live.common.bean.video;

import java.util.List;

/**
 * A video article: its author and its article with the video.
 */
public class VideoDetailsBean {
    public AuthorBean author;
    public ArticleBean article;

    public AuthorBean getAuthor() {
        return author;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public static class AuthorBean {
        public String name;
        public String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class ArticleBean {
        public long id;
        public String authorId;
        public String title;
        public String cover;
        /** Play count. */
        public int count;
        /**
         * The path to a playable address is
         * getArticle().getVideoInfo().getSofaPlayInfo().get(i).getVideoUrl(), and each step can be
         * null or empty.
         */
        public VideoInfoBean videoInfo;

        public long getId() {
            return id;
        }

        public String getAuthorId() {
            return authorId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getCount() {
            return count;
        }

        public VideoInfoBean getVideoInfo() {
            return videoInfo;
        }

        public static class VideoInfoBean {
            public long videoId;
            public int site;
            public int width;
            public int height;
            public int duration;
            public String smartDuration;
            /**
             * A list, so one video can carry several play entries; nothing here picks one, and an
             * empty or null list leaves no address to play.
             */
            public List<SofaPlayInfoBean> sofaPlayInfo;

            public long getVideoId() {
                return videoId;
            }

            public int getSite() {
                return site;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public int getDuration() {
                return duration;
            }

            public String getSmartDuration() {
                return smartDuration;
            }

            public List<SofaPlayInfoBean> getSofaPlayInfo() {
                return sofaPlayInfo;
            }

            /**
             * A wrapper around a single play address.
             */
            public static class SofaPlayInfoBean {
                public String videoUrl;

                public String getVideoUrl() {
                    return videoUrl;
                }
            }
        }
    }
}
