package com.sohu.mobile.model;

/**
 * Result of saving a picture from the main screen's image viewer.
 */
public interface SavePictureCallBack {
    void onSucceed(String path);

    void onFailure();
}
