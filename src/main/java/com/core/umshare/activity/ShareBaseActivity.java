package com.core.umshare.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.umeng.socialize.UMShareAPI;

/**
 * Base of every screen that can share: hands activity results back to the share SDK, whose
 * platform callbacks arrive through them.
 */
public class ShareBaseActivity extends AppCompatActivity {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, after super, so the share SDK picks out its own
        // request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
