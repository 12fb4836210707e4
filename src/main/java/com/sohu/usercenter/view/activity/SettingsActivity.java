/*
 * Settings screen reached through the routed action path, building its rows in onCreate and hiding
 * the logged-in-only rows (cancellation, bind phone, logout) when no user is logged in. A single
 * onClick dispatches every tap by view id, including the buttons of the theme dialog, because
 * showThemeChangeDialog registers this activity as their listener. The presenter is created at the
 * end of onCreate and then drives logout, account cancellation and the phone refresh on each
 * onResume, reporting back through logoutSucceeded and updatePhone. Font size and account security
 * screens return through onActivityResult, and any logout path ends with setResult(104) and
 * finish.
 */
package com.sohu.usercenter.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.core.utils.DataStoreUtil;
import com.core.utils.SPUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.debug.EnvState;
import com.live.common.debug.EnvUtil;
import com.live.common.manager.SessionManager;
import com.live.common.nightmode.NightManager;
import com.live.common.util.CommonUtils;
import com.live.common.util.DownLoadApkUtil;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SHPushTask;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.usercenter.R;
import com.sohu.usercenter.contract.SettingsContract;
import com.sohu.usercenter.presenter.SettingPresenter;
import com.sohu.usercenter.view.activity.debug.EditHybirdUrlActiviry;

import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/user_center/setting")
public class SettingsActivity extends BaseActivity implements View.OnClickListener, SettingsContract.ISettingsView {

    /**
     * Request codes let onActivityResult tell the font size screen (1) apart from the account
     * security screen (2).
     */
    private static final int REQUEST_CODE_FONT_SIZE = 1;
    private static final int REQUEST_CODE_ACCOUNT_SECURITY = 2;
    private static final String THEME_TXT_DAY = "日间模式";
    private static final String THEME_TXT_NIGHT = "夜间模式";

    public TextView mLogout;
    private TextView phoneBindTv;
    private SettingPresenter presenter;
    private AlertDialog themeChangeDialog;
    private TextView themeResult;
    private TextView tv_font_size;
    /**
     * Indexed by the stored "font_size" value, so that value must stay within 0..3 or the lookups
     * in onCreate and onActivityResult go out of bounds.
     */
    private String[] fontsizeList = {"小字号", "标准字号", "大字号", "超大字号"};
    private TextView pushTextTip;

    /**
     * 通知上级页面登出信号，刷新页面
     */
    private void notifyLogout() {
        // The intent names the main activity class and goes back with result code 104 so the
        // calling page can refresh after logout; finish closes settings right away.
        Intent intent = new Intent();
        intent.setClassName(this, "com.sohu.mobile.main.MainActivity");
        setResult(104, intent);
        finish();
    }

    /**
     * Turns a shown dialog into a full-width bottom sheet; a null view keeps the current content
     * and only changes the layout.
     */
    private void setBottomDialog(AlertDialog dialog, View view) {
        Window window = dialog.getWindow();
        if (window != null) {
            if (view != null) {
                window.setContentView(view);
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values, and gravity 80 is
            // Gravity.BOTTOM.
            layoutParams.width = -1;
            layoutParams.height = -2;
            window.setGravity(80);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setAttributes(layoutParams);
        }
    }

    private void showThemeChangeDialog() {
        View view = getLayoutInflater().inflate(R.layout.picture_pickup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.bottomDialog);
        themeChangeDialog = builder.create();
        // The dialog is shown before its content is replaced, since AlertDialog installs its own
        // content when it is created during show and would overwrite a view set earlier.
        themeChangeDialog.show();
        setBottomDialog(themeChangeDialog, view);
        // The picture-picker layout is reused: its gallery button becomes the day option and its
        // camera button the night option, and onClick handles them under those ids.
        TextView pickupFromGallery = (TextView) view.findViewById(R.id.pickup_from_gallery);
        pickupFromGallery.setText(THEME_TXT_DAY);
        pickupFromGallery.setOnClickListener(this);
        TextView pickupFromCamera = (TextView) view.findViewById(R.id.pickup_from_camera);
        pickupFromCamera.setText(THEME_TXT_NIGHT);
        pickupFromCamera.setOnClickListener(this);
        TextView cancle = (TextView) view.findViewById(R.id.pickup_cancel);
        cancle.setOnClickListener(this);
    }

    /**
     * Sends event 8748 with the inherited currentBury; passing true gives {"theme-mode":"dark"},
     * false gives {"theme-mode":"light"}.
     */
    private void themeChangeBury(boolean isDayNightMode) {
        JSONObject object = new JSONObject();
        String dnmWords = isDayNightMode ? "dark" : "light";
        try {
            object.put("theme-mode", dnmWords);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8748", currentBury, object.toString());
    }

    @Override
    public void logoutSucceeded() {
        // The session id is refreshed before leaving so the next requests do not reuse the
        // logged-out session.
        SessionManager.getInstance().refreshSessionId();
        notifyLogout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FONT_SIZE) {
            // With no stored value the default 1 shows "标准字号".
            tv_font_size.setText(fontsizeList[SPUtils.getInt2("font_size", 1)]);
        } else if (requestCode == REQUEST_CODE_ACCOUNT_SECURITY) {
            // Only result code 100 counts as an account ending; 100 is also the value
            // WrittenOffActivity sets after its confirm dialog. Any other code leaves settings
            // open.
            if (resultCode == 100) {
                SessionManager.getInstance().refreshSessionId();
                notifyLogout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Event 8152 is sent with type 1 when a newer version exists and a download URL is
        // configured, and with type 0 when none exists; a newer version with an empty URL sends
        // nothing and shows no toast.
        if (id == R.id.settings_detail_version_update) {
// 版本更新
            String dlUrl = DataStoreUtil.instance.getString("config_url", "");
            BuryPointBean bury = new BuryPointBean();
            bury.spm = SPMUtils.buildSpm("setting", "0", "0");
            JSONObject extraObj = new JSONObject();
            boolean isAvailable = DownLoadApkUtil.INSTANCE.isNewVersionAvailable(this);
            if (isAvailable) {
                if (dlUrl != null && !dlUrl.isEmpty()) {
                    try {
                        extraObj.put("type", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SHEvent.sendActionEventSimple("8152", bury, extraObj.toString());
                    // A fast repeat tap gets the same toast but does not start a second download.
                    if (!CommonUtils.isFastClick()) {
                        ToastUtil.showToast("正在下载最新版本");
                        DownLoadApkUtil.INSTANCE.downLoadApk(this, ProcessLifecycleOwner.get(), dlUrl);
                    } else {
                        ToastUtil.showToast("正在下载最新版本");
                    }
                }
            } else {
                try {
                    extraObj.put("type", 0);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                SHEvent.sendActionEventSimple("8152", bury, extraObj.toString());
                ToastUtil.showToast("已经是最新版本");
            }
        } else if (id == R.id.settings_detail_logout) {
// 登出
            SHPushTask.push(getApplicationContext());
            presenter.logout();
            SHMUserInfoUtils.clearUserInfo();
            SHEvent.sendActionEventSimple("8144",
                    getBuryWithCD("fun-list", "4"), "");
            mLogout.setEnabled(false);
        } else if (id == R.id.settings_cancellation) {
//      注销
            Actions.build("sohu://com.sohu.mobile/account/settings").withContext(this).navigation();
        } else if (id == R.id.settings_bind_phone) {
// 给手机号点击，会走注销流程
            presenter.cancelAccount();

        } else if (id == R.id.settings_feedback) {
// 意见反馈
            startActivity(new Intent(this, com.sohu.usercenter.view.activity.FeedbackActivity.class), "fun-list1", "9");
        } else if (id == R.id.settings_detail_written_off) {
// 账号与安全
            startActivityForResult(new Intent(this, AccountSecurityActivity.class), REQUEST_CODE_ACCOUNT_SECURITY);
        } else if (id == R.id.settings_detail_about_us) {
// 关于我们
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.debug_hybird) {
// debug hybird
            startActivity(new Intent(this, EditHybirdUrlActiviry.class));
        } else if (id == R.id.settings_detail_theme_change) {
// 夜间模式
            showThemeChangeDialog();
        } else if (id == R.id.settings_font_size) {
// 字体大小
            startActivityForResult(new Intent(this, FontSizeActivity.class), REQUEST_CODE_FONT_SIZE);
        } else if (id == R.id.pickup_from_gallery) {
// 日间模式
            if (themeChangeDialog != null && themeChangeDialog.isShowing()) {
                themeChangeDialog.dismiss();
            }
            // Night mode is switched only when it differs from the current mode, but the label and
            // the analytics event are updated even when the user picks the mode already in use.
            if (NightManager.getInstance().isNightMode()) {
// 如果是夜晚模式，切换成日间模式
                NightManager.getInstance().setNightMode(false);
            }
            if (themeResult != null) {
                themeResult.setText(THEME_TXT_DAY);
            }
            themeChangeBury(false);
        } else if (id == R.id.pickup_from_camera) {
// 夜间模式
            if (themeChangeDialog != null && themeChangeDialog.isShowing()) {
                themeChangeDialog.dismiss();
            }
            if (!NightManager.getInstance().isNightMode()) {
                NightManager.getInstance().setNightMode(true);
            }
            if (themeResult != null) {
                themeResult.setText(THEME_TXT_NIGHT);
            }
            themeChangeBury(true);
        } else if (id == R.id.pickup_cancel) {
            if (themeChangeDialog != null && themeChangeDialog.isShowing()) {
                themeChangeDialog.dismiss();
            }
        } else if (id == R.id.settings_privacy_safe) {
// 隐私与安全
            startActivity(new Intent(this, PrivacyAndSafeActivity.class));
        } else if (id == R.id.debug_make_data) {
// 数据造假工具箱
            Intent intent = new Intent(this, MakeFakeDataActivity.class);
            startActivity(intent);
        } else if (id == R.id.debug_setting) {
            EnvUtil.INSTANCE.showSwitchDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_detail);
        setSwipeBackEnable(true);
        // Sets the inherited page key so analytics from this screen use "setting".
        SPM_B = "setting";

        View mTheme = findViewById(R.id.settings_detail_theme_change);
        // Rows share item layouts, so each row's left and right text views are found inside the
        // row, not in the activity.
        TextView themeChange = (TextView) mTheme.findViewById(R.id.profile_edit_item_left);
        View mPrivacySafe = findViewById(R.id.settings_privacy_safe);
        mPrivacySafe.setOnClickListener(this);
        themeResult = (TextView) mTheme.findViewById(R.id.profile_edit_item_right);
        if (NightManager.getInstance().isNightMode()) {
            themeResult.setText("夜间模式");
        } else {
            themeResult.setText("日间模式");
        }
        themeChange.setText("昼夜模式");
        mTheme.setOnClickListener(this);

        RelativeLayout mFontSize = (RelativeLayout) findViewById(R.id.settings_font_size);
        tv_font_size = (TextView) findViewById(R.id.tv_font_size);
        mFontSize.setOnClickListener(this);
        // Same lookup as in onActivityResult, so a stored value outside 0..3 fails here on open.
        tv_font_size.setText(fontsizeList[SPUtils.getInt2("font_size", 1)]);

        View mCancellation = findViewById(R.id.settings_cancellation);
        mCancellation.setOnClickListener(this);
        // 未登录时不显示注销
        if (!SHMUserInfoUtils.isLogin()) {
            findViewById(R.id.settings_cancellation_bottom_line).setVisibility(View.GONE);
            mCancellation.setVisibility(View.GONE);
        }

        View mBindPhone = findViewById(R.id.settings_bind_phone);
        phoneBindTv = (TextView) mBindPhone.findViewById(R.id.bind_phone_item_right);
        mBindPhone.setOnClickListener(this);

        View mFeedback = findViewById(R.id.settings_feedback);
        mFeedback.setOnClickListener(this);
        // 未登录时不显示绑定手机
        if (!SHMUserInfoUtils.isLogin()) {
            findViewById(R.id.settings_bind_phone_bottom_line).setVisibility(View.GONE);
            mBindPhone.setVisibility(View.GONE);
        } else {
            findViewById(R.id.settings_bind_phone_bottom_line).setVisibility(View.VISIBLE);
            mBindPhone.setVisibility(View.VISIBLE);
        }

        View mUpDate =  findViewById(R.id.settings_detail_version_update);
        TextView tvUpgrade = (TextView) mUpDate.findViewById(R.id.uc_settings_left);
        TextView viewUpgrade = (TextView) mUpDate.findViewById(R.id.uc_settings_right_icon);
        // The update badge reflects the version check made when the screen opens; it is not
        // refreshed later while the screen stays open.
        boolean isAvailable = DownLoadApkUtil.INSTANCE.isNewVersionAvailable(this);
        if (isAvailable) {
            viewUpgrade.setVisibility(View.VISIBLE);
        } else {
            viewUpgrade.setVisibility(View.GONE);
        }
        tvUpgrade.setText("版本更新");

        View mWrittenOff = findViewById(R.id.settings_detail_written_off);
        TextView tvWrittenOff = (TextView) mWrittenOff.findViewById(R.id.uc_settings_left);
        tvWrittenOff.setText("账号与安全");

        View mAboutUs = findViewById(R.id.settings_detail_about_us);
        TextView tvAboutUs = (TextView) mAboutUs.findViewById(R.id.uc_settings_left);
        tvAboutUs.setText("关于我们");

        View mHybird = findViewById(R.id.debug_hybird);
        // The hybrid debug row is shown only in the Test environment.
        if (EnvUtil.INSTANCE.currentEnv() == EnvState.Test) {
            mHybird.setVisibility(View.VISIBLE);
        } else {
            mHybird.setVisibility(View.GONE);
        }
        TextView tvHybird = (TextView)mHybird.findViewById(R.id.uc_settings_left);
        tvHybird.setText("debug_hybird");

        // 数据造假工具箱隐藏
        View mMakeData = findViewById(R.id.debug_make_data);
        // The fake data row stays hidden, so its click listener below is never reached through the
        // screen.
        mMakeData.setVisibility(View.GONE);

        setTitle("设置");
        addBackBtn();
        mUpDate.setOnClickListener(this);
        mLogout = (TextView) findViewById(R.id.settings_detail_logout);
        mLogout.setOnClickListener(this);
        mWrittenOff.setOnClickListener(this);
        mAboutUs.setOnClickListener(this);
        mHybird.setOnClickListener(this);
        mMakeData.setOnClickListener(this);

        initStatusBar();
        View view = findViewById(R.id.ll_logout);
        // 未登录时不显示登出
        if (!SHMUserInfoUtils.isLogin()) {
            view.setVisibility(View.GONE);
        }
        // The presenter is created after all views are found, which onResume relies on when it
        // calls bindPhone and updatePhone writes to phoneBindTv.
        presenter = new SettingPresenter(this, this);
        pushTextTip = (TextView) findViewById(R.id.settings_detail_push_tip);
        // 点击推送提示打开切换服务器对话框
        pushTextTip.setOnClickListener(v -> EnvUtil.INSTANCE.showSwitchDialog(this));

        View mSwitchServer = findViewById(R.id.debug_setting);
        TextView mSethitchTv = (TextView) mSwitchServer.findViewById(R.id.uc_settings_left);
        mSethitchTv.setText("切换服务器");
        mSwitchServer.setOnClickListener(this);
        mSwitchServer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the phone row is refreshed after returning from other screens.
        presenter.bindPhone();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void themeChangeCallback() {
        super.themeChangeCallback();
    }


    @Override
    public void updatePhone(String phone) {
        // Presenter callback; phoneBindTv is set in onCreate, so this must not arrive before
        // onCreate has run.
        phoneBindTv.setText(phone);
    }


}
