/*
 * Hosts the personal "mine" screen as a child fragment and, when it first becomes visible, may
 * fetch and show a privacy-policy notice. onCreateView adds a PersonalMineFragment into the
 * container, and changeTheme and updateSpm forward to it once it exists. The first visibility
 * change checks a persisted first-open flag and, from the second opening on, calls
 * requestPrivacyPolicy. That request's success handler shows a dialog only when the server's
 * window id differs from the one stored in SPUtils. reload sends a tab analytics event each time
 * it is called.
 */
package com.sohu.usercenter.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.LogPrintUtils;
import com.core.utils.SPUtils;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.constant.NetworkConsts;
import com.live.common.dialog.UniversalDialog;
import com.live.common.util.SharePreferenceUtil;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.usercenter.R;
import com.sohu.usercenter.bean.PrivacyPolicyBean;
import com.sohu.usercenter.bean.PrivacyPolicyResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UCFragment extends BaseFragment {
    private View rootView;
    private PersonalMineFragment mineFragment;
    public String pvId;
    private boolean firstShow = true;

    /**
     * Builds the dialog body as content followed by urlTitle, with only the urlTitle part tinted
     * and clickable. For content "Read the " (9 chars) and urlTitle "policy" (6 chars), both spans
     * cover indexes 9 to 15. Tapping that part opens the bean's url through the H5 route.
     */
    private CharSequence createPrivacySpan(PrivacyPolicyBean bean) {
        SpannableString ss = new SpannableString(bean.getContent() + bean.getUrlTitle());
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_3388FF)), bean.getContent().length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan click_span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Actions.build("sohu://com.sohu.mobile/news/h5")
                        .withContext(mContext)
                        .withString("WEB_URL", bean.getUrl())
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides without calling super, so neither the default link colour nor the
                // underline is applied, and the text keeps the ForegroundColorSpan colour.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(click_span, bean.getContent().length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void requestPrivacyPolicy() {
        String url = "cis/privacy_policy";
        // Must run only while the fragment has a view, because getViewLifecycleOwner() throws
        // before onCreateView returns a view or after that view is destroyed.
        NetworkClient.newGet(url)
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("pvId", PV_ID)
                .addParam("type", 1)
                .execute(getViewLifecycleOwner(), PrivacyPolicyResponse.class, new RequestListener<PrivacyPolicyResponse>() {
                    @Override
                    public void onSuccess(PrivacyPolicyResponse privacyPolicyResponse) {
                        // A missing response, missing data or empty window id ends the handler
                        // silently, with no dialog and nothing stored.
                        if (privacyPolicyResponse != null && privacyPolicyResponse.getData() != null && !TextUtils.isEmpty(privacyPolicyResponse.getData().getWindowId())) {
                            PrivacyPolicyBean policyBean = privacyPolicyResponse.getData();
                            String oldWindowId = SPUtils.getString2("WINDOW_ID", "");
                            // The window id acts as the notice's identity. An id already seen
                            // returns early, and a new id is saved before the dialog is shown, so
                            // each id is shown at most once even if the user never taps the
                            // button.
                            if (oldWindowId.equals(policyBean.getWindowId())) {
                                return;
                            } else {
                                SPUtils.put2("WINDOW_ID", policyBean.getWindowId());
                            }

                            // The button callback sends event 9921 with the policy title as JSON;
                            // nothing in it changes stored state.
                            UniversalDialog.Companion.show(mContext, policyBean.getTitle(), createPrivacySpan(policyBean), "",
                                    "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BuryPointBean bury = new BuryPointBean();
                                    bury.spm = SPMUtils.buildSpm(SPM_B, "0", "0");
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("title", policyBean.getTitle());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    SHEvent.sendActionEventSimple("9921",currentBury,jsonObject.toString());
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(BaseException ex) {
                        // Failures are only logged and no id is saved, so a later instance of this
                        // fragment can try again.
                        LogPrintUtils.logError(ex.getMessage());
                    }
                });
    }

    /**
     * Forwards to the child; before onCreateView has run, mineFragment is null and the call does
     * nothing.
     */
    public void changeTheme() {
        if (mineFragment != null) {
            mineFragment.changeTheme();
        }
    }

    public void updateSpm(String spmC, String spmD) {
        if (mineFragment != null) {
            mineFragment.setSpmCAndSpmD(spmC, spmD);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment creation from the "suv" preferences and exposed as a public
        // field.
        pvId = SharePreferenceUtil.getInstance("suv", mContext).getString("pvId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        // A new child is created and added on every onCreateView, replacing the reference in
        // mineFragment. commitAllowingStateLoss lets the add go through even after state has been
        // saved.
        mineFragment = new PersonalMineFragment(SHMUserInfoUtils.getUserId(), true,0,"my");
        getChildFragmentManager().beginTransaction().add(R.id.container, mineFragment).commitAllowingStateLoss();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "中心";
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        super.onVisibilityChangedToUser(isVisibleToUser);
        // firstShow belongs to this instance, so only its first visibility is handled; hiding and
        // showing again does nothing.
        if (isVisibleToUser) {
            if (firstShow) {
                firstShow = false;
                // The privacy policy is only requested from the second opening on
                if (SPUtils.getBoolean2("first_open_setting", true)) {
                    SPUtils.put2("first_open_setting", false);
                } else {
                    requestPrivacyPolicy();
                }
            }
        }
    }

    @Override
    public void reload(String bizName) {
        super.reload(bizName);
        JSONObject extendParams = new JSONObject();
        try {
            extendParams.put("tab_title","我的");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Sends event 8079 with the tab title on every reload, after the base class has handled
        // it.
        SHEvent.sendActionEventSimple("8079",currentBury,extendParams.toString());
    }
}
