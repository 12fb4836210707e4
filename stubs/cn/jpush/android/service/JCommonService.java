// Stand-in for JPush's common service: hands each event it is started with (such as a notification open, with JPushMessageReceiver's extras) to the app's receiver, as the push service does.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(JPushMessageReceiver.EXTRA_EVENT)) {
            sendBroadcast(new Intent(intent).setComponent(null)
                    .setAction(JPushMessageReceiver.ACTION).setPackage(getPackageName()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
