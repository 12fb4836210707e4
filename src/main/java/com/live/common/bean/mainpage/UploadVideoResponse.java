/*
 * Holds one public long id, which stays 0 until assigned.
 */
package com.live.common.bean.mainpage;

public class UploadVideoResponse {
    public long id;
}
