/*
 * Backs the focus detail screen. requestDetailData fetches a detail response for one essay.
 * savePicture downloads an image into the app's media folder, copies it into the gallery and then
 * tells the optional callback whether it worked. Both read their inputs from the arguments only
 * and keep no state between calls.
 */
package com.sohu.mainpage.Model;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.DownloadCallBack;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.BitmapUtil;
import com.live.common.bean.watchfocus.FocusDetailResponse;
import com.live.common.constant.NetworkConsts;
import com.sohu.mainpage.contract.FocusDetailContract;

import java.io.File;
import java.util.Map;

public class FocusModel implements FocusDetailContract.IFocusDetailModel {

    /**
     * 加载详情数据
     */
    @Override
    public void requestDetailData(LifecycleOwner owner, Map<String, String> params, RequestListener<FocusDetailResponse> requestListener) {

        // Returns without any callback when params or the listener is null.
        if (params == null || requestListener == null) {
            return;
        }

        // essayId is sent as a query parameter and pvId as a header; a missing key sends null.
        NetworkClient.newGet("focus/share/v1")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("essayId", params.get("essayId"))
                .addHeader("pvId", params.get("pvId"))
                .execute(owner, FocusDetailResponse.class, requestListener);
    }

    @Override
    public void savePicture(LifecycleOwner lifecycleOwner, final Context context, final String url, final FocusDetailContract.SavePictureCallBack callBack) {
        // Files go under media/ in the app's private files directory, named by the current time in
        // milliseconds.
        final String imagePath = context.getFilesDir().getAbsolutePath() + "/media/";
        final String name = "media_" + System.currentTimeMillis();
        NetworkClient.newDownload(url, new File(imagePath, name)).download(lifecycleOwner, new DownloadCallBack<File>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress) {

            }

            @Override
            public void onComplete(File data) {
                // The gallery copy is made before the callback is told of success.
                BitmapUtil.INSTANCE.saveFileToGallery(data, context.getContentResolver());
                if (callBack != null) {
                    callBack.onSucceed(imagePath);
                }
            }

            @Override
            public void onError(BaseException e) {
                // The exception detail is not passed on; the callback only learns that the save
                // failed.
                if (callBack != null) {
                    callBack.onFailure();
                }
            }
        });
    }
}
