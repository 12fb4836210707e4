/*
 * Checks and requests Android runtime permissions, either as a group or one at a time from the
 * fixed DEFAULT_PERMISSIONS list, and reports outcomes through PermissionGrant. A group request
 * filters out granted permissions and asks for the rest under code 100. A single request uses the
 * permission's list index as its request code. The activity must forward its results to
 * onRequestPermissionsResult, which routes 100 to the group handler and 0 to 6 to the
 * single-permission branch.
 */
package com.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();
    /**
     * Group requests use 100, outside 0..6, so results can be told apart from single-permission
     * requests.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;

    /**
     * Each INDEX_ constant is the permission's position in DEFAULT_PERMISSIONS and doubles as its
     * request code in requestPermission.
     */
    public static final int INDEX_AUDIO = 0;//录音
    public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * Index 6 selects read contacts in DEFAULT_PERMISSIONS.
     */
    public static final int INDEX_CONTACTS = 6;//读取联系人权限
    public static final String PERMISSION_READ_CONTACTS = Manifest.permission.READ_CONTACTS;

    /**
     * Index 1 holds CALL_PHONE in the list. READ_PHONE_STATE and coarse location are declared but
     * absent from the list, so neither has a label.
     */
    public static final int INDEX_CALL = 1;//手机拨号权限
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;

    public static final int INDEX_CAMERA = 2;//相机权限
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    /**
     * Index 5 selects fine location in DEFAULT_PERMISSIONS.
     */
    public static final int INDEX_LOCATION = 5;//地理位置权限
    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Index 3 selects read storage and index 4 write storage in DEFAULT_PERMISSIONS.
     */
    public static final int INDEX_STORAGE_READ = 3;//读取,写入sd卡权限
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final int INDEX_STORAGE_WRITE = 4;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Positions 0 to 6 must stay in step with the INDEX_ constants.
     */
    public static final List<String> DEFAULT_PERMISSIONS = Arrays.asList(PERMISSION_RECORD_AUDIO, PERMISSION_CALL_PHONE, PERMISSION_CAMERA, PERMISSION_READ_EXTERNAL_STORAGE, PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_ACCESS_FINE_LOCATION, PERMISSION_READ_CONTACTS);
    /**
     * Seven labels for seven permissions; adding to one array without the other shifts every label.
     */
    public static final String[] PERMISSION_LABELS = new String[]{"录音权限", "手机拨号权限", "相机权限", "读取sd卡权限", "修改sd卡权限", "获取地理位置", "读取联系人权限"};

    /**
     * 判断默认权限组
     */
    public static ArrayList<String> getDefaultDeniedPermissions(Activity activity) {
        return filterDeniedPermissions(activity, DEFAULT_PERMISSIONS);
    }

    /**
     * 判断自定义权限组
     */
    public static ArrayList<String> filterDeniedPermissions(Activity activity, List<String> permissions) {
        // Null comes back for null or empty input and for a failed check, while an empty list
        // means everything is granted, so callers must tell these apart.
        if (permissions == null || permissions.size() == 0) {
            return null;
        }
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int index = 0; index < permissions.size(); index++) {
            String permission = permissions.get(index);
            int recordGranted = -1;
            try {
                recordGranted = ContextCompat.checkSelfPermission(activity, permission);
            } catch (RuntimeException e) {
                Log.e(TAG, "RuntimeException:" + e.getMessage());
                return null;
            }
            if (recordGranted != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private static String getPermissionLabel(String permissionName) {
        for (String permission : DEFAULT_PERMISSIONS) {
            if (permission.equals(permissionName)) {
                // indexOf gives the list position, e.g. CAMERA at 2 maps to "相机权限". Permissions
                // outside the list fall through to null.
                return PERMISSION_LABELS[DEFAULT_PERMISSIONS.indexOf(permission)];
            }
        }
        return null;
    }

    /**
     * 请求默认权限组
     */
    public static void requestDefaultPermissions(Activity activity, PermissionGrant permissionGrant) {
        requestPermissions(activity, permissionGrant, DEFAULT_PERMISSIONS);
    }

    /**
     * 请求自定义权限组
     */
    public static void requestPermissions(Activity activity, PermissionGrant permissionGrant, List<String> permissions) {
        List<String> deniedPermissions = filterDeniedPermissions(activity, permissions);
        // Null from the filter (empty input or a failed check) ends the call with neither callback
        // fired.
        if (deniedPermissions == null) {
            return;
        }
        if (deniedPermissions.size() > 0) {
            permissionGrant.onPermissionRequired(REQUEST_CODE_PERMISSIONS);
            // Below Android 6.0 no runtime request is made. The denied labels are joined with
            // newlines and passed to showPermissionTip instead, e.g. denied CAMERA and
            // READ_PHONE_STATE give "相机权限\n" because the second has no label.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {// 6.0才用动态权限
                StringBuilder permissionString = new StringBuilder();
                for (String deniedPermission : deniedPermissions) {
                    if (getPermissionLabel(deniedPermission) != null) {
                        permissionString.append(getPermissionLabel(deniedPermission)).append("\n");
                    }
                }
                showPermissionTip(activity, permissionString.toString());
                return;
            }
            // Only the still-denied permissions are requested, all under code 100, so the result
            // is routed to handleRequestResult.
            ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), REQUEST_CODE_PERMISSIONS);
        } else {
            permissionGrant.onPermissionGranted(REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Denied permissions without a label are left out of the tip text, but any denial
     * withholds the granted callback.
     */
    private static void handleRequestResult(Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionGrant permissionGrant) {
        if (activity == null) {
            return;
        }
        ArrayList<String> deniedPermissions = new ArrayList<>();
        boolean anyDenied = false;
        // grantResults is read at the same index as permissions, so the two arrays must line up as
        // the platform delivers them.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                anyDenied = true;
                if (getPermissionLabel(permissions[index]) != null) {
                    deniedPermissions.add(getPermissionLabel(permissions[index]));
                }
            }
        }
        if (!anyDenied) {
            permissionGrant.onPermissionGranted(REQUEST_CODE_PERMISSIONS);
        } else {
            StringBuilder permissionString = new StringBuilder();
            for (String deniedPermission : deniedPermissions) {
                permissionString.append(deniedPermission).append("\n");
            }
            showPermissionTip(activity, permissionString.toString());
        }
    }

    /**
     * 请求某一个权限
     *
     * @param activity
     * @param requestCode
     * @param permissionGrant
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        if (activity == null) {
            return;
        }
        // requestCode doubles as the list index, so only 0 to 6 are accepted. Anything else
        // returns with no callback.
        if (requestCode < 0 || requestCode >= DEFAULT_PERMISSIONS.size()) {
            return;
        }
        String permission = DEFAULT_PERMISSIONS.get(requestCode);
        int recordGranted = -1;
        try {
            recordGranted = ContextCompat.checkSelfPermission(activity, permission);
        } catch (RuntimeException e) {
            // A failed check shows a toast naming the permission, e.g. code 2 gives "请在设置中打开相机权限",
            // and fires no callback.
            ToastUtil.showToast("请在设置中打开" + PERMISSION_LABELS[requestCode]);
            Log.e(TAG, "RuntimeException:" + e.getMessage());
            return;
        }
        if (recordGranted != PackageManager.PERMISSION_GRANTED) {
            permissionGrant.onPermissionRequired(requestCode);
            // Here the list index is the request code, so the result comes back to
            // onRequestPermissionsResult under 0 to 6.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            permissionGrant.onPermissionGranted(requestCode);
        }
    }

    /**
     * 某个权限请求结果回调
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, PermissionGrant permissionGrant) {
        if (activity == null) {
            return;
        }
        // Code 100 is checked first, and it lies outside 0 to 6, so the two branches never
        // overlap.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            handleRequestResult(activity, permissions, grantResults, permissionGrant);
            return;
        }
        if (requestCode >= 0 && requestCode < DEFAULT_PERMISSIONS.size()) {
            // Success needs exactly one result and it must be granted. An empty array, as after an
            // interrupted request, counts as denied.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGrant.onPermissionGranted(requestCode);
            } else {
                // On denial the label at the code's index is passed, e.g. code 5 gives "获取地理位置".
                showPermissionTip(activity, PERMISSION_LABELS[requestCode]);
            }
        }
    }

    //PermissionGrant是申请权限后的回调
    public interface PermissionGrant {
        void onPermissionRequired(int requestCode); // 申请权限的回调

        void onPermissionGranted(int requestCode);  // 已经拥有所需权限的回调
    }

    // 目前不展示权限提示
    private static void showPermissionTip(Activity activity, String message) {
    }

}
