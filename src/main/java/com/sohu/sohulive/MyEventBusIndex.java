/*
 * Supplies EventBus with precomputed subscriber metadata so registration can skip scanning classes
 * by reflection. A static block fills one map from subscriber class to its info, and
 * getSubscriberInfo answers lookups from that map.
 */
package com.sohu.sohulive;

import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.basemodule.fragment.BaseFragment;
import com.live.common.constant.EventConsts;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        Map<Class<?>, SubscriberInfo> map = new HashMap<>();
        SUBSCRIBER_INDEX = map;
        // The true flag makes EventBus also check superclasses; onEvent takes String events on the
        // default posting thread, while onMessageEvent for FinishActivityEvent is delivered on the
        // main thread.
        registerSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", String.class),
                new SubscriberMethodInfo("onMessageEvent", EventConsts.FinishActivityEvent.class, ThreadMode.MAIN)
        }));
        registerSubscriberInfo(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", String.class)
        }));
    }

    private static void registerSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override // org.greenrobot.eventbus.meta.SubscriberInfoIndex
    public SubscriberInfo getSubscriberInfo(Class<?> cls) {
        SubscriberInfo subscriberInfo = SUBSCRIBER_INDEX.get(cls);
        if (subscriberInfo != null) {
            return subscriberInfo;
        }
        return null;
    }
}
