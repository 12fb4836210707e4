/*
 * Helper for answer list items that sends the moment action event at a list position, choosing its
 * bury bean by whether the context is a PersonalZoneActivity. A private routine also builds the
 * post-moment route with the current token, the user id and a source flag.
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
 * desc:回答帖子holder公用函数
 */

public final class VisionAnswerHolderKt {
    public static final void trackMomentEvent(Context context,JSONObject object,String sh1,int index){
        sendMomentEvent(context,object,sh1,index);
    }

    /**
     * 事件处理
     */
    private static void sendMomentEvent(Context context,JSONObject object,String sh1, int index) {
        // Inside the personal zone page its current bury bean is the base; elsewhere a new one is
        // built. Then "moment" and String.valueOf(index) are added to the spm.
        if (context instanceof PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(((PersonalZoneActivity) context).currentBury, "moment", String.valueOf(index)), object.toString());
        } else {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0","0",""), "moment", String.valueOf(index)), object.toString());
        }
    }

    private static void navigateToPostMoment(Context context,String contentId) {
        // 1 marks other contexts and 2 marks the personal zone page.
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
