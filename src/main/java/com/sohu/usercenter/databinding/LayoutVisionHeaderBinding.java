/*
 * Binds the small header layout, R.layout.layout_vision_header, exposing two ColorTextView fields
 * and a ColorLinerLayout root. inflate creates the tree and passes it to bind, which looks up both
 * children and either returns the binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.sohu.usercenter.R;

public final class LayoutVisionHeaderBinding implements ViewBinding {
    @NonNull
    private final ColorLinerLayout rootView;

    /**
     * Filled from the view with id tv_answer. The field name drops the tv prefix, so search the
     * layout for tv_answer, not answer.
     */
    @NonNull
    public final ColorTextView answer;

    /**
     * Filled from the view with id tv_ask, in the same way.
     */
    @NonNull
    public final ColorTextView ask;

    private LayoutVisionHeaderBinding(@NonNull ColorLinerLayout rootView,
            @NonNull ColorTextView answer, @NonNull ColorTextView ask) {
        this.rootView = rootView;
        this.answer = answer;
        this.ask = ask;
    }

    @Override
    @NonNull
    public ColorLinerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVisionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVisionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. Attaching, when asked for, is the separate addView call
        // below, and it then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_vision_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVisionHeaderBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            // tv_answer is checked before tv_ask, so when both are absent the message names
            // tv_answer.
            id = R.id.tv_answer;
            ColorTextView answer = ViewBindings.findChildViewById(rootView, id);
            if (answer == null) {
                break missingId;
            }

            id = R.id.tv_ask;
            ColorTextView ask = ViewBindings.findChildViewById(rootView, id);
            if (ask == null) {
                break missingId;
            }

            return new LayoutVisionHeaderBinding((ColorLinerLayout) rootView, answer, ask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
