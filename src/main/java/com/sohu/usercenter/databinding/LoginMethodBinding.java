/*
 * Binds R.layout.login_method, a ColorLinerLayout root holding five ColorImageView children, to
 * typed fields. inflate builds the tree and passes it to bind. bind looks up the five ids in the
 * order mobile, qq, sohu, wechat, weibo, and then either builds the binding from them or throws a
 * NullPointerException naming the first id that matched no view.
 */
package com.sohu.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.nightmode.widget.ColorImageView;
import com.core.ui.nightmode.widget.ColorLinerLayout;
import com.sohu.usercenter.R;

public final class LoginMethodBinding implements ViewBinding {
    @NonNull
    private final ColorLinerLayout rootView;

    /**
     * All five fields share the type ColorImageView, so the compiler cannot catch two of them
     * being swapped in the constructor call; the call in bind keeps the same order as the
     * parameters.
     */
    @NonNull
    public final ColorImageView loginMethodMobile;

    @NonNull
    public final ColorImageView loginMethodQq;

    @NonNull
    public final ColorImageView loginMethodSohu;

    @NonNull
    public final ColorImageView loginMethodWechat;

    @NonNull
    public final ColorImageView loginMethodWeibo;

    /**
     * Only stores its arguments. Being private, it is reached only from bind, after every argument
     * has been checked to be non-null.
     */
    private LoginMethodBinding(@NonNull ColorLinerLayout rootView,
            @NonNull ColorImageView loginMethodMobile, @NonNull ColorImageView loginMethodQq,
            @NonNull ColorImageView loginMethodSohu, @NonNull ColorImageView loginMethodWechat,
            @NonNull ColorImageView loginMethodWeibo) {
        this.rootView = rootView;
        this.loginMethodMobile = loginMethodMobile;
        this.loginMethodQq = loginMethodQq;
        this.loginMethodSohu = loginMethodSohu;
        this.loginMethodWechat = loginMethodWechat;
        this.loginMethodWeibo = loginMethodWeibo;
    }

    @Override
    @NonNull
    public ColorLinerLayout getRoot() {
        return rootView;
    }

    /**
     * The same as inflate(inflater, null, false): the root gets no parent layout params and is not
     * attached to anything.
     */
    @NonNull
    public static LoginMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attachToParent is true, so the value bound below is
        // always the layout root.
        View root = inflater.inflate(R.layout.login_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginMethodBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the exception.
        int id;
        // For example, with mobile and qq present and sohu absent, the block breaks with id equal
        // to R.id.login_method_sohu, and wechat and weibo are never looked up.
        missingId: {
            id = R.id.login_method_mobile;
            ColorImageView loginMethodMobile = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodMobile == null) {
                break missingId;
            }

            id = R.id.login_method_qq;
            ColorImageView loginMethodQq = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodQq == null) {
                break missingId;
            }

            id = R.id.login_method_sohu;
            ColorImageView loginMethodSohu = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodSohu == null) {
                break missingId;
            }

            id = R.id.login_method_wechat;
            ColorImageView loginMethodWechat = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodWechat == null) {
                break missingId;
            }

            id = R.id.login_method_weibo;
            ColorImageView loginMethodWeibo = ViewBindings.findChildViewById(rootView, id);
            if (loginMethodWeibo == null) {
                break missingId;
            }

            // rootView must be a ColorLinerLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new LoginMethodBinding((ColorLinerLayout) rootView, loginMethodMobile,
                    loginMethodQq, loginMethodSohu, loginMethodWechat, loginMethodWeibo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
