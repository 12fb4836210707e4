/*
 * Plain data holder for a config response: an int code, an optional message and an optional list
 * of VersionBean entries, each giving an os, url and version string. Every field starts as zero or
 * null and changes only through its setter; nothing here checks or interprets the values. The
 * $stable constants and @StabilityInferred annotations are Compose runtime markers, not response
 * data.
 */
package com.sohu.mobile.response;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ConfigResponse {
    public static final int $stable = 8;
    private int code;

    @Nullable
    private List<VersionBean> data;

    @Nullable
    private String msg;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final List<VersionBean> getData() {
        return this.data;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable List<VersionBean> data) {
        this.data = data;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    /**
     * One version record; any of its three fields may be null, so callers must handle a missing
     * os, url or version.
     */
    @StabilityInferred(parameters = 0)
    public static final class VersionBean {
        public static final int $stable = 8;

        @Nullable
        private String os;

        @Nullable
        private String url;

        @Nullable
        private String version;

        @Nullable
        public final String getOs() {
            return this.os;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        @Nullable
        public final String getVersion() {
            return this.version;
        }

        public final void setOs(@Nullable String os) {
            this.os = os;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }

        public final void setVersion(@Nullable String version) {
            this.version = version;
        }
    }
}
