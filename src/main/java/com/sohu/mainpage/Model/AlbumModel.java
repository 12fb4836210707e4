/*
 * Performs the network work of the album screen. loadAlbum fetches album detail and
 * getAlbumNominate posts a block-data request for recommendations; both report back through the
 * AlbumContract presenter's succeeded or failed methods. downloadImage saves a picture into the
 * app's media folder, copies it to the gallery and shows a toast. The pvId given to the
 * constructor is sent as a header, and recommendation items are mapped into at most six
 * AlbumNominate objects.
 */
package com.sohu.mainpage.Model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.core.network.callback.DownloadCallBack;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.network.newer.net.NetworkClient;
import com.core.utils.AppInfoUtils;
import com.core.utils.BitmapUtil;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.BaseModel;
import com.live.common.bean.Album.AlbumNominate;
import com.live.common.bean.OdinResponse;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.mainpage.response.AlbumResponse;
import com.live.common.constant.NetworkConsts;
import com.live.common.util.CommonUtils;
import com.live.common.util.SUVUtils;
import com.sohu.mainpage.R;
import com.sohu.mainpage.contract.AlbumContract;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumModel extends BaseModel {

    /**
     * PV_ID comes from BaseModel and is sent as the pvId header by both network methods here.
     */
    public AlbumModel(String pvId) {
        PV_ID = pvId;
    }

    /**
     * 下载图片
     */
    public void downloadImage(LifecycleOwner owner, Context context, String url) {
        // 本地存储图片
        File file = new File(context.getFilesDir(), "media");
        // The media folder must exist before the download writes a file into it.
        if (!file.exists()) {
            file.mkdir();
        }

        // The file name is built from the current time in milliseconds, so a later save gets a new
        // file.
        final String name = "media_" + System.currentTimeMillis();

        NetworkClient.newDownload(url, new File(file, name)).download(owner, new DownloadCallBack<File>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(long progress) {

            }

            @Override
            public void onComplete(File data) {
                // The toast is shown first, then the downloaded file is copied into the gallery
                // through the context's content resolver.
                ToastUtil.showToastRes(R.string.pic_save_success);
                BitmapUtil.INSTANCE.saveFileToGallery(data, context.getContentResolver());
            }

            @Override
            public void onError(BaseException e) {
                e.printStackTrace();
                ToastUtil.showToastRes(R.string.pic_save_fail);
            }
        });

    }

    /**
     * 获取相关推荐
     */
    public void getAlbumNominate(LifecycleOwner owner, final AlbumContract.IAlbumPresenter presenter, String mpId, String categoryId, String channelId) {
        // Fixed request values are mixed with the caller's article id and category id; requestId
        // is a fresh token on each call.
        Map<String, Object> mainContent = new HashMap<>();
        mainContent.put("secureScore", 100);
        mainContent.put("productType", "13");
        mainContent.put("productId", "7974");
        mainContent.put("page", "1");
        mainContent.put("size", "6");
        mainContent.put("articleId", mpId);
        mainContent.put("categoryId", categoryId);
        mainContent.put("spm", "smshwap.pic.pic-fd");
        mainContent.put("requestId", CommonUtils.generateToken());

        List<Map<String, Object>> resourceList = new ArrayList<>();
        Map<String, Object> resourceListMap = new HashMap<>();
        Map<String, Object> contextMap = new HashMap<>();
        // Example: channelId "12" and mpId "345" give "channelId_12--mpid_345".
        contextMap.put("mkey", "channelId_" + channelId + "--mpid_" + mpId);

        resourceListMap.put("tplCompKey", "resourceList");
        resourceListMap.put("content", mainContent);
        resourceListMap.put("context", contextMap);

        resourceList.add(resourceListMap);

        // The same mainContent map is sent both alone and inside resourceList, along with the
        // access token, suv and user agent headers.
        NetworkClient.newPost("/odin/api/blockdata")
                .withBaseUrl(NetworkConsts.ODIN_URL)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addHeader("pvId", PV_ID)
                .addHeader("suv", SUVUtils.getOrCreateSuv())
                .addHeader("User-Agent", AppInfoUtils.getUserAgent())
                .addParam("pvId", PV_ID)
                .addObjectParam("mainContent", mainContent)
                .addObjectParam("resourceList", resourceList)
                .execute(owner, OdinResponse.class, new RequestListener<OdinResponse>() {
                    @Override
                    public void onSuccess(OdinResponse response) {
                        // A null response, a non-zero code or missing data are all reported as one
                        // failure with a fixed message.
                        if (response == null || response.getCode() != 0 || response.getData() == null) {
                            presenter.albumNominateFailed(new BaseException("response = null || response.code != 0 || response.getData() == null"));
                        } else {
                            OdinResponse.ResourceListData resourceListData = response.getData().getResourceList();
                            if (resourceListData != null && resourceListData.getList() != null) {
                                presenter.albumNominateSucceeded(odinBeanToAlbumNominate(resourceListData.getList()));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull BaseException e) {
                        presenter.albumNominateFailed(e);
                    }
                });

    }

    /**
     * Maps at most six response items to AlbumNominate, in order, skipping null entries; a null or
     * empty input gives an empty list.
     */
    private List<AlbumNominate> odinBeanToAlbumNominate(List<OdinResponse.ResourceItem> resourceItems) {
        List<AlbumNominate> albumNominates = new ArrayList<>();

        if (resourceItems == null || resourceItems.isEmpty()) return albumNominates;

        // Example: ten items give six results; four items, one of them null, give three.
        for (int i = 0; i < Math.min(resourceItems.size(), 6); i++) {

            OdinResponse.ResourceItem resourceItem = resourceItems.get(i);
            if (resourceItem == null) continue;

            AlbumNominate anItem = new AlbumNominate();
            anItem.setResourceType(Integer.parseInt(resourceItem.getResourceType()));
            anItem.setAuthorId((int) resourceItem.getAuthorId());
            anItem.setAuthorName(resourceItem.getAuthorName());
            anItem.setAuthorPic(resourceItem.getAuthorCover());

            if (resourceItem.getCover() != null) {
                // An empty cover list gives an empty cover; a cover beginning with "//" has
                // "http:" put in front of it.
                String cover = resourceItem.getCover().isEmpty() ? "" : resourceItem.getCover().get(0);
                if (cover.startsWith("//")) {
                    cover = "http:" + cover;
                }
                anItem.setCover(cover);
            }

            anItem.setId((int) resourceItem.getId());
            anItem.setPersonalPage(resourceItem.getAuthorHomePage());
            anItem.setPublicTime(resourceItem.getPostTime());
            anItem.setTitle(resourceItem.getTitle());
            // The same title fills both the title and the mobile title.
            anItem.setMobileTitle(resourceItem.getTitle());
            anItem.setUrl(resourceItem.getUrl());
            anItem.setScm(resourceItem.getScm());

            // The whole cover list, not just the first entry, is stored as the images.
            anItem.setImages(resourceItem.getCover());

            albumNominates.add(anItem);
        }
        return albumNominates;
    }

    /**
     * 加载图集详情
     */
    public void loadAlbum(LifecycleOwner owner, final AlbumContract.IAlbumPresenter presenter, String mpId, String authorId) {
        // A GET on album detail keyed by article id and author id.
        NetworkClient.newGet("album/detail")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("mpId", mpId)
                .addParam("authorId", authorId)
                .addHeader("pvId", PV_ID)
                .execute(owner, AlbumResponse.class, new RequestListener<AlbumResponse>() {
                    @Override
                    public void onSuccess(AlbumResponse albumResponse) {
                        // A null response or null data is reported through albumFailed with a
                        // fixed message; otherwise only the data part goes to albumSucceeded.
                        if (albumResponse == null || albumResponse.data == null)
                            presenter.albumFailed(new BaseException("albumResponse != null && albumResponse.data != null"));
                        else
                            presenter.albumSucceeded(albumResponse.data);
                    }

                    @Override
                    public void onFailure(BaseException e) {
                        presenter.albumFailed(e);
                    }
                });

    }
}
