/*
 * Binds dialog_edit_diary_layout, whose root is a ColorFrameLayout and which exposes no child
 * views. bind does no lookups; it only checks for null and casts, so any ColorFrameLayout passes.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.core.ui.nightmode.widget.ColorFrameLayout;
import com.live.common.R;

public final class DialogEditDiaryLayoutBinding implements ViewBinding {
    @NonNull
    private final ColorFrameLayout rootView;

    private DialogEditDiaryLayoutBinding(@NonNull ColorFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ColorFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditDiaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root itself. The attach is
        // done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_edit_diary_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditDiaryLayoutBinding bind(@NonNull View rootView) {
        // No child lookup runs here that would fail on null. Without this check, a null would pass
        // the cast unchanged and getRoot would later return null despite @NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a ColorFrameLayout throws ClassCastException here.
        return new DialogEditDiaryLayoutBinding((ColorFrameLayout) rootView);
    }
}
