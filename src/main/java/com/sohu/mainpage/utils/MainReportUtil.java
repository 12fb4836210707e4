/*
 * Action service that sends home-page timing events chosen by the injected type extra. Type 0
 * reports time since the upgrade request, type 1 reports time since launchTime, and type 2 reports
 * first home-page display time and then feeds AppLaunchTimeUtil. Extras are injected before the
 * switch, so each field keeps its default when its extra is absent. Any other type does nothing.
 */
package com.sohu.mainpage.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.core.utils.AppUtils;
import com.live.common.util.CommonUtils;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.SPMUtils;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.json.JSONException;
import org.json.JSONObject;

@Action(path = "sohu://com.sohu.mobile/mainReport")
public class MainReportUtil extends AbsService {

    @Extra()
    public int type = 0;

    @Extra()
    public long launchTime = 0;

    @Extra()
    public int duration = 0;

    @Extra()
    public String pvId = "";

    @Extra()
    public boolean needReportState1 = true;

    @Extra()
    public boolean needReportState2 = true;

    @Override
    public void serve(@Nullable Context context) {
        Actions.inject(this);

        switch (type) {
            case 0:
                long timeStamp = System.currentTimeMillis();
                if (needReportState1) {
                    long requestUpgradeTime = timeStamp - AppUtils.upgradeRequestTime;
                    JSONObject timeObj1 = new JSONObject();
                    try {
                        timeObj1.put("time", requestUpgradeTime);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    BuryPointBean updateBean = new BuryPointBean();
                    updateBean.spm = SPMUtils.buildSpm("home", "0", "0");
                    SHEvent.sendActionEventSimple("9704", updateBean, timeObj1.toString());
                }
                // Stamped even when needReportState1 suppresses the event.
                AppUtils.upgradeReportTime = System.currentTimeMillis();
                break;

            case 1:

                // With the default launchTime of 0, this is the full epoch time in milliseconds,
                // which the under-5000 check drops. A launchTime 1000 ms before now gives 1000,
                // which is sent.
                long startTime = System.currentTimeMillis() - launchTime;


                JSONObject params = new JSONObject();
                try {
                    params.put("time", startTime);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BuryPointBean buryPointBean = BuryUtils.createBean("home", "0", "0", pvId);
                Log.e("TAG --- time", "reportLoadTimeEvent: " + startTime);
                if (startTime < 5000) {
                    SHEvent.sendActionEventSimple("9663", buryPointBean, params.toString());
                }
                break;

            case 2:
                // Only the first type-2 call while isFirstHomeShow is true sends these events. The
                // flag is cleared first, so an early return below still uses up the first show.
                if (AppUtils.isFirstHomeShow) {
                    AppUtils.isFirstHomeShow = false;
                    if (needReportState2) {
                        // A duration over 5000 returns from serve entirely. That skips not only
                        // this event but also the 8177 event, the HomePageShowTime update and the
                        // launch-time report below.
                        if (duration > 5000) {
                            return;
                        }
                        JSONObject timeObject = new JSONObject();
                        try {
                            timeObject.put("time", (long) duration);
                            timeObject.put("request_id", CommonUtils.generateToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BuryPointBean buryPointBean1 = new BuryPointBean();
                        buryPointBean1.spm = SPMUtils.buildSpm("home", "0", "0");
                        SHEvent.sendActionEventSimple("9705", buryPointBean1, timeObject.toString());
                    }


                    JSONObject json = new JSONObject();
                    // Time since AppUtils.launchStartTime, minus splashPassTime only when that is
                    // positive and smaller. For example, 4000 ms shown with 1500 ms of pass time
                    // reports 2500, while a pass time of 5000 is ignored and 4000 is reported.
                    long show_duration = System.currentTimeMillis() - AppUtils.launchStartTime;
                    // 播放启动页的开始时间的差值
                    long pass_time = 0;
                    if (AppUtils.splashPassTime > 0 && show_duration > AppUtils.splashPassTime) {
                        pass_time = AppUtils.splashPassTime;
                    }
                    long result_time = show_duration - pass_time;
                    try {
                        json.put("status", 1);
                        json.put("ani_duration", 0);
                        json.put("duration", result_time);
                        json.put("start_screen", AppUtils.startScreen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SHEvent.sendActionEventSimple("8177", BuryUtils.createBean("home", "0", "0", pvId), json.toString());
                }

                // Runs on every type-2 call that does not return early, not only the first.
                // recordAppLaunchTime reports only if AppLaunchTime and its other timestamps are
                // still set.
                AppLaunchTimeUtil.HomePageShowTime = System.currentTimeMillis();
                AppLaunchTimeUtil.recordAppLaunchTime(BuryUtils.createBean("home", "0", "0", pvId));

                break;
        }
    }

}
