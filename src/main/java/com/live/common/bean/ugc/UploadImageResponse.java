/*
 * Result of an image upload: its type and url, plus its size, width and height as ints.
 */
package com.live.common.bean.ugc;

public class UploadImageResponse {
    public String type;
    public String url;
    public int size;
    public int width;
    public int height;
}
