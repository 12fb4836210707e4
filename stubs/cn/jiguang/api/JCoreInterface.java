// Stand-in for JCore's interface: the stand-in wakes no other apps, so the wake switch has nothing to turn off.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
