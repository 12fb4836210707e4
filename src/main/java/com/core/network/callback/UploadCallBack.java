/*
 * Reports upload progress as the uploaded size, the total size and a completion flag.
 */
package com.core.network.callback;

public interface UploadCallBack {

    void onResponseProgress(long uploadSize, long total, boolean isCompleted);
}
