// Stand-in for the Umeng share SDK's image content: ShareAction hands on an image file; other images are not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public File file;

    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, byte[] data) {
    }

    public void setThumb(UMImage thumb) {
    }
}
