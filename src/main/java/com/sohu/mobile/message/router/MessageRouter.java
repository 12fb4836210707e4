package com.sohu.mobile.message.router;

import android.content.Context;
import android.text.TextUtils;

import com.live.common.util.ContentIdUtils;
import com.live.common.util.UrlUtils;
import com.sohu.action_core.Actions;
import com.sohu.action_core.Postcard;

/**
 * Opens the screen that a push points to: a route as it is, a video or an article by its ids, any
 * other web page in the H5 page. The screens read "fromPush" to report the open.
 */
public class MessageRouter {

    public static void routePush(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Postcard postcard;
        if (!url.startsWith("http")) {
            postcard = Actions.build(url);
        } else if (url.contains("video=1")) {
            postcard = Actions.build("sohu://com.sohu.mobile/video/video_detail_page")
                    .withString("mpId", UrlUtils.extractId(url))
                    .withString("authorId", UrlUtils.extractPhotoId(url));
        } else if ("article".equals(UrlUtils.getUrlType(url))) {
            postcard = Actions.build("sohu://com.sohu.mobile/news/article_page")
                    .withString("WEB_URL", url)
                    .withString("articleId", ContentIdUtils.extractArticleId(url))
                    .withString("authorId", ContentIdUtils.extractId(url))
                    .withString("type", "article");
        } else {
            postcard = Actions.build("sohu://com.sohu.mobile/news/h5")
                    .withString("WEB_URL", url)
                    .withString("type", UrlUtils.getUrlType(url));
        }
        postcard.withBoolean("fromPush", true).withContext(context).navigationWithoutResult();
    }
}
