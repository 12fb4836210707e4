/*
 * Carries one page of an article's comments between Android components as a Parcelable: a
 * load-more key plus a nested Comments block holding the viewer's user info, the comment list and
 * three counters. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor. The read order must match the write order, because a parcel has no field names. The
 * user info goes through Java serialization, while the comment list and the block itself use
 * Parcelable creators.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 *文章评论实体类
 *
 */
public class ArticleComment implements Parcelable {

    private String loadMoreKey;
    private Comments comments;

    /**
     * Reads the key and then the nested block, matching the write order in writeToParcel below;
     * readParcelable needs the Comments class loader to resolve the class name written with the
     * block.
     */
    public ArticleComment(Parcel parcel) {
        loadMoreKey = parcel.readString();
        comments = parcel.readParcelable(Comments.class.getClassLoader());
    }

    public static class Comments implements Parcelable {
        /**
         * Android rebuilds Comments through this creator, both when ArticleComment unparcels its
         * block and when a Comments is parcelled on its own.
         */
        public static final Parcelable.Creator<Comments> CREATOR = new Parcelable.Creator<Comments>() {
            @Override
            public Comments createFromParcel(Parcel source) {
                return new Comments(source);
            }

            @Override
            public Comments[] newArray(int size) {
                return new Comments[size];
            }
        };

        /**
         * Sent with writeSerializable rather than as a Parcelable, so UsersBean must stay
         * Serializable and each of its fields must be serializable too.
         */
        private UsersBean users;
        private List<CommentsBean> comments;

        private int outerCmtSum;
        private int participationSum;
        private int totalCount;

        public Comments(Parcel parcel) {
            users = (UsersBean) parcel.readSerializable();
            // Rebuilds the list written by writeTypedList below, using CommentsBean.CREATOR for
            // each element; a null list is written as length -1 and read back as null.
            comments = parcel.createTypedArrayList(CommentsBean.CREATOR);
            // The three ints are read in the order participationSum, outerCmtSum, totalCount;
            // swapping any of them here or in writeToParcel would silently swap the values, since
            // all three have the same type.
            participationSum = parcel.readInt();
            outerCmtSum = parcel.readInt();
            totalCount = parcel.readInt();
        }

        public static class UsersBean implements Serializable {
            private String avatar;
            private long userId;
            private String userName;
            private boolean isAuthor;

            public String getAvatar() {
                return avatar;
            }

            public boolean getIsAuthor() {
                return isAuthor;
            }

            public long getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setIsAuthor(boolean isAuthor) {
                this.isAuthor = isAuthor;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public int getOuterCmtSum() {
            return outerCmtSum;
        }

        public int getParticipationSum() {
            return participationSum;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public UsersBean getUsers() {
            return users;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setOuterCmtSum(int outerCmtSum) {
            this.outerCmtSum = outerCmtSum;
        }

        public void setParticipationSum(int participationSum) {
            this.participationSum = participationSum;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(users);
            dest.writeTypedList(comments);
            dest.writeInt(participationSum);
            dest.writeInt(outerCmtSum);
            dest.writeInt(totalCount);
        }
    }

    /**
     * Lets Android recreate ArticleComment from a parcel by calling the Parcel constructor.
     */
    public static final Creator<ArticleComment> CREATOR=new Creator<ArticleComment>() {
        @Override
        public ArticleComment createFromParcel(Parcel source) {
            return new ArticleComment(source);
        }

        @Override
        public ArticleComment[] newArray(int size) {
            return new ArticleComment[size];
        }
    };

    public Comments getComments() {
        return comments;
    }

    public String getLoadMoreKey() {
        return loadMoreKey;
    }


    public void setComments(Comments comments) {
        this.comments = comments;
    }

    public void setLoadMoreKey(String loadMoreKey) {
        this.loadMoreKey = loadMoreKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loadMoreKey);
        // writeParcelable writes the class name before the block's fields, which is why the
        // constructor passes a class loader when reading it back.
        dest.writeParcelable(comments, flags);
    }

}
