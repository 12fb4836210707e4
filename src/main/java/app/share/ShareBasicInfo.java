/*
 * Holds the registration and share settings sent with each share: identifiers, display name and
 * icon, token, type, method and source app. Instances are mutable through public fields and
 * setters. equals, hashCode and toString cover all eight fields in the same order, in the style of
 * a data class. The mask constructor fills in defaults, so one shared instance can be built empty
 * and filled in later.
 */
package app.share;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareBasicInfo
        implements Serializable {
    /**
     * The fields are public and mutable, and any change alters hashCode, so an instance should not
     * be changed while it is a key in a hash-based collection.
     */
    public String appId;
    public String appKey;
    public String token;
    public String sourceName;
    public String sourceIcon;
    public int type;
    public int shareMethod;
    public String sourceApp;

    public ShareBasicInfo(@NotNull String appId, @NotNull String appKey, @NotNull String token, @NotNull String sourceName, @NotNull String sourceIcon, int type, int shareMethod, @NotNull String sourceApp) {
        this.appId = appId;
        this.appKey = appKey;
        this.token = token;
        this.sourceName = sourceName;
        this.sourceIcon = sourceIcon;
        this.type = type;
        this.shareMethod = shareMethod;
        this.sourceApp = sourceApp;
    }


    // Every argument whose bit is set in mask is replaced by its default value.
    public ShareBasicInfo(String appId, String appKey, String token, String sourceName, String sourceIcon, int type, int shareMethod, String sourceApp, int mask, DefaultConstructorMarker marker) {
        // Strings default to "" and both ints default to 1. The bits run 1, 2, 4 … 0x80 in
        // argument order, so mask 0x21 blanks appId and sets type to 1, and mask 255 defaults all
        // eight fields.
        this((mask & 1) != 0 ? "" : appId, (mask & 2) != 0 ? "" : appKey, (mask & 4) != 0 ? "" : token, (mask & 8) != 0 ? "" : sourceName,
                (mask & 0x10) != 0 ? "" : sourceIcon, (mask & 0x20) != 0 ? 1 : type, (mask & 0x40) != 0 ? 1 : shareMethod,
                (mask & 0x80) != 0 ? "" : sourceApp);
    }

    @NotNull
    @Override
    public String toString() {
        return "ShareBasicInfo(appId=" + this.appId + ", appKey=" + this.appKey + ", token=" + this.token + ", sourceName=" + this.sourceName + ", sourceIcon=" + this.sourceIcon + ", type=" + this.type + ", shareMethod=" + this.shareMethod + ", sourceApp=" + this.sourceApp + ')';
    }

    @Override
    public int hashCode() {
        String string = this.appId;
        // Each step adds the next field's hash, with null counting as 0, and then multiplies by
        // 31; the last field is added without the multiply. For the all-default instance (empty
        // strings, type 1, shareMethod 1), the strings add 0, type makes 31, shareMethod makes
        // (31+1)*31 = 992, and the empty sourceApp leaves 992.
        int result = (string != null ? string.hashCode() : 0) * 31;
        string = this.appKey;
        result = (result + (string != null ? string.hashCode() : 0)) * 31;
        string = this.token;
        result = (result + (string != null ? string.hashCode() : 0)) * 31;
        string = this.sourceName;
        result = (result + (string != null ? string.hashCode() : 0)) * 31;
        string = this.sourceIcon;
        int n = (result + (string != null ? string.hashCode() : 0)) * 31;
        int n2 = this.type;
        result = (n + n2) * 31;
        int n3 = this.shareMethod;
        result = (result + n3) * 31;
        string = this.sourceApp;
        return result + (string != null ? string.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Identity returns true at once. Otherwise the other object must be a ShareBasicInfo with
        // every field equal, and strings are compared null-safely through Intrinsics.areEqual.
        if (this != object) {
            if (object instanceof ShareBasicInfo) {
                ShareBasicInfo shareBasicInfo = (ShareBasicInfo) object;
                if (Intrinsics.areEqual(this.appId, shareBasicInfo.appId) && Intrinsics.areEqual(this.appKey, shareBasicInfo.appKey) && Intrinsics.areEqual(this.token, shareBasicInfo.token) && Intrinsics.areEqual(this.sourceName, shareBasicInfo.sourceName) && Intrinsics.areEqual(this.sourceIcon, shareBasicInfo.sourceIcon) && this.type == shareBasicInfo.type && this.shareMethod == shareBasicInfo.shareMethod && Intrinsics.areEqual(this.sourceApp, shareBasicInfo.sourceApp)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }


    public final @NotNull String getAppId() {
        return this.appId;
    }


    public final void setAppId(@NotNull String appId) {
        this.appId = appId;
    }



    public final @NotNull String getAppKey() {
        return this.appKey;
    }

    public final void setAppKey(@NotNull String appKey) {
        this.appKey = appKey;
    }

    public final @NotNull String getToken() {
        return this.token;
    }

    public final void setToken(@NotNull String token) {
        this.token = token;
    }

    public final @NotNull String getSourceName() {
        return this.sourceName;
    }

    public final void setSourceName(@NotNull String sourceName) {
        this.sourceName = sourceName;
    }

    public final @NotNull String getSourceIcon() {
        return this.sourceIcon;
    }

    public final void setSourceIcon(@NotNull String sourceIcon) {
        this.sourceIcon = sourceIcon;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * shareMethod has no setter, so it keeps its constructor value for the life of the instance.
     */
    public final int getShareMethod() {
        return this.shareMethod;
    }


    public final @NotNull String getSourceApp() {
        return this.sourceApp;
    }

    public final void setSourceApp(@NotNull String sourceApp) {
        this.sourceApp = sourceApp;
    }
}
