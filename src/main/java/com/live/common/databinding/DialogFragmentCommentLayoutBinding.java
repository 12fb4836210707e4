/*
 * Binds dialog_fragment_comment_layout: a ColorRelativeLayout root holding a ColorButton, an
 * ImageView, a ColorEditText, a TextView and a LinearLayout. inflate builds the tree and passes it
 * to bind. bind resolves the five children in a fixed order and returns a binding with every field
 * non-null, or throws a NullPointerException naming the first id it could not find. The binding
 * keeps references only.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorButton;
import com.core.ui.nightmode.widget.ColorEditText;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.live.common.R;

public final class DialogFragmentCommentLayoutBinding implements ViewBinding {
    @NonNull
    private final ColorRelativeLayout rootView;

    @NonNull
    public final ColorButton btnSend;

    /**
     * This is an ImageView, not a CheckBox, so it carries no checked state of its own.
     */
    @NonNull
    public final ImageView checkbox;

    /**
     * Typed as ColorEditText. A plain EditText under edit_comment_top would fail the lookup's cast
     * in bind.
     */
    @NonNull
    public final ColorEditText editCommentTop;

    @NonNull
    public final TextView forwardText;

    @NonNull
    public final LinearLayout llEditTop;

    private DialogFragmentCommentLayoutBinding(@NonNull ColorRelativeLayout rootView,
            @NonNull ColorButton btnSend, @NonNull ImageView checkbox,
            @NonNull ColorEditText editCommentTop, @NonNull TextView forwardText,
            @NonNull LinearLayout llEditTop) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.checkbox = checkbox;
        this.editCommentTop = editCommentTop;
        this.forwardText = forwardText;
        this.llEditTop = llEditTop;
    }

    @Override
    @NonNull
    public ColorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind casts,
        // not the parent. The attach is done by hand, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_fragment_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentCommentLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        // id is stored before each lookup, and a break skips straight to the throw after the
        // block. For example, with checkbox and ll_edit_top both missing, the message names
        // checkbox, because it is looked up first.
        missingId: {
            id = R.id.btn_send;
            ColorButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.checkbox;
            ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.edit_comment_top;
            ColorEditText editCommentTop = ViewBindings.findChildViewById(rootView, id);
            if (editCommentTop == null) {
                break missingId;
            }

            id = R.id.forward_text;
            TextView forwardText = ViewBindings.findChildViewById(rootView, id);
            if (forwardText == null) {
                break missingId;
            }

            id = R.id.ll_edit_top;
            LinearLayout llEditTop = ViewBindings.findChildViewById(rootView, id);
            if (llEditTop == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed; the root must be a ColorRelativeLayout, or
            // the cast throws.
            return new DialogFragmentCommentLayoutBinding((ColorRelativeLayout) rootView, btnSend,
                    checkbox, editCommentTop, forwardText, llEditTop);
        }
        // Converts the id saved before the failed lookup into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
