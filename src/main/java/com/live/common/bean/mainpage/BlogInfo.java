/*
 * Holds the metadata of one blog post: ids, title and cover, plus audit, show and overall status,
 * each given as a code with a matching description string, and publish and update times. String
 * fields are nullable and start as null, while number fields start at 0, so a 0 cannot be told
 * apart from a value that was never set. All access goes through final getters and setters that do
 * no checking or conversion.
 */
package com.live.common.bean.mainpage;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BlogInfo {
    public static final int $stable = 8;

    @Nullable
    private String auditReason;

    @Nullable
    private String auditSysStatus;

    @Nullable
    private String biz;

    /**
     * Numeric category code; categoryDesc holds its text form, and nothing here keeps the two in
     * step.
     */
    private int category;

    @Nullable
    private String categoryDesc;

    @Nullable
    private String communityId;

    @Nullable
    private String contentId;

    @Nullable
    private String cover;

    @Nullable
    private String id;

    /**
     * Kept as a plain string, with no format check.
     */
    @Nullable
    private String ip;

    /**
     * Stored as the long it is given; this class does not fix a time unit.
     */
    private long publishTime;

    /**
     * Paired with showStatusDesc. The two setters are independent, so changing one leaves the
     * other as it was.
     */
    private int showStatus;

    @Nullable
    private String showStatusDesc;

    /**
     * Paired with statusDesc in the same way: the code and the text are set separately.
     */
    private int status;

    @Nullable
    private String statusDesc;

    @Nullable
    private String title;

    /**
     * Separate from category; both are plain ints that start at 0.
     */
    private int type;

    private long updateTime;

    @Nullable
    private String userId;

    @Nullable
    public final String getAuditReason() {
        return this.auditReason;
    }

    @Nullable
    public final String getAuditSysStatus() {
        return this.auditSysStatus;
    }

    @Nullable
    public final String getBiz() {
        return this.biz;
    }

    public final int getCategory() {
        return this.category;
    }

    @Nullable
    public final String getCategoryDesc() {
        return this.categoryDesc;
    }

    @Nullable
    public final String getCommunityId() {
        return this.communityId;
    }

    @Nullable
    public final String getContentId() {
        return this.contentId;
    }

    @Nullable
    public final String getCover() {
        return this.cover;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getIp() {
        return this.ip;
    }

    public final long getPublishTime() {
        return this.publishTime;
    }

    public final int getShowStatus() {
        return this.showStatus;
    }

    @Nullable
    public final String getShowStatusDesc() {
        return this.showStatusDesc;
    }

    public final int getStatus() {
        return this.status;
    }

    @Nullable
    public final String getStatusDesc() {
        return this.statusDesc;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    /**
     * Each setter stores its argument as given, null included, and never touches the paired code
     * or description field.
     */
    public final void setAuditReason(@Nullable String auditReason) {
        this.auditReason = auditReason;
    }

    public final void setAuditSysStatus(@Nullable String auditSysStatus) {
        this.auditSysStatus = auditSysStatus;
    }

    public final void setBiz(@Nullable String biz) {
        this.biz = biz;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setCategoryDesc(@Nullable String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public final void setCommunityId(@Nullable String communityId) {
        this.communityId = communityId;
    }

    public final void setContentId(@Nullable String contentId) {
        this.contentId = contentId;
    }

    public final void setCover(@Nullable String cover) {
        this.cover = cover;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setIp(@Nullable String ip) {
        this.ip = ip;
    }

    /**
     * Accepts any long, negative values included; no range check is made.
     */
    public final void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public final void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public final void setShowStatusDesc(@Nullable String showStatusDesc) {
        this.showStatusDesc = showStatusDesc;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusDesc(@Nullable String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
