// Stand-in for the Umeng share SDK's options: no sign-in runs here, so there is nothing to configure.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
