/*
 * Shows a single row that opens WrittenOffActivity for a result. Only the matching request code
 * together with result 100 is forwarded, and the page then closes so the result travels on to
 * whoever started it.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.live.common.basemodule.activity.BaseActivity;
import com.sohu.usercenter.databinding.ActivityAccountSecurityBinding;

/**
 * 账号与安全：进入注销账号页，注销成功（结果码 100）时把结果交给设置页
 */
public class AccountSecurityActivity extends BaseActivity {

    /**
     * Used only to recognise the reply from WrittenOffActivity in onActivityResult.
     */
    private static final int REQUEST_CODE_WRITTEN_OFF = 0x01;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, a cancel included, leaves this page open.
        if (requestCode == REQUEST_CODE_WRITTEN_OFF && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccountSecurityBinding binding = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipeBackEnable(true);
        setTitle("账号与安全");
        addBackBtn();
        binding.accountSecurityWrittenOff.leftText.setText("注销账号");
        binding.accountSecurityWrittenOff.getRoot().setOnClickListener(v ->
                startActivityForResult(new Intent(this, WrittenOffActivity.class), REQUEST_CODE_WRITTEN_OFF));
        initStatusBar();
    }
}
