/*
 * Binds one pager page's PhotoView and loading-state layout to its image URL, and shows or hides
 * that layout when a load fails or finishes.
 */
package com.live.common.bean.mainpage;

import android.view.View;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;

public class ImagePagerInfo {
    public PhotoView photoAlbum;
    public LinearLayout llLoadState;
    public String url;



    public ImagePagerInfo(PhotoView photoAlbum, LinearLayout llLoadState, String url) {
        this.photoAlbum = photoAlbum;
        this.llLoadState = llLoadState;
        this.url = url;
    }

    /**
     * Shows the state layout after a failed load; llLoadState must be non-null or this call
     * throws.
     */
    public void onException(){
        llLoadState.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the layout with GONE, so it takes no layout space once the image is ready.
     */
    public void onResourceReady(){
        llLoadState.setVisibility(View.GONE);
    }

}
