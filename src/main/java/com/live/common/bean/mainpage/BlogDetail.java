/*
 * Groups the parts of one blog post: the post data, the community data, an Ext object and the
 * author data. Each part is nullable and stays null until its setter is called, so callers must
 * check every getter result before using it.
 */
package com.live.common.bean.mainpage;

import androidx.compose.runtime.internal.StabilityInferred;

import com.sohu.usercenter.bean.DiaryDetail.Ext;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BlogDetail {
    public static final int $stable = 8;

    @Nullable
    private BlogInfo blogInfo;

    @Nullable
    private CommunityInfo communityInfo;

    /**
     * Ext is the nested type from the usercenter DiaryDetail bean, so its fields are defined there
     * and not in this package.
     */
    @Nullable
    private Ext ext;

    @Nullable
    private UserInfo userInfo;

    @Nullable
    public final BlogInfo getBlogInfo() {
        return this.blogInfo;
    }

    @Nullable
    public final CommunityInfo getCommunityInfo() {
        return this.communityInfo;
    }

    @Nullable
    public final Ext getExt() {
        return this.ext;
    }

    @Nullable
    public final UserInfo getUserInfo() {
        return this.userInfo;
    }

    public final void setBlogInfo(@Nullable BlogInfo blogInfo) {
        this.blogInfo = blogInfo;
    }

    public final void setCommunityInfo(@Nullable CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
    }

    public final void setExt(@Nullable Ext ext) {
        this.ext = ext;
    }

    public final void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
