/*
 * Recognizes push-click intents, routes the user to the pushed URL, then sends a click analytics
 * event that describes it. dispatch is the public entry: an intent counts as a push when the
 * boolean extra EXTRA_IS_PUSH_INTENT is true or, failing that, when the string extra
 * KEY_IS_PUSH_INTENT equals "true"; any other intent is ignored. handlePush reads the URL and
 * texts from the extras, and reportClick builds a JSON payload with empty-string defaults and
 * sends it as event 8141.
 */
package com.sohu.mobile.push.base;

import android.content.Context;
import android.content.Intent;

import com.core.utils.LogPrintUtils;
import com.live.common.util.SUVUtils;
import com.live.common.util.UrlUtils;
import com.sohu.mobile.message.router.MessageRouter;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据的分发类
 */
public abstract class BasePushDispatcher {

    private void handlePush(Context context, Intent intent) {
        String newsUrl = intent.getStringExtra("EXTRA_PUSH_EXTRA_URL");
        try {
            // The URL arrives URL-encoded; if decoding throws, the raw value is kept and still
            // routed and reported.
            newsUrl = newsUrl == null ? null : URLDecoder.decode(newsUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MessageRouter.routePush(context, newsUrl);

        String title = intent.getStringExtra("EXTRA_PUSH_TITLE");
        String scm = intent.getStringExtra("EXTRA_PUSH_SCM");
        // Without a title, the decoded URL is reported as the title.
        if (title == null) {
            title = newsUrl;
        }
        String content = intent.getStringExtra("EXTRA_SUB_TITLE");
        reportClick(newsUrl, title, content, scm);
    }


    /**
     * news_id holds the decoded URL, not an id; contentId is derived from it by
     * UrlUtils.extractId.
     */
    private void reportClick(String news_id, String title, String content, String scm) {
        String url = news_id == null ? "" : news_id;
        title = title == null ? "" : title;
        content = content == null ? "" : content;
        scm = scm == null ? "" : scm;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("url", url);
            jsonObject.put("contentId", UrlUtils.extractId(news_id));
            jsonObject.put("suv", SUVUtils.getSuv());
            jsonObject.put("scm", scm);
            // ContentType is 2 for a URL containing video=1 and 1 for either article path pattern,
            // and it is left out otherwise; a URL with both video=1 and an article path gets 2
            // because the video check runs first.
            if (news_id != null) {
                if (news_id.contains("video=1")) {
                    jsonObject.put("ContentType", "2");
                } else if (news_id.contains("news.example/a/") || news_id.contains("m.news.example/ma/")) {
                    jsonObject.put("ContentType", "1");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogPrintUtils.logDebug("---推送点击------json---" + jsonObject.toString());
        BuryPointBean buryPointBean = new BuryPointBean();
        buryPointBean.spmC = "0";
        buryPointBean.spmB = "0";
        buryPointBean.spmD = "0";
        buryPointBean.spm = SPMUtils.buildSpm("0", "0", "0");
        SHEvent.sendActionEventSimple("8141", buryPointBean, jsonObject.toString());
    }

    public void dispatch(Context context, Intent intent) {
        boolean isPush = intent.getBooleanExtra("EXTRA_IS_PUSH_INTENT", false);
        if (isPush) {
            handlePush(context, intent);
        } else {
            if ("true".equals(intent.getStringExtra("KEY_IS_PUSH_INTENT"))) {
                handlePush(context, intent);
            }
        }

    }
}
