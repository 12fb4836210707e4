package com.sohu.mobile.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信登录回调
public final class WXEntryActivity extends WXCallbackActivity {
}
