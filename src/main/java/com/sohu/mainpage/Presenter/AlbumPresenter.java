/*
 * Connects the album screen to AlbumModel. Album, recommendation and image-download requests from
 * the view are passed to the model, with this presenter given as the callback target. The model's
 * results come back through the succeeded and failed methods, which hand them straight to the
 * view.
 */
package com.sohu.mainpage.Presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.live.common.bean.Album.AlbumData;
import com.live.common.bean.Album.AlbumNominate;
import com.sohu.mainpage.Model.AlbumModel;
import com.sohu.mainpage.contract.AlbumContract;

import java.util.List;

public class AlbumPresenter implements AlbumContract.IAlbumPresenter {
    /**
     * Final and set once in the constructor; every result method below forwards to it without a
     * null check.
     */
    private final AlbumContract.IAlbumView albumView;

    private AlbumModel albumModel;

    public AlbumPresenter(AlbumContract.IAlbumView albumView, String pvId) {
        this.albumView = albumView;
        // The pvId goes only to the model; the presenter keeps no copy of it.
        albumModel = new AlbumModel(pvId);
    }

    /**
     * 图册
     * @param lifecycleOwner
     * @param albumId
     * @param homePageId
     */
    @Override
    public void getAlbum(LifecycleOwner lifecycleOwner, String albumId, String homePageId) {
        albumModel.loadAlbum(lifecycleOwner, this, albumId, homePageId);
    }

    /**
     * 图集相关
     * @param tagId
     * @param currentPage
     * @param pageSize
     */
    @Override
    public void getAlbumNominate(String tagId, String currentPage, String pageSize) {
        // Unlike getAlbum, this reads the lifecycle owner from the view instead of taking it from
        // the caller.
        albumModel.getAlbumNominate(albumView.getLifeCycleOwner(), this , tagId, currentPage, pageSize);
    }

    @Override
    public void downloadImage(LifecycleOwner lifecycleOwner, Context context, String imgUrl) {
        albumModel.downloadImage(lifecycleOwner, context, imgUrl);
    }


    @Override
    public void albumSucceeded(AlbumData data) {
        albumView.getData(data);
    }

    @Override
    public void albumFailed(BaseException e) {
        albumView.showFailed();
    }

    @Override
    public void albumNominateSucceeded(List<AlbumNominate> list) {
        albumView.getNominateData(list);
    }

    @Override
    public void albumNominateFailed(BaseException e) {
        albumView.getNominateFialed(e);
    }
}
