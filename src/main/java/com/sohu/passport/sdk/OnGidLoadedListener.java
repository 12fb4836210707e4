/*
 * Listener that receives the gid string once it has been loaded.
 */
package com.sohu.passport.sdk;

/**
 * 获取gid
 */
public interface OnGidLoadedListener {
    void onGidLoaded(String gid);
}
