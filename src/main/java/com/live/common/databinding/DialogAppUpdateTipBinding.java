/*
 * Binds the dialog_app_update_tip layout: a FrameLayout root with fifteen required children, made
 * up of text views, image views, a LinearLayout, a RelativeLayout, an RCRelativeLayout and a
 * ProgressBar. inflate creates the tree and hands it to bind. bind fetches every child by id in a
 * fixed order and constructs the binding only when all fifteen are present, so every public field
 * is non-null for the life of the object. The binding holds references only; it sets no text,
 * visibility or progress on any of them.
 */
package com.live.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.ui.rect.RCRelativeLayout;
import com.live.common.R;

public final class DialogAppUpdateTipBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which is typed FrameLayout so callers need no
     * cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView appUpdateBtn;

    /**
     * The only child typed as RCRelativeLayout. If the layout declares another class under
     * app_update_container, bind fails with ClassCastException.
     */
    @NonNull
    public final RCRelativeLayout appUpdateContainer;

    @NonNull
    public final TextView appUpdateContentMsg;

    @NonNull
    public final TextView appUpdateContentTip;

    @NonNull
    public final TextView appUpdateFlowCancel;

    @NonNull
    public final LinearLayout appUpdateFlowContainer;

    @NonNull
    public final TextView appUpdateFlowEnsure;

    @NonNull
    public final TextView appUpdateFlowTip;

    @NonNull
    public final ImageView appUpdateImg;

    @NonNull
    public final RelativeLayout appUpdateProgressContainer;

    @NonNull
    public final TextView appUpdateProgressDownloadSize;

    @NonNull
    public final TextView appUpdateProgressDownloadTextTip;

    /**
     * Assigned from a lookup typed ProgressBar, so a ProgressBar subclass in the layout also
     * satisfies bind.
     */
    @NonNull
    public final ProgressBar appUpdateProgressFlowProgress;

    @NonNull
    public final ImageView appUpdateProgressRefreshImg;

    @NonNull
    public final TextView appUpdateTitle;

    private DialogAppUpdateTipBinding(@NonNull FrameLayout rootView, @NonNull TextView appUpdateBtn,
            @NonNull RCRelativeLayout appUpdateContainer, @NonNull TextView appUpdateContentMsg,
            @NonNull TextView appUpdateContentTip, @NonNull TextView appUpdateFlowCancel,
            @NonNull LinearLayout appUpdateFlowContainer, @NonNull TextView appUpdateFlowEnsure,
            @NonNull TextView appUpdateFlowTip, @NonNull ImageView appUpdateImg,
            @NonNull RelativeLayout appUpdateProgressContainer,
            @NonNull TextView appUpdateProgressDownloadSize,
            @NonNull TextView appUpdateProgressDownloadTextTip,
            @NonNull ProgressBar appUpdateProgressFlowProgress,
            @NonNull ImageView appUpdateProgressRefreshImg, @NonNull TextView appUpdateTitle) {
        this.rootView = rootView;
        this.appUpdateBtn = appUpdateBtn;
        this.appUpdateContainer = appUpdateContainer;
        this.appUpdateContentMsg = appUpdateContentMsg;
        this.appUpdateContentTip = appUpdateContentTip;
        this.appUpdateFlowCancel = appUpdateFlowCancel;
        this.appUpdateFlowContainer = appUpdateFlowContainer;
        this.appUpdateFlowEnsure = appUpdateFlowEnsure;
        this.appUpdateFlowTip = appUpdateFlowTip;
        this.appUpdateImg = appUpdateImg;
        this.appUpdateProgressContainer = appUpdateProgressContainer;
        this.appUpdateProgressDownloadSize = appUpdateProgressDownloadSize;
        this.appUpdateProgressDownloadTextTip = appUpdateProgressDownloadTextTip;
        this.appUpdateProgressFlowProgress = appUpdateProgressFlowProgress;
        this.appUpdateProgressRefreshImg = appUpdateProgressRefreshImg;
        this.appUpdateTitle = appUpdateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the result stays detached until getRoot is added to
        // some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppUpdateTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the FrameLayout root itself; with
        // true it would return the parent, and the cast in bind would be applied to the wrong
        // view. A requested attach goes through parent.addView, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_app_update_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppUpdateTipBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id kept for the error message.
        int id;
        // id is reassigned before each lookup, and a break skips all later lookups and the return,
        // so the throw after the block runs only on a failed lookup. With several views missing,
        // the earliest one in this order is reported. For example, if app_update_btn and
        // app_update_title are both absent, the message names app_update_btn.
        missingId: {
            id = R.id.app_update_btn;
            TextView appUpdateBtn = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateBtn == null) {
                break missingId;
            }

            id = R.id.app_update_container;
            // findChildViewById is generic, and its result is cast to the declared local type. A
            // mismatching view class throws ClassCastException here, not the missing-view
            // exception.
            RCRelativeLayout appUpdateContainer = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateContainer == null) {
                break missingId;
            }

            id = R.id.app_update_content_msg;
            TextView appUpdateContentMsg = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateContentMsg == null) {
                break missingId;
            }

            id = R.id.app_update_content_tip;
            TextView appUpdateContentTip = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateContentTip == null) {
                break missingId;
            }

            id = R.id.app_update_flow_cancel;
            TextView appUpdateFlowCancel = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateFlowCancel == null) {
                break missingId;
            }

            id = R.id.app_update_flow_container;
            LinearLayout appUpdateFlowContainer = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateFlowContainer == null) {
                break missingId;
            }

            id = R.id.app_update_flow_ensure;
            TextView appUpdateFlowEnsure = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateFlowEnsure == null) {
                break missingId;
            }

            id = R.id.app_update_flow_tip;
            TextView appUpdateFlowTip = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateFlowTip == null) {
                break missingId;
            }

            id = R.id.app_update_img;
            ImageView appUpdateImg = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateImg == null) {
                break missingId;
            }

            id = R.id.app_update_progress_container;
            // Lookups search the descendants of rootView at any depth, so views inside this
            // container resolve the same way as direct children of the root.
            RelativeLayout appUpdateProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateProgressContainer == null) {
                break missingId;
            }

            id = R.id.app_update_progress_download_size;
            TextView appUpdateProgressDownloadSize = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateProgressDownloadSize == null) {
                break missingId;
            }

            id = R.id.app_update_progress_download_text_tip;
            TextView appUpdateProgressDownloadTextTip = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateProgressDownloadTextTip == null) {
                break missingId;
            }

            id = R.id.app_update_progress_flow_progress;
            ProgressBar appUpdateProgressFlowProgress = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateProgressFlowProgress == null) {
                break missingId;
            }

            id = R.id.app_update_progress_refresh_img;
            ImageView appUpdateProgressRefreshImg = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateProgressRefreshImg == null) {
                break missingId;
            }

            id = R.id.app_update_title;
            TextView appUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (appUpdateTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root class throws
            // ClassCastException after all fifteen lookups have succeeded.
            return new DialogAppUpdateTipBinding((FrameLayout) rootView, appUpdateBtn,
                    appUpdateContainer, appUpdateContentMsg, appUpdateContentTip,
                    appUpdateFlowCancel, appUpdateFlowContainer, appUpdateFlowEnsure,
                    appUpdateFlowTip, appUpdateImg, appUpdateProgressContainer,
                    appUpdateProgressDownloadSize, appUpdateProgressDownloadTextTip,
                    appUpdateProgressFlowProgress, appUpdateProgressRefreshImg, appUpdateTitle);
        }
        // Builds the package:type/entry name of the last id tried, which is the one that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
