/*
 * Saves a focus topic picture: savePicture passes its arguments straight to saveFocusPicture. That
 * method makes sure the media folder exists and downloads the url into a file named by the current
 * time in milliseconds. On completion it copies the file into the gallery and then reports to the
 * optional callback.
 */
package com.sohu.mainpage.Model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.DownloadCallBack;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.BitmapUtil;
import com.sohu.mainpage.contract.FocusTopicHomeContract;

import java.io.File;

public class FocusTopicHomeModel implements FocusTopicHomeContract.IFocusTopicHomeModel {

    @Override
    public void savePicture(LifecycleOwner owner, Context context, String url, FocusTopicHomeContract.SavePictureCallBack savePictureCallBack) {
        // 本地存储图片
        saveFocusPicture(owner, context, url, savePictureCallBack);
    }

    /**
     * 下载图片
     */
    public void saveFocusPicture(LifecycleOwner owner, final Context context, final String savePicUrl, final FocusTopicHomeContract.SavePictureCallBack savePictureCallBack) {
        // The media folder lives in the app's private files directory and is created if absent so
        // the download has a place to write.
        File file = new File(context.getFilesDir(), "media");

        if (!file.exists()) {
            file.mkdir();
        }

        final String fileName = "media_" + System.currentTimeMillis();

        NetworkClient.newDownload(savePicUrl, new File(file, fileName)).download(owner, new DownloadCallBack<File>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress) {

            }

            @Override
            public void onComplete(File data) {
                BitmapUtil.INSTANCE.saveFileToGallery(data, context.getContentResolver());

                if (savePictureCallBack != null) {
                    // Success reports a fixed message string, not the file path.
                    savePictureCallBack.onSucceed("保存成功");
                }
            }

            @Override
            public void onError(BaseException e) {
                // Failure gives the callback no error detail.
                if (savePictureCallBack != null) {
                    savePictureCallBack.onFailure();
                }
            }
        });
    }

}
