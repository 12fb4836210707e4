/*
 * Wraps the comment_edit layout, a LinearLayout root that holds an EditText and a TextView. Both
 * inflate overloads build the view tree and end in bind, and a caller can also pass an existing
 * view to bind directly. bind looks up both children and throws if either is absent, so a binding
 * that is returned always holds non-null references.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.common.R;

public final class CommentEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText commentEdit;

    @NonNull
    public final TextView commentSend;

    private CommentEditBinding(@NonNull LinearLayout rootView, @NonNull EditText commentEdit,
            @NonNull TextView commentSend) {
        this.rootView = rootView;
        this.commentEdit = commentEdit;
        this.commentSend = commentSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's layout params. Attaching is
        // done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.comment_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentEditBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view. If
        // both children are missing, comment_edit is the one reported.
        missingId: {
            id = R.id.comment_edit;
            EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
            if (commentEdit == null) {
                break missingId;
            }

            id = R.id.comment_send;
            TextView commentSend = ViewBindings.findChildViewById(rootView, id);
            if (commentSend == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new CommentEditBinding((LinearLayout) rootView, commentEdit, commentSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
