// Stand-in for the Tencent QQ open SDK: no QQ sign-in or share runs here, so the permission flag has nothing to unlock.
package com.tencent.tauth;

public class Tencent {
    public static void setIsPermissionGranted(boolean granted) {
    }
}
