/*
 * Fetches the current policy notice and compares its window id with the one last stored under
 * WINDOW_ID. Only a new id is stored and shown in a dialog. The dialog body comes from policyText,
 * which appends the link title to the content and makes that tail coloured and clickable. The
 * request is bound to the process lifecycle rather than to any screen.
 */
package com.sohu.usercenter.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.network.callback.RequestListener;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.SPUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.dialog.UniversalDialog;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.usercenter.R;
import com.sohu.usercenter.bean.PrivacyPolicyBean;
import com.sohu.usercenter.bean.PrivacyPolicyResponse;

/**
 * Routed service of the "mine" page: asks cis/privacy_policy for a changed policy notice and
 * shows it once per window id, like UCFragment does for the native tab.
 */
@Action(path = "sohu://com.sohu.mobile/user_center/privacy_update_check")
public class PrivacyUpdateActionUtil extends AbsService {

    @Override
    public void serve(@Nullable Context context) {
        // Without a context there is nothing to show a dialog on, so no request is made.
        if (context == null) {
            return;
        }
        NetworkClient.newGet("cis/privacy_policy")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("type", 1)
                .execute(ProcessLifecycleOwner.get(), PrivacyPolicyResponse.class, new RequestListener<PrivacyPolicyResponse>() {
                    @Override
                    public void onSuccess(PrivacyPolicyResponse response) {
                        // A reply without a notice or without a window id shows nothing and leaves
                        // the stored id unchanged.
                        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getWindowId())) {
                            return;
                        }
                        PrivacyPolicyBean bean = response.getData();
                        // The same id as the stored one means this notice has already been shown.
                        if (SPUtils.getString2("WINDOW_ID", "").equals(bean.getWindowId())) {
                            return;
                        }
                        // The id is saved before the dialog opens, so the notice counts as shown
                        // even if the button is never tapped.
                        SPUtils.put2("WINDOW_ID", bean.getWindowId());
                        UniversalDialog.Companion.show(context, bean.getTitle(), policyText(context, bean), "", "我知道了", null);
                    }
                });
    }

    private static CharSequence policyText(Context context, PrivacyPolicyBean bean) {
        // Example: content "abc" and urlTitle "Policy" give "abcPolicy"; start is 3, so both spans
        // cover indices 3 to 9, which is the link title alone.
        SpannableString ss = new SpannableString(bean.getContent() + bean.getUrlTitle());
        int start = bean.getContent().length();
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_3388FF)), start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span covers the same range as the colour span and opens url in the H5 page
        // using the context passed to serve.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build("sohu://com.sohu.mobile/news/h5")
                        .withContext(context)
                        .withString("WEB_URL", bean.getUrl())
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Does not call super, so the default link styling is skipped; the text keeps the
                // colour span's colour and gets no underline.
                ds.setUnderlineText(false);
            }
        }, start, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
