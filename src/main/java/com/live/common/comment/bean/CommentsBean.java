/*
 * Models one comment for list display and for passing between Android components through a Parcel.
 * Replies nest recursively: a comment holds a list of reply comments and a parent comment of the
 * same type, and also carries a Topic and a UserBean, each parcelled by its own CREATOR. The type
 * field doubles as the adapter item type through getItemType, while getStatus and setStatus keep
 * the expand state for the expandable text view library. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them, which differs from declaration order near the
 * end.
 */
package com.live.common.comment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.util.List;

public class CommentsBean implements MultiItemEntity, Parcelable, ExpandableStatusFix {
    /**
     * Item types returned by getItemType; a bean made with the no-argument constructor starts as
     * TYPE_COMMON.
     */
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_BOTTOM = 2;

    /**
     * Values for the public state field, which defaults to STATE_PASSED but is overwritten by
     * whatever int a Parcel holds.
     */
    public static final int STATE_PASSED = 10;
    public static final int STATE_CHECKING = 11;

    private long id;
    private UserBean user;
    private String content;
    private long date;
    private String attachment;
    private int attachementType;
    private String attachmentInfo;
    private long replyId;
    private int replyCount;
    private String from;
    private long rootId;
    /**
     * Elements share this class, so parcelling recurses into each reply and its own replies.
     */
    private List<CommentsBean> replyComments;
    /**
     * writeToParcel recurses through this field and replyComments, so these links must form a tree
     * rather than a cycle, or writing never ends.
     */
    private CommentsBean parentComment;
    /**
     * Read by both getItemType and getType, so setType also changes which layout the multi-item
     * adapter picks.
     */
    private int type = TYPE_COMMON;
    private boolean isRecord;
    public int state = STATE_PASSED;
    public Topic topic;
    public int likeCount;
    public boolean likeStatus;
    public boolean isAuthor;
    public String location;
    public int topicId;
    public boolean isRelay;
    private String linkInfo;
    /**
     * Left out of writeToParcel, so a bean rebuilt from a Parcel has null here until setStatus is
     * called.
     */
    private StatusType mExpandStatus;

    public int getAttachementType() {
        return attachementType;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentInfo() {
        return attachmentInfo;
    }

    public String getContent() {
        return content;
    }

    public long getDate() {
        return date;
    }

    public String getFrom() {
        return from;
    }

    public long getId() {
        return id;
    }

    /**
     * The multi-item adapter calls this to choose the row layout; it returns the same value as
     * getType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public boolean getLikeStatus() {
        return likeStatus;
    }

    public String getLinkInfo() {
        return linkInfo;
    }

    public CommentsBean getParentComment() {
        return parentComment;
    }

    public List<CommentsBean> getReplyComments() {
        return replyComments;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getRootId() {
        return rootId;
    }

    /**
     * Returns whatever StatusType was last given to setStatus, or null if none was given.
     */
    @Override
    public StatusType getStatus() {
        return mExpandStatus;
    }

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public void setAttachementType(int attachementType) {
        this.attachementType = attachementType;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachmentInfo(String attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public void setParentComment(CommentsBean parentComment) {
        this.parentComment = parentComment;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public void setRelay(boolean relay) {
        isRelay = relay;
    }

    public void setReplyComments(List<CommentsBean> replyComments) {
        this.replyComments = replyComments;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void setRootId(long rootId) {
        this.rootId = rootId;
    }

    @Override
    public void setStatus(StatusType status) {
        mExpandStatus = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Leaves type at TYPE_COMMON, state at STATE_PASSED, numbers at zero and references at null.
     */
    public CommentsBean() {
    }

    /**
     * Mirrors writeToParcel read for read; adding a field means adding it at the same position in
     * both methods.
     */
    public CommentsBean(Parcel in) {
        id = in.readLong();
        user = in.readParcelable(UserBean.class.getClassLoader());
        content = in.readString();
        date = in.readLong();
        attachment = in.readString();
        attachementType = in.readInt();
        attachmentInfo = in.readString();
        replyId = in.readLong();
        replyCount = in.readInt();
        from = in.readString();
        rootId = in.readLong();
        // Rebuilds replies through this class's own CREATOR, recursing into nested replies; a list
        // written as null comes back as null.
        replyComments = in.createTypedArrayList(CommentsBean.CREATOR);
        parentComment = in.readParcelable(CommentsBean.class.getClassLoader());
        type = in.readInt();
        // isRecord tests != 0 while the other flags test == 1; both give the same result because
        // only 0 or 1 is written.
        isRecord = in.readByte() != 0;
        state = in.readInt();
        // A null topic written by writeParcelable reads back as null.
        topic = in.readParcelable(Topic.class.getClassLoader());
        likeCount = in.readInt();
        likeStatus = in.readByte() == 1;
        isAuthor = in.readByte() == 1;
        // linkInfo is read here, before location, topicId and isRelay, which matches the write
        // order, not the declaration order.
        linkInfo = in.readString();
        location = in.readString();
        topicId = in.readInt();
        isRelay = in.readByte() == 1;
    }

    public static final Creator<CommentsBean> CREATOR = new Creator<CommentsBean>() {
        @Override
        public CommentsBean createFromParcel(Parcel in) {
            return new CommentsBean(in);
        }

        @Override
        public CommentsBean[] newArray(int size) {
            return new CommentsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixes the wire order that the Parcel constructor follows; booleans go out as single bytes, 1
     * for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(user, flags);
        dest.writeString(content);
        dest.writeLong(date);
        dest.writeString(attachment);
        dest.writeInt(attachementType);
        dest.writeString(attachmentInfo);
        dest.writeLong(replyId);
        dest.writeInt(replyCount);
        dest.writeString(from);
        dest.writeLong(rootId);
        // writeTypedList writes each reply through its own writeToParcel and stores a marker for a
        // null list.
        dest.writeTypedList(replyComments);
        // Recurses into the parent comment, including the parent's own replies and parent.
        dest.writeParcelable(parentComment, flags);
        dest.writeInt(type);
        dest.writeByte((byte) (isRecord ? 1 : 0));
        dest.writeInt(state);
        dest.writeParcelable(topic, flags);
        dest.writeInt(likeCount);
        dest.writeByte((byte) (likeStatus ? 1 : 0));
        dest.writeByte((byte) (isAuthor ? 1 : 0));
        // Written ahead of location and topicId, so the reader must take it in this same position.
        dest.writeString(linkInfo);
        dest.writeString(location);
        dest.writeInt(topicId);
        dest.writeByte((byte) (isRelay ? 1 : 0));
    }

    /**
     * Flat topic record whose only constructor takes a Parcel; its fields are written and read in
     * declaration order.
     */
    public static class Topic implements Parcelable {

        public long topicId;

        public String sourceId;

        public String topicLink;

        public String topicTitle;

        public int channelId;

        public String authorPassport;

        public int topicReviewMode;

        public long addTime;

        public String reviewModeStatus;

        public String topicTypeId;

        public String params;

        public String authorId;

        public String imgUrl;

        public int sourceType;
        public int subTopicType;

        /**
         * Reads the fields in the same order writeToParcel writes them, for example topicId as a
         * long before sourceId as a string.
         */
        public Topic(Parcel in) {
            topicId = in.readLong();
            sourceId = in.readString();
            topicLink = in.readString();
            topicTitle = in.readString();
            channelId = in.readInt();
            authorPassport = in.readString();
            topicReviewMode = in.readInt();
            addTime = in.readLong();
            reviewModeStatus = in.readString();
            topicTypeId = in.readString();
            params = in.readString();
            authorId = in.readString();
            imgUrl = in.readString();
            sourceType = in.readInt();
            subTopicType = in.readInt();
        }

        /**
         * Keeps declaration order so that the Parcel constructor above stays in step with it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(topicId);
            dest.writeString(sourceId);
            dest.writeString(topicLink);
            dest.writeString(topicTitle);
            dest.writeInt(channelId);
            dest.writeString(authorPassport);
            dest.writeInt(topicReviewMode);
            dest.writeLong(addTime);
            dest.writeString(reviewModeStatus);
            dest.writeString(topicTypeId);
            dest.writeString(params);
            dest.writeString(authorId);
            dest.writeString(imgUrl);
            dest.writeInt(sourceType);
            dest.writeInt(subTopicType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by CommentsBean through readParcelable with Topic's class loader.
         */
        public static final Creator<Topic> CREATOR = new Creator<Topic>() {
            @Override
            public Topic createFromParcel(Parcel in) {
                return new Topic(in);
            }

            @Override
            public Topic[] newArray(int size) {
                return new Topic[size];
            }
        };
    }

    /**
     * Author of a comment, whose only constructor takes a Parcel; its isAuthor flag is separate
     * from the outer isAuthor field, and each is parcelled on its own.
     */
    public static class UserBean implements Parcelable {
        private String userId;
        private String userName;
        private String avatar;
        private String userCenterId;
        private boolean isAuthor;

        /**
         * Reads four strings and then a byte flag, in the same order writeToParcel writes them.
         */
        public UserBean(Parcel in) {
            userId = in.readString();
            userName = in.readString();
            avatar = in.readString();
            userCenterId = in.readString();
            // Any non-zero byte counts as true, though only 0 or 1 is ever written.
            isAuthor = in.readByte() != 0;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean getIsAuthor() {
            return isAuthor;
        }

        public String getUserCenterId() {
            return userCenterId;
        }

        public String getUserId() {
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

        public void setUserCenterId(String userCenterId) {
            this.userCenterId = userCenterId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the same order the Parcel constructor reads; isAuthor goes out as a single
         * byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(avatar);
            dest.writeString(userCenterId);
            dest.writeByte((byte) (isAuthor ? 1 : 0));
        }

        /**
         * Used by CommentsBean through readParcelable with UserBean's class loader.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

}
