/*
 * Shows one followed post through the focus-feed list adapter and asks a FocusDetailPresenter for
 * that post by its essay id. Toasts report whether saving a picture worked, and a failed post
 * request changes nothing on screen.
 */
package com.sohu.mainpage.activity;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.sohu.mainpage.Presenter.FocusDetailPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.WatchFocusGraphicWordAdapter;
import com.sohu.mainpage.contract.FocusDetailContract;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Detail of one followed post, opened from a focus list row: shows the post handed in as
 * "watchFocusGraphicWordBean" at once and replaces it with the full post when it arrives.
 */
public class FocusDetailActivity extends BaseActivity implements FocusDetailContract.IFocusDetailView {
    private WatchFocusGraphicWordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_detail);
        WatchFocusGraphicWordBean bean = getIntent().getParcelableExtra("watchFocusGraphicWordBean");
        // Page type passed to the adapter; 0 when the extra is missing.
        int pageType = getIntent().getIntExtra("watchFocusPageType", 0);
        RecyclerView list = findViewById(R.id.focus_detail_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchFocusGraphicWordAdapter(this, pageType, null, currentBury, PV_ID);
        list.setAdapter(adapter);
        // Without a bean the list stays empty and no request is made.
        if (bean != null) {
            // The one-item list is copied into an ArrayList, so the adapter gets a mutable list
            // rather than the fixed singleton.
            adapter.refreshDate(new ArrayList<>(Collections.singletonList(bean)));
            new FocusDetailPresenter(this, PV_ID).requestFocusEssay(String.valueOf(bean.getEssayId()));
        }
    }

    @Override
    public void onRequestFocusEssaySucceed(WatchFocusGraphicWordBean graphicWordBean) {
        // An essay id of 0 is treated as an empty reply and ignored, leaving the post from the
        // intent on screen.
        if (graphicWordBean != null && graphicWordBean.getEssayId() != 0) {
            adapter.refreshDate(new ArrayList<>(Collections.singletonList(graphicWordBean)));
        }
    }

    @Override
    public void onRequestFocusEssayFailure() {
    }

    @Override
    public void onSavePictureSucceed(String path) {
        ToastUtil.showToastRes(R.string.pic_save_success);
    }

    @Override
    public void onSavePictureFailure() {
        ToastUtil.showToastRes(R.string.pic_save_fail);
    }

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }
}
