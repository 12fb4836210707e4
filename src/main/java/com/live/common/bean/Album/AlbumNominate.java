/*
 * Carries one recommended album item and moves it between Android components through a Parcel. The
 * Parcel constructor and writeToParcel handle the same eighteen fields in one fixed order that
 * differs from the declaration order, so the two methods must be edited together. CREATOR connects
 * the Parcel constructor to the Parcelable framework. The no-argument constructor leaves every
 * field at its default for the setters to fill, and the getters and setters only read and replace
 * fields.
 */
package com.live.common.bean.Album;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlbumNominate implements Parcelable{


    private String authorPic;
    private String bigCover;
    private int cmsId;
    private String cover;
    private int id;
    private int imageNum;
    /**
     * List of image strings; imageNum is stored separately and this class never derives it from
     * the list's size.
     */
    private List<String> images;
    private String mobilePersonalPage;
    private String mobileTitle;
    private String personalPage;
    /**
     * Held as a long and parceled with writeLong/readLong; reading it with readInt instead would
     * shift every field read after it.
     */
    private long publicTime;
    private int resourceType;
    private String scm;
    private String title;
    private int type;
    private String url;
    private int authorId;
    private String authorName;

    /**
     * Leaves strings and images null and numbers zero until the setters run; writeToParcel accepts
     * these nulls because writeString and writeStringList encode null.
     */
    public AlbumNominate(){};

    /**
     * Reads fields in exactly the order writeToParcel writes them: cmsId, mobileTitle, imageNum,
     * mobilePersonalPage, type, authorId, authorPic, title, url, cover, publicTime, authorName,
     * id, scm, personalPage, bigCover, resourceType, images. A Parcel carries no field names, so
     * adding, removing or swapping a read without the matching write assigns wrong values to every
     * field after it.
     */
    public AlbumNominate(Parcel source) {
        this.cmsId = source.readInt();
        this.mobileTitle = source.readString();
        this.imageNum = source.readInt();
        this.mobilePersonalPage = source.readString();
        this.type = source.readInt();
        this.authorId = source.readInt();
        this.authorPic = source.readString();
        this.title = source.readString();
        this.url = source.readString();
        this.cover = source.readString();
        this.publicTime = source.readLong();
        this.authorName = source.readString();
        this.id = source.readInt();
        this.scm = source.readString();
        this.personalPage = source.readString();
        this.bigCover = source.readString();
        this.resourceType = source.readInt();
        // Pairs with writeStringList: a null list written there comes back as null here, and a
        // non-null list comes back as a new ArrayList.
        this.images = source.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Any new field must be added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cmsId);
        dest.writeString(this.mobileTitle);
        dest.writeInt(this.imageNum);
        dest.writeString(this.mobilePersonalPage);
        dest.writeInt(this.type);
        dest.writeInt(authorId);
        dest.writeString(this.authorPic);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.cover);
        dest.writeLong(this.publicTime);
        dest.writeString(this.authorName);
        dest.writeInt(this.id);
        dest.writeString(this.scm);
        dest.writeString(this.personalPage);
        dest.writeString(this.bigCover);
        dest.writeInt(this.resourceType);
        dest.writeStringList(this.images);
    }

    /**
     * Lets the framework rebuild single instances and arrays from a Parcel; the Parcelable
     * contract looks for this public static field named CREATOR.
     */
    public static final Creator<AlbumNominate> CREATOR = new Creator<AlbumNominate>() {
        @Override
        public AlbumNominate createFromParcel(Parcel source) {
            return new AlbumNominate(source);
        }

        @Override
        public AlbumNominate[] newArray(int size) {
            return new AlbumNominate[size];
        }
    };


    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPic() {
        return authorPic;
    }

    public String getBigCover() {
        return bigCover;
    }

    public int getCmsId() {
        return cmsId;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public int getImageNum() {
        return imageNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getImages() {
        return images;
    }

    public String getMobilePersonalPage() {
        return mobilePersonalPage;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public String getPersonalPage() {
        return personalPage;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getScm() {
        return scm;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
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

    public void setBigCover(String bigCover) {
        this.bigCover = bigCover;
    }

    public void setCmsId(int cmsId) {
        this.cmsId = cmsId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMobilePersonalPage(String mobilePersonalPage) {
        this.mobilePersonalPage = mobilePersonalPage;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setPersonalPage(String personalPage) {
        this.personalPage = personalPage;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
