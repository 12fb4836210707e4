/*
 * Shows the account settings page, which labels the signed-in row and opens the account
 * cancellation page for a result. When that page comes back with result code 100, this page passes
 * the same code to its own caller and closes. A cancellation result therefore travels up past this
 * page to whatever screen opened it.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.live.common.basemodule.activity.BaseActivity;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.usercenter.R;

/**
 * 账号设置页
 */
@Action(path = "sohu://com.sohu.mobile/account/settings")
public class AccountSettingsActivity extends BaseActivity {

    /**
     * 请求码：注销页面
     */
    private static final int REQUEST_CODE_WRITTEN_OFF = 0x01;

    /**
     * Only the cancellation request with result code 100 is handled. The code is forwarded
     * unchanged with setResult before finish, so the caller receives it; any other result leaves
     * this page open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //注销相关
        if (requestCode == REQUEST_CODE_WRITTEN_OFF && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        setSwipeBackEnable(true);
        initView();
    }

    private void initView() {
        setTitle("账号设置");
        addBackBtn();
        //账号已登录
        View accountLoginLayout = findViewById(R.id.account_has_login_layout);
        // The label is looked up inside the signed-in row's layout, not the whole page, and is
        // then set to the logged-in text.
        TextView tvLeftMenu = accountLoginLayout.findViewById(R.id.uc_settings_left);
        tvLeftMenu.setText("账号已登录");
        //注销永久账号
        View rlCancellationForever = findViewById(R.id.rl_cancellation_forever);
        rlCancellationForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result with REQUEST_CODE_WRITTEN_OFF, so onActivityResult can
                // recognise the reply from the cancellation page.
                Actions.build("sohu://com.sohu.mobile/user/cancellation").navigation(AccountSettingsActivity.this, REQUEST_CODE_WRITTEN_OFF);
            }
        });
    }
}
