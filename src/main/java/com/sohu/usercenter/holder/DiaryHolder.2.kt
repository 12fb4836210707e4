package com.sohu.usercenter.holder

import android.content.Context
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONObject

fun trackDiaryEvent(
    context: Context?,
    jsonObject: JSONObject,
    event: String,
    spm: String,
    fromPage: String,
) {
    sendDiaryBury(context, jsonObject, event, spm, fromPage)
}

fun openBlogEditor(blogId: String) {
    navigateToCreateBlog(blogId)
}

private fun sendDiaryBury(
    context: Context?,
    jsonObject: JSONObject,
    event: String,
    spm: String,
    fromPage: String,
) {
    // The cast makes the context a precondition: a null or non-BaseActivity context throws before
    // any event is sent.
    val activity = context as BaseActivity
    // Runs before the branch so the fragment bury is set whichever bean the event is built from.
    activity.setFragmentBury(spm, fromPage)
    if (context is PersonalZoneActivity) {
        // Inside the personal zone the activity's current bury is copied with the given spm and
        // fromPage.
        SHEvent.sendActionEventSimple(
            event,
            BuryUtils.copyBeanWithSpm(activity.currentBury, spm, fromPage),
            jsonObject.toString(),
        )
    } else {
        // Outside the personal zone the event is attributed to the "my" page
        SHEvent.sendActionEventSimple(
            event,
            BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0", "0", ""), spm, fromPage),
            jsonObject.toString(),
        )
    }
}

private fun navigateToCreateBlog(blogId: String) {
    // The access token and user id are read at navigation time, so they reflect the current login
    // state.
    Actions.build("sohu://com.telvira.publish_blog/create_content")
        .withString("blogId", blogId)
        .withString("token", SHMUserInfoUtils.getAccessToken())
        .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
        .navigationWithoutResult()
}
