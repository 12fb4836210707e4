/*
 * Describes one image to show: its news id, image bean, position in the set, top offset, size and
 * a login flag.
 */
package com.live.common.bean.news;

import com.live.common.bean.Album.ImageBean;

public class ImageViewInfo {
    public String newsId;
    public ImageBean imageBean;//需要显示的图片
    public int position;//图片在组图中的位置
    public int top;//顶部坐标
    public int width;//宽
    public int height;//高
    public boolean needLogin = false;
}
