/*
 * A debug page whose buttons read their text fields only when tapped and pass them on without any
 * check. Empty or malformed input therefore goes straight to recordBrowse, the H5 page or the
 * router.
 */
package com.sohu.usercenter.view.activity;

import android.os.Bundle;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.SUVUtils;
import com.sohu.action_core.Actions;
import com.sohu.usercenter.databinding.ActivityMakeFakeDataBinding;

/**
 * 数据造假工具箱（调试）：按文章id与作者id写一条浏览记录，打开H5或路由，显示本机suv
 */
public class MakeFakeDataActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMakeFakeDataBinding binding = ActivityMakeFakeDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("数据造假工具箱");
        addBackBtn();
        // Read once in onCreate and not refreshed afterwards.
        binding.suvUrl.setText(SUVUtils.getOrCreateSuv());
        // Records type 1 with the typed article and author ids exactly as entered.
        binding.btnSubmit.setOnClickListener(v -> BrowsingHistoryUtils.recordBrowse(1,
                binding.etArticleId.getText().toString(), binding.etAuthorId.getText().toString()));
        binding.btnToH5.setOnClickListener(v -> Actions.build("sohu://com.sohu.mobile/news/h5")
                .withContext(this)
                .withString("WEB_URL", binding.etH5Url.getText().toString())
                .navigationWithoutResult());
        // The typed text is used directly as the route path.
        binding.btnToAction.setOnClickListener(v -> Actions.build(binding.etActionUrl.getText().toString())
                .withContext(this)
                .navigationWithoutResult());
    }
}
