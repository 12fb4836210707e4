// Stand-in for the Umeng share SDK's platform list: the platforms that the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    SYSTEM,
    WEIXIN,
    WEIXIN_CIRCLE
}
