/*
 * Envelope of the album detail reply: a status code, its message and the album data.
 */
package com.live.common.bean.mainpage.response;

import com.live.common.bean.Album.AlbumData;

/**
 * Response of album/detail.
 */
public class AlbumResponse {
    public int code;
    public String msg;
    public AlbumData data;
}
