/*
 * Carries one recommended article between Android components as a Parcelable and is filled through
 * its setters before being handed on. The Parcel constructor and writeToParcel form a pair that
 * must stay in step: each field is written and read back in the same fixed order. A field added to
 * one side but not the other shifts every later read. Nullable values use the boxed or list forms
 * of the Parcel calls so that a null written comes back as null.
 */
package com.live.common.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One recommended article under an article page, as it is handed to the page's script (JSON).
 */
public class ArticleRecommend implements Parcelable {
    public int id;
    public int cmsId;
    public int type;
    public String title;
    public String mobileTitle;
    public String url;
    public String cover;
    public List<String> images;
    public int authorId;
    public String authorName;
    public String authorPic;
    public String personalPage;
    public String scm;
    public long publicTime;
    /** Read count, when known. */
    public Integer count;

    public ArticleRecommend() {
    }

    /**
     * Reads exactly in the order writeToParcel writes, from id through count; a new field goes at
     * the same position in both methods.
     */
    protected ArticleRecommend(Parcel in) {
        id = in.readInt();
        cmsId = in.readInt();
        type = in.readInt();
        title = in.readString();
        mobileTitle = in.readString();
        url = in.readString();
        cover = in.readString();
        // Pairs with writeStringList; a null list written there comes back as null here, not as an
        // empty list.
        images = in.createStringArrayList();
        authorId = in.readInt();
        authorName = in.readString();
        authorPic = in.readString();
        personalPage = in.readString();
        scm = in.readString();
        publicTime = in.readLong();
        // readValue returns the boxed value or null, so a missing read count survives the round
        // trip, where readInt would have turned it into 0.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cmsId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(mobileTitle);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeStringList(images);
        dest.writeInt(authorId);
        dest.writeString(authorName);
        dest.writeString(authorPic);
        dest.writeString(personalPage);
        dest.writeString(scm);
        dest.writeLong(publicTime);
        // writeValue writes a type tag before the value, which is what lets readValue rebuild a
        // null.
        dest.writeValue(count);
    }

    @Override
    public int describeContents() {
        // 0 declares that nothing special, such as a file descriptor, is among the contents.
        return 0;
    }

    /**
     * Android finds this field by its name, CREATOR, to rebuild instances, so it must stay public,
     * static and final with that name.
     */
    public static final Creator<ArticleRecommend> CREATOR = new Creator<ArticleRecommend>() {
        @Override
        public ArticleRecommend createFromParcel(Parcel in) {
            return new ArticleRecommend(in);
        }

        @Override
        public ArticleRecommend[] newArray(int size) {
            return new ArticleRecommend[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public void setCmsId(int cmsId) {
        this.cmsId = cmsId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorPic(String authorPic) {
        this.authorPic = authorPic;
    }

    public void setPersonalPage(String personalPage) {
        this.personalPage = personalPage;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
