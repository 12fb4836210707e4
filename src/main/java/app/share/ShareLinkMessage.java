/*
 * Carries the link being shared on top of ShareMessage: title, cover image URL, jump URL and
 * action URL. It is a value type whose equals and hashCode both use all four fields, and only the
 * title has a setter.
 */
package app.share;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkMessage
        extends ShareMessage {
    public String linkTitle;
    public String coverUrl;
    public String jumpUrl;
    @NotNull
    public String actionUrl;

    /**
     * No check runs here. The share path later rejects an empty title, cover URL or jump URL, but
     * the action URL may be empty.
     */
    public ShareLinkMessage(String linkTitle, String coverUrl, String jumpUrl, String actionUrl) {
        this.linkTitle = linkTitle;
        this.coverUrl = coverUrl;
        this.jumpUrl = jumpUrl;
        this.actionUrl = actionUrl;
    }

    // Every argument whose bit is set in mask is replaced by an empty string.
    public ShareLinkMessage(String linkTitle, String coverUrl, String jumpUrl, String actionUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : linkTitle, (mask & 2) != 0 ? "" : coverUrl, (mask & 4) != 0 ? "" : jumpUrl, (mask & 8) != 0 ? "" : actionUrl);
    }

    @Override
    public int hashCode() {
        String string = this.linkTitle;
        // Null fields count as 0, and each earlier field is multiplied by 31 once for every later
        // field. With linkTitle "a" (hash 97) and the rest "", the result is 97 * 31^3 = 2889727.
        int result = (string != null ? string.hashCode() : 0) * 31;
        string = this.coverUrl;
        result = (result + (string != null ? string.hashCode() : 0)) * 31;
        string = this.jumpUrl;
        result = (result + (string != null ? string.hashCode() : 0)) * 31;
        string = this.actionUrl;
        return result + (string != null ? string.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            // Identity is checked first. Any other object must be a ShareLinkMessage whose four
            // fields all match, compared null-safely.
            return !(object instanceof ShareLinkMessage) ? false : (Intrinsics.areEqual(this.linkTitle, ((ShareLinkMessage) object).linkTitle) && Intrinsics.areEqual(this.coverUrl, ((ShareLinkMessage) object).coverUrl) && Intrinsics.areEqual(this.jumpUrl, ((ShareLinkMessage) object).jumpUrl) && Intrinsics.areEqual(this.actionUrl, ((ShareLinkMessage) object).actionUrl));
        }
        return true;
    }

    @NotNull
    @Override
    public String toString() {
        return "ShareLinkMessageObject(linkTitle=" + this.linkTitle + ", coverUrl=" + this.coverUrl + ", jumpUrl=" + this.jumpUrl + ", actionUrl=" + this.actionUrl + ')';
    }

    public final @NotNull String getActionUrl() {
        return this.actionUrl;
    }

    public final @NotNull String getCoverUrl() {
        return this.coverUrl;
    }

    public final @NotNull String getJumpUrl() {
        return this.jumpUrl;
    }

    public final @NotNull String getLinkTitle() {
        return this.linkTitle;
    }

    public final void setLinkTitle(@NotNull String linkTitle) {
        this.linkTitle = linkTitle;
    }
}
