/*
 * Ties a seek bar to the stored font level. The starting position is read from SPUtils, and each
 * change saves the level, resizes a sample text and posts a FontSizeEvent on the default EventBus.
 */
package com.sohu.usercenter.view.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.core.umshare.FontSizeEvent;
import com.core.utils.SPUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.util.UIFontUtil;
import com.sohu.usercenter.databinding.ActivityFontSizeBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 字体大小：滑块的档位存入 "font_size"（0-3），并广播给正在阅读的页面
 */
public class FontSizeActivity extends BaseActivity {

    private ActivityFontSizeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFontSizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSwipeBackEnable(true);
        setTitle("字体大小");
        addBackBtn();
        // Level 1 is used when nothing has been stored yet.
        int level = SPUtils.getInt2("font_size", 1);
        // Set before the listener is attached, so opening the page saves nothing and posts no
        // event.
        binding.seekBar.setProgress(level);
        showSample(level);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every change during a drag, so one drag can save and post several
                // times.
                SPUtils.put2("font_size", progress);
                showSample(progress);
                FontSizeEvent fontSizeEvent = new FontSizeEvent();
                fontSizeEvent.fontSize = progress;
                EventBus.getDefault().post(fontSizeEvent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        initStatusBar();
    }

    private void showSample(int level) {
        // The sample starts at 16sp and is scaled by UIFontUtil's factor for the level.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * UIFontUtil.getFontScale(2, level));
    }
}
