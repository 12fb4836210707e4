/*
 * Action service for the open-share path. After injection it copies all its @Extra fields into an
 * intent for FakeTopicContainerActivity and starts that screen from the calling Activity. Fields
 * that have initial values keep them when the matching extra is absent.
 */
package com.live.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;

@Action(path = "sohu://com.sohu.mobile/common/openShare")
public class TopicPosterAction extends AbsService {

    @Extra
    public String imageUrl;

    @Extra
    public String base64topicId;

    @Extra
    public String topicId;

    @Extra
    public String authorId;

    @Extra
    public String authorName;

    @Extra
    public String authorIcon;

    @Extra
    public String desc;

    @Extra
    public String newsId;

    @Extra
    public String listString;

    @Extra
    public String title;

    @Extra
    public String descSeo;

    @Extra
    public int sourceFrom;

    @Extra
    public int isIndividual = 0;

    @Extra
    public int shareType = 0;

    @Extra
    public String shareURL = "";


    private final static String TAG = "TopicPosterAction";

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);
        // Only an Activity can start the poster screen; with any other context, or null, serve
        // returns before starting anything.
        Activity topicActivity = context instanceof Activity ? (Activity) context : null;
        // Logs before the context check, so the list string is logged even when nothing is
        // started.
        Log.e(TAG, "serve: " + listString);
        if (topicActivity == null) {
            return;
        }
        // Intent keys match field names except that listString goes out as "list" and shareURL as
        // "shareUrl"; the receiving screen reads these keys.
        Intent intent = new Intent(topicActivity, FakeTopicContainerActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("list", listString);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("topicId", topicId);
        intent.putExtra("base64topicId", base64topicId);
        intent.putExtra("descSeo", descSeo);
        intent.putExtra("authorIcon", authorIcon);
        intent.putExtra("authorId", authorId);
        intent.putExtra("authorName", authorName);
        intent.putExtra("newsId", newsId);
        // The int fields are put as int extras, not strings.
        intent.putExtra("sourceFrom", sourceFrom);
        intent.putExtra("isIndividual", isIndividual);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareUrl", shareURL);
        // Started from the Activity itself, so no new-task flag is needed.
        topicActivity.startActivity(intent);
    }
}
