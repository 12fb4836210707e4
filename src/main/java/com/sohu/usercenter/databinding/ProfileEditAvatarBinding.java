/*
 * Binds R.layout.profile_edit_avatar, a ColorRelativeLayout root holding a NightImageView and a
 * ColorTextView, and exposes those views through typed fields. inflate builds the tree and hands
 * it to bind, which checks both ids and either returns the binding or throws a
 * NullPointerException naming the missing one.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.sohu.usercenter.R;

public final class ProfileEditAvatarBinding implements ViewBinding {
    @NonNull
    private final ColorRelativeLayout rootView;

    /**
     * Looked up by the id profile_edit_avatar, which shares its name with the layout file; the two
     * are separate resources, R.id and R.layout.
     */
    @NonNull
    public final NightImageView profileEditAvatar;

    @NonNull
    public final ColorTextView profileEditAvatarLeft;

    private ProfileEditAvatarBinding(@NonNull ColorRelativeLayout rootView,
            @NonNull NightImageView profileEditAvatar,
            @NonNull ColorTextView profileEditAvatarLeft) {
        this.rootView = rootView;
        this.profileEditAvatar = profileEditAvatar;
        this.profileEditAvatarLeft = profileEditAvatarLeft;
    }

    @Override
    @NonNull
    public ColorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, a non-null parent is required because parent.addView is called;
     * either way, the returned binding's root is the inflated view.
     */
    @NonNull
    public static ProfileEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_edit_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditAvatarBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.profile_edit_avatar;
            NightImageView profileEditAvatar = ViewBindings.findChildViewById(rootView, id);
            if (profileEditAvatar == null) {
                break missingId;
            }

            // Reached only once profile_edit_avatar was found, so a message naming
            // profile_edit_avatar_left means the first view does exist.
            id = R.id.profile_edit_avatar_left;
            ColorTextView profileEditAvatarLeft = ViewBindings.findChildViewById(rootView, id);
            if (profileEditAvatarLeft == null) {
                break missingId;
            }

            return new ProfileEditAvatarBinding((ColorRelativeLayout) rootView, profileEditAvatar,
                    profileEditAvatarLeft);
        }
        // getResourceName gives the full name of the id assigned last, which is the one whose
        // lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
