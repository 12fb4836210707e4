/*
 * Builds and shows a non-cancelable consent dialog on the activity, in one of three modes that
 * share the same layout, the same view fields and the same listener. showPrivacyTip shows
 * agreement text with two tappable links and runs a two-step flow kept in step: a first refusal
 * only swaps the buttons to a second screen, and only a refusal there reaches onRefuse.
 * showShareTip and showSharePermissionTip show a one-link share notice whose buttons end the
 * dialog at once. Each path that ends a dialog calls dismissDialog first and then the listener, so
 * the listener runs with the dialog already closed.
 */
package com.live.common.widget.privacy;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.core.utils.DensityUtils;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class PrivacyDialog {
    /**
     * Screen of the privacy flow: 1 is the agreement screen, 2 the screen shown after a first
     * refusal; only showPrivacyTip and its two click handlers use it.
     */
    private int step = 1;

    public interface OnPrivacyClickListener {
        void onRefuse();

        void onAgree();
    }

    private OnPrivacyClickListener listener;
    /**
     * Replaced by each show call, so dismissDialog and getDialog act only on the most recently
     * built dialog.
     */
    private AlertDialog alertDialog;
    /**
     * Held weakly so this helper does not keep the activity alive; every show and setup method
     * returns silently once it has been collected.
     */
    private WeakReference<BaseActivity> activityRef;
    /**
     * These four views are looked up from the freshly inflated layout on each show call and are
     * null before the first one, which is why updateButtons checks each.
     */
    private TextView privacyTextView;
    private TextView nextTextView;
    private TextView ensureView;
    private TextView cancelView;

    public PrivacyDialog(BaseActivity activity, OnPrivacyClickListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }

    /**
     * Copies the field into a local and dismisses only a dialog that is actually showing, so
     * calling it before any show call, or twice in a row, does nothing.
     */
    public void dismissDialog() {
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 返回dialog对象
     */
    public AlertDialog getDialog(){
        // Null until one of the show methods has run.
        return alertDialog;
    }

    /**
     * Redraws the privacy dialog for the current step: on step 1 the buttons read
     * agree-and-continue and disagree-browse-only and the agreement text is visible; on step 2
     * they read think-again and browse-only, and the follow-up text replaces the agreement text.
     */
    private void updateButtons() {
        if (ensureView != null) ensureView.setText(step == 1 ? "同意并继续" : "再想想");
        if (cancelView != null) cancelView.setText(step == 1 ? "不同意，仅浏览" : "仅浏览");
        if (privacyTextView != null) privacyTextView.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        if (nextTextView != null) nextTextView.setVisibility(step == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the two-step privacy dialog and resets step to 1; the first button labels and the
     * visibility of the follow-up text come from the layout, since updateButtons runs only after a
     * button tap.
     */
    public void showPrivacyTip() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_ios);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_tip, null);
        alertDialog = builder.create();
        // Back presses and outside taps cannot close it, so the two buttons are the only exits.
        alertDialog.setCancelable(false);
        privacyTextView = view.findViewById(R.id.dialog_privacy_txt);
        setupPrivacyText(privacyTextView);
        step = 1;

        nextTextView = view.findViewById(R.id.dialog_next_txt);
        cancelView = view.findViewById(R.id.dialog_privacy_cancel);
        ensureView = view.findViewById(R.id.dialog_privacy_ensure);
        cancelView.setOnClickListener(v -> onCancelClick(v));
        ensureView.setOnClickListener(v -> onEnsureClick(v));
        // Shown before the window is changed: AlertDialog installs its own content when first
        // shown, so setContentView must come after show() to replace it with the inflated layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window == null) return;
        window.setContentView(view);
        window.setWindowAnimations(R.style.ios_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed width of 290dp converted to pixels by DensityUtils; the height follows the
        // content.
        lp.width = DensityUtils.dp2px(290f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }


    /**
     * Turns the two bracketed document titles in the agreement text into blue, underline-free
     * links, each opening its matching web page through the activity.
     */
    private void setupPrivacyText(TextView privacyTxt){
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        String content = "欢迎使用星河网App！星河公司非常重视你的隐私保护和个人信息保护。在你使用星河网App前，请认真阅读《用户服务协议》及《隐私政策》全部条款，你同意并接收全部条款后再开始使用我们的服务。";
        SpannableString ss = new SpannableString(content);
        // Offsets are UTF-16 indices into content with an exclusive end: 50 is the opening bracket
        // of the user-service-agreement title and 58 the character right after its closing
        // bracket, so eight characters become the link; any edit to the text needs these
        // recounted.
        int start = 50, end = 58;
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_558DDC)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startH5Activity("https://m.xinghe.example/ucenter/service",  "服务协议", "service", "input", "3");
            }

            // Overridden without calling super so the default link colour and underline are not
            // applied; the ForegroundColorSpan over the same range supplies the colour instead.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);

            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 59 is the opening bracket of the privacy-policy title and 65 the character after its
        // closing bracket, so this link covers six characters.
        start = 59;
        end = 65;
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_558DDC)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startH5Activity("https://m.xinghe.example/ucenter/privacy",  "星河网隐私政策", "privacy", "input", "4");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView never routes taps to the ClickableSpans.
        privacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTxt.setText(ss);
        // A transparent highlight keeps a tapped link from showing a coloured background.
        privacyTxt.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));

    }

    /**
     * Single-step share consent: cancel reports onRefuse and agree-and-share reports onAgree, each
     * right after dismissing; step is neither read nor reset here.
     */
    public void showShareTip() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_ios);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_tip, null);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        privacyTextView = view.findViewById(R.id.dialog_privacy_txt);
        setupShareText(privacyTextView);

        nextTextView = view.findViewById(R.id.dialog_next_txt);
        cancelView = view.findViewById(R.id.dialog_privacy_cancel);
        cancelView.setText("取消");
        cancelView.setOnClickListener(v -> onRefuseClick(v));
        ensureView = view.findViewById(R.id.dialog_privacy_ensure);
        ensureView.setText("同意并分享");
        ensureView.setOnClickListener(v -> onAgreeClick(v));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window == null) return;
        window.setContentView(view);
        window.setWindowAnimations(R.style.ios_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(290f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Same link treatment as setupPrivacyText, but with one link, to the privacy policy.
     */
    private void setupShareText(TextView privacyTxt) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        String content = "按照相关规定，您需要同意《星河网隐私政策》后，才能调起第三方应用，正常使用分享功能。";
        SpannableString ss = new SpannableString(content);
        // 12 is the opening bracket of the privacy-policy title and 21 the character after its
        // closing bracket, so nine characters become the link.
        int start = 12, end = 21;
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_558DDC)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startH5Activity("https://m.xinghe.example/ucenter/privacy",  "星河网隐私政策", "privacy", "input", "4");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTxt.setText(ss);
        privacyTxt.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
    }


    /**
     * On step 1 a refusal is not final: it moves to step 2 and swaps the buttons. On step 2 it
     * dismisses and reports onRefuse.
     */
    private void onCancelClick(View view){
        if (step == 1) {
            step = 2;
            updateButtons();
        } else {
            dismissDialog();
            if (listener != null) listener.onRefuse();
        }
    }

    /**
     * On step 1 this is the agree button and ends the dialog with onAgree; on step 2 the same
     * button reads think-again and returns to step 1 without telling the listener.
     */
    private void onEnsureClick(View view){
        if (step == 1) {
            dismissDialog();
            if(listener != null) listener.onAgree();
        } else {
            step = 1;
            updateButtons();
        }
    }

    /**
     * Used by showShareTip; one tap closes the dialog and reports refusal.
     */
    private void onRefuseClick(View view){
        dismissDialog();
        if (listener != null) listener.onRefuse();
    }

    private void onAgreeClick(View view){
        dismissDialog();
        if(listener != null) listener.onAgree();
    }

    /**
     * Used by showSharePermissionTip and behaves exactly like onRefuseClick, as onAgreeShareClick
     * does like onAgreeClick.
     */
    private void onRefuseShareClick(View view){
        dismissDialog();
        if (listener != null) listener.onRefuse();
    }

    private void onAgreeShareClick(View view){
        dismissDialog();
        if(listener != null) listener.onAgree();
    }

    /**
     * Builds the same dialog as showShareTip, with the same text and labels, wired to the
     * share-specific handlers instead.
     */
    public void showSharePermissionTip() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        final BaseActivity activity = activityRef.get();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.style_ios);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_tip, null);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        privacyTextView = view.findViewById(R.id.dialog_privacy_txt);
        setupShareText(privacyTextView);

        nextTextView = view.findViewById(R.id.dialog_next_txt);
        cancelView = view.findViewById(R.id.dialog_privacy_cancel);
        cancelView.setText("取消");
        cancelView.setOnClickListener(v -> onRefuseShareClick(v));
        ensureView = view.findViewById(R.id.dialog_privacy_ensure);
        ensureView.setText("同意并分享");
        ensureView.setOnClickListener(v -> onAgreeShareClick(v));
        alertDialog.show();
        Window window = alertDialog.getWindow();
        if (window == null) return;
        window.setContentView(view);
        window.setWindowAnimations(R.style.ios_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DensityUtils.dp2px(290f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
