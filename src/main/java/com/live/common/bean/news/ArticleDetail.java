/*
 * Models one full article (author, article body and page-level fields) and makes it Parcelable so
 * it can be passed between Android components. ArticleDetail, ArticleBean and AuthorBean each pair
 * a Parcel constructor with writeToParcel, and each nested bean is written with writeParcelable
 * and read back with its own class loader. Each pair handles only some of the fields, so whatever
 * a pair skips comes back as null, zero or false after unparcelling. Reads must stay in exactly
 * the order of the matching writes, because a Parcel stores no field names.
 */
package com.live.common.bean.news;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.live.common.bean.Album.ImageBean;

import java.util.List;

/*一篇文章的完整信息*/
public class ArticleDetail implements Parcelable {

    /**
     * The no-arg constructor leaves every field at its default; id is marked NonNull but stays
     * null until setId is called, so callers must set it before use.
     */
    public ArticleDetail() {
    }

    /***
     * 该区域为字段区域
     *
     */
    public AuthorBean author;
    public ArticleBean article;
    /**
     * ArticleDataManager uses this value as the key when it caches the detail.
     */
    @NonNull
    public String id;
    public String publishDateTime;
    public String h5Content;
    /**
     * Not written to the parcel, so it is zero after unparcelling; h5Content is likewise lost and
     * comes back null.
     */
    public int displayMode;
    /**
     * These untyped Object fields hold whatever value they were given, and they are never
     * parcelled.
     */
    public Object channelDomain;
    public Object channelName;
    public Object hotTags;

    /*
    该区域为get set 区域
     */

    public ArticleBean getArticle() {
        return article;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getH5Content() {
        return h5Content;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getPublishDateTime() {
        return publishDateTime;
    }
    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setPublishDateTime(String publishDateTime) {
        this.publishDateTime = publishDateTime;
    }



    /*JavaBean区域*/
    public static class ArticleBean implements Parcelable {

        public ArticleBean() {
        }

        /***
         * 字段区域
         */
        public int id;
        public int authorId;
        public String title;
        public int type;
        public String cover;
        public String mobileTitle;
        public String publicTime;
        public String publishDateTime;
        public int channelId;
        public int categoryId;
        public String brief;
        public String excerpt;
        public String content;
        public String displayContent;
        public boolean outerLink;
        public int secureScore;
        public int cmsId;
        public int templateType;
        public Object images;
        /**
         * Not parcelled, and neither are images, pluginIds, videoInfo or the other Object fields,
         * so a bean rebuilt from a Parcel has them null.
         */
        public List<ImageBean> imagesDetail;
        public int count;
        public Object hiddenContent;
        public Object hiddenRatio;
        public Object originalSource;
        public List<?> pluginIds;
        public VideoInfoBean videoInfo;
        public Object headVideo;
        public Object tags;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The order here defines the parcel layout; the Parcel constructor reads the same
            // nineteen values in the same sequence.
            dest.writeInt(this.id);
            dest.writeInt(this.authorId);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.cover);
            dest.writeString(this.mobileTitle);
            dest.writeString(this.publicTime);
            dest.writeString(this.publishDateTime);
            dest.writeInt(this.channelId);
            dest.writeInt(this.categoryId);
            dest.writeString(this.brief);
            dest.writeString(this.excerpt);
            dest.writeString(this.content);
            dest.writeString(this.displayContent);
            // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.outerLink ? (byte) 1 : (byte) 0);
            dest.writeInt(this.secureScore);
            dest.writeInt(this.cmsId);
            dest.writeInt(this.templateType);
            dest.writeInt(this.count);
        }

        /**
         * Must mirror writeToParcel above: a new field has to be added to both at the same
         * position, or every later read shifts.
         */
        public ArticleBean(Parcel in) {
            this.id = in.readInt();
            this.authorId = in.readInt();
            this.title = in.readString();
            this.type = in.readInt();
            this.cover = in.readString();
            this.mobileTitle = in.readString();
            this.publicTime = in.readString();
            this.publishDateTime = in.readString();
            this.channelId = in.readInt();
            this.categoryId = in.readInt();
            this.brief = in.readString();
            this.excerpt = in.readString();
            this.content = in.readString();
            this.displayContent = in.readString();
            this.outerLink = in.readByte() != 0;
            this.secureScore = in.readInt();
            this.cmsId = in.readInt();
            this.templateType = in.readInt();
            this.count = in.readInt();
        }

        public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
            @Override
            public ArticleBean createFromParcel(Parcel source) {
                return new ArticleBean(source);
            }

            @Override
            public ArticleBean[] newArray(int size) {
                return new ArticleBean[size];
            }
        };

        /**
         * Not Parcelable, so videoInfo is dropped whenever the article is parcelled.
         */
        public static class VideoInfoBean {

            public int videoId;
            public int height;
            public int width;
            public int site;
            public int duration;
            public String smartDuration;
            public List<SofaPlayInfoBean> sofaPlayInfo;

            public static class SofaPlayInfoBean {

                public int videoWidth;
                public int videoStatus;
                public int videoHeight;
                public int videoLevelId;
                public String videoUrl;
                public String rate;
                /**
                 * isX265 is kept as a String, not a boolean.
                 */
                public String isX265;
                public long playId;
                public int videoSize;
            }
        }
    }

    /**
     * Author profile; only its scalar fields and mediaCertification cross the parcel.
     */
    public static class AuthorBean implements Parcelable {
        public AuthorBean() {
        }

        public int id;
        public String name;
        public String description;
        public String passport;
        public String logo;
        public int mpChannelId;
        public int articleCount;
        /**
         * Stored as a long; this class attaches no unit or format to it.
         */
        public long joinDate;
        public int fromWhere;
        public Object readingCount;
        public MediaCertification mediaCertification;
        public Object userPromotion;
        public List<?> adList;
        public List<?> categoryList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.passport);
            dest.writeString(this.logo);
            dest.writeInt(this.mpChannelId);
            dest.writeInt(this.articleCount);
            dest.writeLong(this.joinDate);
            dest.writeInt(this.fromWhere);
            // mediaCertification must itself be Parcelable; a null value is written as a marker
            // and read back as null.
            dest.writeParcelable(this.mediaCertification, flags);
        }

        public AuthorBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.description = in.readString();
            this.passport = in.readString();
            this.logo = in.readString();
            this.mpChannelId = in.readInt();
            this.articleCount = in.readInt();
            this.joinDate = in.readLong();
            this.fromWhere = in.readInt();
            // Reads the nested certification with its own class loader, matching the
            // writeParcelable call in writeToParcel.
            this.mediaCertification = in.readParcelable(MediaCertification.class.getClassLoader());
        }

        public static final Creator<AuthorBean> CREATOR = new Creator<AuthorBean>() {
            @Override
            public AuthorBean createFromParcel(Parcel source) {
                return new AuthorBean(source);
            }

            @Override
            public AuthorBean[] newArray(int size) {
                return new AuthorBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only author, article, id and publishDateTime, and the Parcel constructor reads
        // them back in this order; writeParcelable also stores each bean's class name so that
        // readParcelable can find its CREATOR.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.article, flags);
        dest.writeString(this.id);
        dest.writeString(this.publishDateTime);
    }

    public ArticleDetail(Parcel in) {
        // A null author or article written above comes back as null here.
        this.author = in.readParcelable(AuthorBean.class.getClassLoader());
        this.article = in.readParcelable(ArticleBean.class.getClassLoader());
        // Despite the NonNull mark, id is whatever string was written, which is null if it was
        // never set.
        this.id = in.readString();
        this.publishDateTime = in.readString();
    }

    /**
     * The Parcelable contract requires CREATOR, and it rebuilds an ArticleDetail through the
     * Parcel constructor.
     */
    public static final Creator<ArticleDetail> CREATOR = new Creator<ArticleDetail>() {
        @Override
        public ArticleDetail createFromParcel(Parcel source) {
            return new ArticleDetail(source);
        }

        @Override
        public ArticleDetail[] newArray(int size) {
            return new ArticleDetail[size];
        }
    };
}
