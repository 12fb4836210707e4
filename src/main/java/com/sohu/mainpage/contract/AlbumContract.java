/*
 * Defines the view and presenter roles for the album screen. The presenter loads an album and its
 * recommended list, then passes each result or failure to its own succeeded or failed method. The
 * view receives the data or the failure.
 */
package com.sohu.mainpage.contract;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.core.network.exception.BaseException;
import com.live.common.bean.Album.AlbumData;
import com.live.common.bean.Album.AlbumNominate;
import com.live.common.mvp.view.LifeCycleView;

import java.util.List;

public class AlbumContract {
    public interface IAlbumView extends LifeCycleView {
        void getData(AlbumData data);
        void showFailed();
        void getNominateData(List<AlbumNominate> nominates);
        void getNominateFialed(BaseException exception);
    }

    /**
     * Holds both the request methods and the result methods that the load paths report to.
     */
    public interface IAlbumPresenter {
        void getAlbum(LifecycleOwner lifecycleOwner, String albumId, String selectColor);
        void albumSucceeded(AlbumData data);
        void albumFailed(BaseException exception);
        void downloadImage(LifecycleOwner lifecycleOwner, Context context, String url);
        /**
         * Page number and page size are passed as strings.
         */
        void getAlbumNominate(String currentPage, String pageSize, String albumId);
        void albumNominateSucceeded(List<AlbumNominate> nominates);
        void albumNominateFailed(BaseException exception);
    }
}
