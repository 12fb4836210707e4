/*
 * Binds the dialog_comment layout: a RelativeLayout root with a close image, a header
 * RelativeLayout, a plain View, a RecyclerView, a SmartRefreshLayout and a nested comment_edit
 * section. The nested section is bound through CommentEditBinding, so this binding contains that
 * one instead of its raw views. bind checks the ids in a fixed order. A failure inside the nested
 * section comes out as CommentEditBinding's own exception rather than this class's.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DialogCommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cmtClose;

    /**
     * A whole CommentEditBinding rather than a view. Its getRoot gives the nested LinearLayout,
     * and its fields give the edit box and the send view.
     */
    @NonNull
    public final CommentEditBinding detailInput;

    /**
     * Typed as plain View, so any view class under dv_cmt is accepted.
     */
    @NonNull
    public final View dvCmt;

    @NonNull
    public final RelativeLayout headerCmt;

    @NonNull
    public final RecyclerView recyclerActivityComment;

    @NonNull
    public final SmartRefreshLayout refreshChildComment;

    private DialogCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cmtClose,
            @NonNull CommentEditBinding detailInput, @NonNull View dvCmt,
            @NonNull RelativeLayout headerCmt, @NonNull RecyclerView recyclerActivityComment,
            @NonNull SmartRefreshLayout refreshChildComment) {
        this.rootView = rootView;
        this.cmtClose = cmtClose;
        this.detailInput = detailInput;
        this.dvCmt = dvCmt;
        this.headerCmt = headerCmt;
        this.recyclerActivityComment = recyclerActivityComment;
        this.refreshChildComment = refreshChildComment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cmt_close;
            ImageView cmtClose = ViewBindings.findChildViewById(rootView, id);
            if (cmtClose == null) {
                break missingId;
            }

            id = R.id.detail_input;
            // Looked up as a plain View; its concrete type is checked only later, by the
            // LinearLayout cast inside CommentEditBinding.bind.
            View detailInput = ViewBindings.findChildViewById(rootView, id);
            if (detailInput == null) {
                break missingId;
            }
            // The nested bind runs at once and searches only below detailInput. If comment_edit or
            // comment_send is missing there, its NullPointerException propagates from this line
            // and names that inner id, and the remaining lookups here never run.
            CommentEditBinding binding_detailInput = CommentEditBinding.bind(detailInput);

            id = R.id.dv_cmt;
            View dvCmt = ViewBindings.findChildViewById(rootView, id);
            if (dvCmt == null) {
                break missingId;
            }

            id = R.id.header_cmt;
            RelativeLayout headerCmt = ViewBindings.findChildViewById(rootView, id);
            if (headerCmt == null) {
                break missingId;
            }

            id = R.id.recycler_activity_comment;
            RecyclerView recyclerActivityComment = ViewBindings.findChildViewById(rootView, id);
            if (recyclerActivityComment == null) {
                break missingId;
            }

            id = R.id.refresh_child_comment;
            SmartRefreshLayout refreshChildComment = ViewBindings.findChildViewById(rootView, id);
            if (refreshChildComment == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new DialogCommentBinding((RelativeLayout) rootView, cmtClose, binding_detailInput,
                    dvCmt, headerCmt, recyclerActivityComment, refreshChildComment);
        }
        // Reached only by a break, so id is the first missing view among this class's own lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
