// Stand-in for JPush's wake-up receiver: passes the wake type of a wake broadcast to onWake.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {
    public static final String EXTRA_WAKE_TYPE = "cn.jpush.android.WAKE_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra(EXTRA_WAKE_TYPE, 0));
    }

    public void onWake(Context context, int wakeType) {
    }
}
