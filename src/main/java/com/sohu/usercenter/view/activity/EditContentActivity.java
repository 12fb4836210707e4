/*
 * Fills an input with the name extra, keeps it to at most MAX_LENGTH characters while a counter
 * shows the current length, and on save returns the text together with the edit type the page was
 * opened with.
 */
package com.sohu.usercenter.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.sohu.usercenter.R;
import com.sohu.usercenter.databinding.UserNameEditBinding;

/**
 * 编辑昵称：最多15个字，保存时把 editType 与 content 交回资料编辑页
 */
public class EditContentActivity extends BaseActivity {

    private static final int MAX_LENGTH = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserNameEditBinding binding = UserNameEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("编辑昵称");
        addBackBtn();
        // Read once and returned unchanged so the caller can tell which field was edited; it is 0
        // when the extra is missing.
        int editType = getIntent().getIntExtra(ProfileEditActivity.EDIT_TYPE, 0);
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting 20 characters cuts the text to the first 15 and moves the
                // cursor to the end; setText calls this watcher again, which then sees 15 and
                // stops.
                if (s.length() > MAX_LENGTH) {
                    binding.inputText.setText(s.toString().substring(0, MAX_LENGTH));
                    binding.inputText.setSelection(MAX_LENGTH);
                    ToastUtil.showToast("字数已达上限");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the truncating setText, so the counter then
                // reads 15/15.
                binding.countText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Set after the watcher is attached, so an over-long incoming name is cut and counted as
        // well; a null extra leaves the field empty and the counter at 0/15.
        binding.inputText.setText(getIntent().getStringExtra("name"));
        binding.clearButton.setOnClickListener(v -> binding.inputText.setText(""));
        TextView save = findViewById(R.id.header_right_text_btn);
        save.setText("保存");
        save.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(ProfileEditActivity.EDIT_TYPE, editType);
            result.putExtra("content", binding.inputText.getText().toString());
            setResult(RESULT_OK, result);
            finish();
        });
        initStatusBar();
    }
}
