package com.sohu.mobile.model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.DownloadCallBack;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.BitmapUtil;
import com.live.common.bean.mainpage.MainTab;
import com.live.common.bean.mainpage.response.MainTabListResponse;
import com.live.common.bean.mainpage.response.PopUpVO;
import com.live.common.constant.NetworkConsts;
import com.live.common.manager.ImageManager;
import com.live.common.manager.UserManager;

import java.io.File;

/**
 * Requests of the main screen: the bottom tabs, the home pop-up and saving a picture.
 */
public class MainModel {

    /**
     * Stores the server's bottom tabs and fetches their icons; ImageManager tells the tab bar when
     * an icon is stored.
     */
    public void loadBottomTabs(LifecycleOwner owner, Context context, String sourceId) {
        NetworkClient.newGet("homepage/tabs")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addHeader("pvId", sourceId)
                .execute(owner, MainTabListResponse.class, new RequestListener<MainTabListResponse>() {
                    @Override
                    public void onSuccess(MainTabListResponse response) {
                        if (response == null || response.getData() == null || response.getData().getTabs() == null) {
                            return;
                        }
                        UserManager.getInstance().saveLocalTabList(response.getData().getTabs());
                        for (MainTab tab : response.getData().getTabs()) {
                            ImageManager.getInstance().downloadTabIcons(context, tab.getIconUp(), tab.getIconDown(), tab.getTitle());
                        }
                    }
                });
    }

    public void loadPopUp(LifecycleOwner owner, RequestListener<PopUpVO> listener, String enterChannel) {
        NetworkClient.newGet("cis/bp/config")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("spm", "smshwap.home.update-popup")
                .addHeader("pvId", enterChannel)
                .execute(owner, PopUpVO.class, listener);
    }

    /**
     * Downloads the picture at the given URL and puts it in the gallery.
     */
    public void savePicture(LifecycleOwner owner, Context context, String url, SavePictureCallBack callBack) {
        File dir = new File(context.getFilesDir(), "media");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File target = new File(dir, "media_" + System.currentTimeMillis());
        NetworkClient.newDownload(url, target).download(owner, new DownloadCallBack<File>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onComplete(File data) {
                BitmapUtil.INSTANCE.saveFileToGallery(data, context.getContentResolver());
                callBack.onSucceed(data.getAbsolutePath());
            }

            @Override
            public void onError(BaseException e) {
                callBack.onFailure();
            }
        });
    }
}
