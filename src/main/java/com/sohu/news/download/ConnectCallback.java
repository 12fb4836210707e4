/*
 * Callback pair that reports either an OkHttp Response or a failure with no details.
 */
package com.sohu.news.download;

import okhttp3.Response;

public interface ConnectCallback {

    public void onConnected(Response response);

    public void onConnectFailed();
}
