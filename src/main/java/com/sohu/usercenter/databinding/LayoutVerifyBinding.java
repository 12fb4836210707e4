/*
 * Binds the verification layout, R.layout.layout_verify, to seven typed child fields plus its
 * root, following the same inflate-then-bind path. inflate builds the tree and hands it to bind,
 * which finds each child by id and then either builds the binding or throws. The children mix
 * night-mode widgets with a plain RelativeLayout, a plain ImageView and a
 * VerificationCodeEditText; each lookup's target type comes from the declared field type. One
 * instance keeps the views of one inflated tree.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorRelativeLayout;
import com.core.ui.nightmode.widget.ColorTextView;
import com.core.ui.rect.NightImageView;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.sohu.usercenter.R;

public final class LayoutVerifyBinding implements ViewBinding {
    /**
     * Root of the tree; getRoot hands it back typed as ColorRelativeLayout, and bind casts the
     * given root to that type.
     */
    @NonNull
    private final ColorRelativeLayout rootView;

    @NonNull
    public final RelativeLayout verifyCenter;

    @NonNull
    public final ColorImageView verifyClose;

    /**
     * Typed as VerificationCodeEditText, so the view with id verify_code in the layout must be of
     * that class, or bind fails on the cast.
     */
    @NonNull
    public final VerificationCodeEditText verifyCode;

    @NonNull
    public final NightImageView verifyImg;

    /**
     * verifyRefresh is a plain ImageView while verifyClose is a ColorImageView; a layout change
     * that swaps one widget class for the other must be matched in these field types.
     */
    @NonNull
    public final ImageView verifyRefresh;

    @NonNull
    public final ColorTextView verifyTip;

    @NonNull
    public final ColorTextView verifyTitle;

    private LayoutVerifyBinding(@NonNull ColorRelativeLayout rootView,
            @NonNull RelativeLayout verifyCenter, @NonNull ColorImageView verifyClose,
            @NonNull VerificationCodeEditText verifyCode, @NonNull NightImageView verifyImg,
            @NonNull ImageView verifyRefresh, @NonNull ColorTextView verifyTip,
            @NonNull ColorTextView verifyTitle) {
        this.rootView = rootView;
        this.verifyCenter = verifyCenter;
        this.verifyClose = verifyClose;
        this.verifyCode = verifyCode;
        this.verifyImg = verifyImg;
        this.verifyRefresh = verifyRefresh;
        this.verifyTip = verifyTip;
        this.verifyTitle = verifyTitle;
    }

    @Override
    @NonNull
    public ColorRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is needed only when attachToParent is true, since parent.addView is then called;
     * passing null together with true throws a NullPointerException.
     */
    @NonNull
    public static LayoutVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflater call, so the view that gets bound is the inflated
        // root, not the parent.
        View root = inflater.inflate(R.layout.layout_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The seven lookups run in field order; the first one that finds nothing ends the block,
     * leaving id set to that view's id.
     */
    @NonNull
    public static LayoutVerifyBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.verify_center;
            RelativeLayout verifyCenter = ViewBindings.findChildViewById(rootView, id);
            if (verifyCenter == null) {
                break missingId;
            }

            id = R.id.verify_close;
            ColorImageView verifyClose = ViewBindings.findChildViewById(rootView, id);
            if (verifyClose == null) {
                break missingId;
            }

            id = R.id.verify_code;
            VerificationCodeEditText verifyCode = ViewBindings.findChildViewById(rootView, id);
            if (verifyCode == null) {
                break missingId;
            }

            id = R.id.verify_img;
            NightImageView verifyImg = ViewBindings.findChildViewById(rootView, id);
            if (verifyImg == null) {
                break missingId;
            }

            id = R.id.verify_refresh;
            ImageView verifyRefresh = ViewBindings.findChildViewById(rootView, id);
            if (verifyRefresh == null) {
                break missingId;
            }

            id = R.id.verify_tip;
            ColorTextView verifyTip = ViewBindings.findChildViewById(rootView, id);
            if (verifyTip == null) {
                break missingId;
            }

            id = R.id.verify_title;
            ColorTextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTitle == null) {
                break missingId;
            }

            // Reached only when all seven views were found; rootView must be a
            // ColorRelativeLayout, or this cast throws.
            return new LayoutVerifyBinding((ColorRelativeLayout) rootView, verifyCenter, verifyClose,
                    verifyCode, verifyImg, verifyRefresh, verifyTip, verifyTitle);
        }
        // For example, if verify_center through verify_img are found but verify_refresh is not, id
        // holds R.id.verify_refresh here, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
