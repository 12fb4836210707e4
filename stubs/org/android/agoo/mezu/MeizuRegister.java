// Stand-in for Umeng push's Meizu channel: there is no vendor push service here, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
