/*
 * Helper for question list items that sends the moment action event for a list position, using a
 * bury bean chosen by context type. It also keeps a private routine that builds the post-moment
 * route.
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
 * desc:提问帖子holder公用函数
 */

public final class VisionAskHolderKt {
    public static final void trackMomentEvent(Context context,JSONObject object,String sh1,int index){
        sendMomentEvent(context,object,sh1,index);
    }

    /**
     * 事件处理
     */
    private static void sendMomentEvent(Context context,JSONObject object,String sh1, int index) {
        // object.toString() is the event payload, so object must be non-null. index becomes the
        // last spm part, so 0 gives "0".
        if (context instanceof PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(((PersonalZoneActivity) context).currentBury, "moment", String.valueOf(index)), object.toString());
        } else {
            SHEvent.sendActionEventSimple(sh1, BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0","0",""), "moment", String.valueOf(index)), object.toString());
        }
    }

    private static void navigateToPostMoment(Context context,String contentId) {
        int from = 1;
        if (context instanceof PersonalZoneActivity) {
            from = 2;
        }
        // Token and user id are read from SHMUserInfoUtils each time this runs rather than stored,
        // so the route reflects the login state at that moment.
        Actions.build("sohu://com.telvira.post_moment/post")
                .withString("momentId", contentId)
                .withString("token", SHMUserInfoUtils.getAccessToken())
                .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
                .withInt("from", from)
                .navigationWithoutResult();
    }
}
