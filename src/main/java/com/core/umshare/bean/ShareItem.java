package com.core.umshare.bean;

import android.graphics.Bitmap;

/**
 * What a share sheet shares: link, texts, images, the content it stands for and which entries the
 * sheet shows.
 */
public class ShareItem {

    /** Told when the sheet's screenshot entry is picked; 1 from an article sheet, 2 otherwise. */
    public interface ScreenShotCallback {
        void onScreenShot(int requestCode);
    }

    public String url;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String coverUrl;
    public String image;
    public Bitmap posterBitmap;

    public String contentId;
    public String contentType;

    public String authorId;
    public String authorName;
    public String authorIcon;
    public String accessToken;

    public boolean isVideo;
    public boolean needLogin;
    public boolean needSave;
    /**
     * All flags start false and the strings start null until the caller sets them.
     */
    public boolean isNeedShareCode;
    public boolean showAuthor;
    public boolean showCollect;
    public boolean showReport;
    public boolean showForward;
    public boolean showFontSize;
    public boolean showScreenShot;
    /** Tracking: whether "from" is reported, and whether the content is from a primary source. */
    public boolean reportFrom;
    public boolean primaryFrom;

    /**
     * Null until setScreenShotListener is called. Public, so it can also be assigned directly; the
     * setter stores the same reference.
     */
    public ScreenShotCallback screenShotCallback;

    public void setScreenShotListener(ScreenShotCallback callback) {
        this.screenShotCallback = callback;
    }
}
