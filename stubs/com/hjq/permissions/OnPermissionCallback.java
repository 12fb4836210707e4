// Stands in for XXPermissions' OnPermissionCallback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** @param allGranted whether every requested permission is granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param never whether one of them was denied for good ("don't ask again") */
    void onDenied(List<String> permissions, boolean never);
}
