/*
 * Shared helpers for post list items: one reports an analytics action for a moment at a list
 * position, and the other opens the post-moment page for a content id. Each branches on whether
 * the context is a PersonalZoneActivity.
 */
package com.sohu.usercenter.holder;

import android.content.Context;

import com.live.common.bean.login.SHMUserInfoUtils;
import com.sohu.action_core.Actions;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.usercenter.view.activity.PersonalZoneActivity;

import org.json.JSONObject;

/**
 * desc:帖子holder公用函数
 */

public final class PostHolderKt {
    public static final void trackMomentEvent(Context context,JSONObject object,String sh1,int index){
        sendMomentEvent(context,object,sh1,index);
    }

    public static final void openPostMoment(Context context,String contentId){
        navigateToPostMoment(context,contentId);
    }

    /**
     * 事件处理
     */
    private static void sendMomentEvent(Context context,JSONObject object,String sh1, int index) {
        // The personal zone page supplies its current bury bean and other contexts get a new one.
        // Either copy gets "moment" and the index as text, so index 3 gives "3". object must be
        // non-null.
        if (context instanceof PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(((PersonalZoneActivity) context).currentBury, "moment", String.valueOf(index)), object.toString());
        } else {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0","0",""), "moment", String.valueOf(index)), object.toString());
        }
    }

    private static void navigateToPostMoment(Context context,String contentId) {
        // from stays 1 unless the caller is the personal zone page, which sends 2.
        int from = 1;
        if (context instanceof PersonalZoneActivity) {
            from = 2;
        }
        Actions.build("sohu://com.telvira.post_moment/post")
                .withString("momentId", contentId)
                .withString("token", SHMUserInfoUtils.getAccessToken())
                .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
                .withInt("from", from)
                .navigationWithoutResult();
    }
}
