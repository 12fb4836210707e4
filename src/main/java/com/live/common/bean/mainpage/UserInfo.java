/*
 * Holds a user's avatar, nickname and user id as nullable strings with plain getters and setters;
 * nothing is validated, so each getter returns the last value set, or null if none was set.
 */
package com.live.common.bean.mainpage;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UserInfo {
    public static final int $stable = 8;
    @Nullable
    private String avatar;
    @Nullable
    private String nickname;
    /**
     * Kept as a string, so any id format passes through unchanged.
     */
    @Nullable
    private String userId;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
