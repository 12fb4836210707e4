/*
 * Holds typed references to the views of the moment item layout, so callers can reach them without
 * doing their own id lookups. A caller gets an instance in one of two ways: through inflate, which
 * builds R.layout.layout_moment_item and hands the new root to bind, or by calling bind directly
 * on a view it already has. bind looks up the twenty-one child views by id in a fixed order and
 * passes them, with the root, to the private constructor. The first id that finds no view ends the
 * lookups with a NullPointerException naming that id. Every field is final, so one instance stays
 * tied to one view tree.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorConstraintLayout;
import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.sohu.usercenter.R;

public final class LayoutMomentItemBinding implements ViewBinding {
    /**
     * Root of the tree; it is kept private and handed out by getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NightImageView avatar;

    @NonNull
    public final ColorConstraintLayout cl;

    @NonNull
    public final ColorConstraintLayout clComment;

    @NonNull
    public final ColorConstraintLayout clNoComment;

    @NonNull
    public final ColorTextView comment;

    @NonNull
    public final NightImageView commentAvatar;

    @NonNull
    public final ColorTextView commentComment;

    @NonNull
    public final ColorTextView commentCount;

    @NonNull
    public final ColorTextView commentNickname;

    @NonNull
    public final ColorTextView commentTime;

    @NonNull
    public final ColorFrameLayout fl;

    @NonNull
    public final ColorFrameLayout flComment;

    @NonNull
    public final ColorImageView manage;

    @NonNull
    public final ColorTextView nickname;

    @NonNull
    public final NightImageView pic;

    @NonNull
    public final ColorTextView readCount;

    @NonNull
    public final ColorTextView reply;

    @NonNull
    public final ColorTextView sendPoint;

    @NonNull
    public final ColorTextView square;

    @NonNull
    public final ColorTextView status;

    @NonNull
    public final ColorTextView time;

    /**
     * Private, so instances come only from bind; it stores the views it is given and does no
     * checks of its own, leaving the null checks to bind.
     */
    private LayoutMomentItemBinding(@NonNull ConstraintLayout rootView, @NonNull NightImageView avatar,
            @NonNull ColorConstraintLayout cl, @NonNull ColorConstraintLayout clComment,
            @NonNull ColorConstraintLayout clNoComment, @NonNull ColorTextView comment,
            @NonNull NightImageView commentAvatar, @NonNull ColorTextView commentComment,
            @NonNull ColorTextView commentCount, @NonNull ColorTextView commentNickname,
            @NonNull ColorTextView commentTime, @NonNull ColorFrameLayout fl,
            @NonNull ColorFrameLayout flComment, @NonNull ColorImageView manage,
            @NonNull ColorTextView nickname, @NonNull NightImageView pic, @NonNull ColorTextView readCount,
            @NonNull ColorTextView reply, @NonNull ColorTextView sendPoint, @NonNull ColorTextView square,
            @NonNull ColorTextView status, @NonNull ColorTextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.cl = cl;
        this.clComment = clComment;
        this.clNoComment = clNoComment;
        this.comment = comment;
        this.commentAvatar = commentAvatar;
        this.commentComment = commentComment;
        this.commentCount = commentCount;
        this.commentNickname = commentNickname;
        this.commentTime = commentTime;
        this.fl = fl;
        this.flComment = flComment;
        this.manage = manage;
        this.nickname = nickname;
        this.pic = pic;
        this.readCount = readCount;
        this.reply = reply;
        this.sendPoint = sendPoint;
        this.square = square;
        this.status = status;
        this.time = time;
    }

    /**
     * Returns the same root this binding was made from, typed as ConstraintLayout rather than the
     * plain View that ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout params from the XML are
     * not applied, and the caller must add the returned root to a view tree itself.
     */
    @NonNull
    public static LayoutMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is then called
     * on it; when it is false, parent may be null.
     */
    @NonNull
    public static LayoutMomentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attach is
        // always false here, so the inflater returns the inflated root rather than the parent;
        // attaching is done by addView below instead.
        View root = inflater.inflate(R.layout.layout_moment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind checks every required child, a layout lacking any of them fails here rather
        // than returning a partial binding.
        return bind(root);
    }

    /**
     * Works on any tree built from this layout, not only trees from inflate. rootView must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException after all the lookups
     * have succeeded.
     */
    @NonNull
    public static LayoutMomentItemBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        // Each lookup sits in this labeled block, so a null result can break out to one shared
        // error path; the block ends in a return, so code after it runs only after a break.
        missingId: {
            id = R.id.avatar;
            // The search is made below rootView, and the view found is cast to the local
            // variable's type, so a view of another class under this id would fail with
            // ClassCastException.
            NightImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Lookups stop at the first miss. If avatar is found but no view has R.id.cl, id still
            // holds R.id.cl when the break runs, so the exception names cl, and later ids such as
            // cl_comment are never checked.
            id = R.id.cl;
            ColorConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
            if (cl == null) {
                break missingId;
            }

            id = R.id.cl_comment;
            ColorConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
            if (clComment == null) {
                break missingId;
            }

            id = R.id.cl_no_comment;
            ColorConstraintLayout clNoComment = ViewBindings.findChildViewById(rootView, id);
            if (clNoComment == null) {
                break missingId;
            }

            id = R.id.comment;
            ColorTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_avatar;
            NightImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentAvatar == null) {
                break missingId;
            }

            id = R.id.comment_comment;
            ColorTextView commentComment = ViewBindings.findChildViewById(rootView, id);
            if (commentComment == null) {
                break missingId;
            }

            id = R.id.comment_count;
            ColorTextView commentCount = ViewBindings.findChildViewById(rootView, id);
            if (commentCount == null) {
                break missingId;
            }

            id = R.id.comment_nickname;
            ColorTextView commentNickname = ViewBindings.findChildViewById(rootView, id);
            if (commentNickname == null) {
                break missingId;
            }

            id = R.id.comment_time;
            ColorTextView commentTime = ViewBindings.findChildViewById(rootView, id);
            if (commentTime == null) {
                break missingId;
            }

            id = R.id.fl;
            ColorFrameLayout fl = ViewBindings.findChildViewById(rootView, id);
            if (fl == null) {
                break missingId;
            }

            id = R.id.fl_comment;
            ColorFrameLayout flComment = ViewBindings.findChildViewById(rootView, id);
            if (flComment == null) {
                break missingId;
            }

            id = R.id.manage;
            ColorImageView manage = ViewBindings.findChildViewById(rootView, id);
            if (manage == null) {
                break missingId;
            }

            id = R.id.nickname;
            ColorTextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.pic;
            NightImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            // Field names are the camel-case form of the ids; for example, read_count is stored as
            // readCount.
            id = R.id.read_count;
            ColorTextView readCount = ViewBindings.findChildViewById(rootView, id);
            if (readCount == null) {
                break missingId;
            }

            id = R.id.reply;
            ColorTextView reply = ViewBindings.findChildViewById(rootView, id);
            if (reply == null) {
                break missingId;
            }

            id = R.id.send_point;
            ColorTextView sendPoint = ViewBindings.findChildViewById(rootView, id);
            if (sendPoint == null) {
                break missingId;
            }

            id = R.id.square;
            ColorTextView square = ViewBindings.findChildViewById(rootView, id);
            if (square == null) {
                break missingId;
            }

            id = R.id.status;
            ColorTextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.time;
            ColorTextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned a view. The argument order must
            // match the constructor's parameter order: many of the parameters share the type
            // ColorTextView, so a swap would still compile.
            return new LayoutMomentItemBinding((ConstraintLayout) rootView, avatar, cl, clComment,
                    clNoComment, comment, commentAvatar, commentComment, commentCount, commentNickname,
                    commentTime, fl, flComment, manage, nickname, pic, readCount, reply, sendPoint,
                    square, status, time);
        }
        // Turns the numeric id into its full resource name, of the form package:type/entry, so the
        // message names a layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, means callers never receive a binding that
        // lacks one of its views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
