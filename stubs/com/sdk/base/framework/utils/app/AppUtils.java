// Stand-in for China Unicom sign-in SDK's app helper: lets an activity's content make room for the system bars.
package com.sdk.base.framework.utils.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AppUtils {
    public static void adaptSystemBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content != null ? content.getChildAt(0) : null;
        if (root != null) {
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }
}
