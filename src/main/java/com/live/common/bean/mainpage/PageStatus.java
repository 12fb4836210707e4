/*
 * A mutable bean for a page status reply: an int code, an optional message and an optional nested
 * Data block of string flags. Callers fill it through the setters and read it back through the
 * getters; nothing converts or checks the values, so each getter returns the last value set or the
 * field's default.
 */
package com.live.common.bean.mainpage;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PageStatus {
    public static final int $stable = 8;
    /**
     * Starts at 0 until setCode is called; the bean gives no meaning to any value.
     */
    private int code;
    @Nullable
    private Data data;
    @Nullable
    private String msg;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final Data getData() {
        return this.data;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable Data data) {
        this.data = data;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    @Override
    @NotNull
    public String toString() {
        // A null msg or data prints as the text null, not as an empty string.
        return "PageStatus{code=" + this.code + ", msg='" + this.msg + "', data=" + this.data + '}';
    }

    @StabilityInferred(parameters = 0)
    public static final class Data {
        public static final int $stable = 8;
        @Nullable
        private String showSpotLight;
        @Nullable
        private String showWorldCup = "";

        @Nullable
        public final String getShowSpotLight() {
            return this.showSpotLight;
        }

        @Nullable
        public final String getShowWorldCup() {
            return this.showWorldCup;
        }

        public final void setShowSpotLight(@Nullable String showSpotLight) {
            this.showSpotLight = showSpotLight;
        }

        public final void setShowWorldCup(@Nullable String showWorldCup) {
            this.showWorldCup = showWorldCup;
        }

        @Override
        @NotNull
        public String toString() {
            return "Data{showSpotLight='" + this.showSpotLight + '\'' + '}';
        }
    }
}
