// Stand-in for China Unicom sign-in SDK's resource lookup: finds an app resource id by type and name.
package com.sdk.resource;

import android.content.Context;

public class ResourceUtils {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
