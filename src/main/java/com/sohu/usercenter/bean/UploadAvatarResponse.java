/*
 * Holds the reply to an avatar upload: a numeric code, an optional message, and an optional Data
 * record about the stored file. Data carries the CDN domain and URL, the file path, ids, type,
 * platform, size, dimensions and timestamps. Every field is read and written through plain getters
 * and setters, with no validation or derived values.
 */
package com.sohu.usercenter.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UploadAvatarResponse {
    /**
     * Value read by the Compose runtime from the StabilityInferred annotation; nothing in this
     * class uses it.
     */
    public static final int $stable = 8;
    /**
     * Stays 0 until setCode is called.
     */
    private int code;

    @Nullable
    private Data data;

    @Nullable
    private String message;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final Data getData() {
        return this.data;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int n) {
        this.code = n;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }

    public final void setMessage(@Nullable String string) {
        this.message = string;
    }

    @StabilityInferred(parameters = 0)
    public static final class Data {
        public static final int $stable = 8;

        @Nullable
        private String articleContent;

        @Nullable
        private String cdnDomain;

        @Nullable
        private String cdnUrl;

        @Nullable
        private String coverFileId;

        @Nullable
        private String createTime;

        @Nullable
        private String filePath;

        /**
         * Raw int; this class does not interpret its values.
         */
        private int fileType;

        /**
         * Stored as text, like width, although size is an int.
         */
        @Nullable
        private String high;

        @Nullable
        private String id;

        private int platform;

        /**
         * Defaults to 0 when never set.
         */
        private int size;

        @Nullable
        private String updateTime;

        @Nullable
        private String width;

        @Nullable
        public final String getArticleContent() {
            return this.articleContent;
        }

        @Nullable
        public final String getCdnDomain() {
            return this.cdnDomain;
        }

        @Nullable
        public final String getCdnUrl() {
            return this.cdnUrl;
        }

        @Nullable
        public final String getCoverFileId() {
            return this.coverFileId;
        }

        @Nullable
        public final String getCreateTime() {
            return this.createTime;
        }

        @Nullable
        public final String getFilePath() {
            return this.filePath;
        }

        public final int getFileType() {
            return this.fileType;
        }

        @Nullable
        public final String getHigh() {
            return this.high;
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        public final int getPlatform() {
            return this.platform;
        }

        public final int getSize() {
            return this.size;
        }

        @Nullable
        public final String getUpdateTime() {
            return this.updateTime;
        }

        @Nullable
        public final String getWidth() {
            return this.width;
        }

        public final void setArticleContent(@Nullable String string) {
            this.articleContent = string;
        }

        public final void setCdnDomain(@Nullable String string) {
            this.cdnDomain = string;
        }

        public final void setCdnUrl(@Nullable String string) {
            this.cdnUrl = string;
        }

        public final void setCoverFileId(@Nullable String string) {
            this.coverFileId = string;
        }

        public final void setCreateTime(@Nullable String string) {
            this.createTime = string;
        }

        public final void setFilePath(@Nullable String string) {
            this.filePath = string;
        }

        public final void setFileType(int n) {
            this.fileType = n;
        }

        public final void setHigh(@Nullable String string) {
            this.high = string;
        }

        public final void setId(@Nullable String string) {
            this.id = string;
        }

        public final void setPlatform(int n) {
            this.platform = n;
        }

        public final void setSize(int n) {
            this.size = n;
        }

        public final void setUpdateTime(@Nullable String string) {
            this.updateTime = string;
        }

        public final void setWidth(@Nullable String string) {
            this.width = string;
        }
    }
}
