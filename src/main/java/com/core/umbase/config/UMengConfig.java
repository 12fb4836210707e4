/*
 * Starts the UMeng common SDK for a phone device with logging off, then reports privacy-policy
 * consent as granted regardless of input.
 */
package com.core.umbase.config;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

public class UMengConfig {

    
    /**
     * pushKey fills the third init argument, the slot the comment below names as the channel,
     * while the AppKey and push-secret slots both get null.
     */
    public static void initUMeng(Context context,String pushKey){
        UMConfigure.setLogEnabled(false);
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数，不能为空
         * 参数2:【友盟+】 AppKey，非必须参数，如果Manifest文件中已配置AppKey，该参数可以为空，则采用Manifest文件中已配置的value；
         * 如果没有在Manifest文件中配置Appkey，该参数不可缺少；如果同时在Manifest文件和此处设置AppKey，此处设置的AppKey优先级较高
         * 参数3:【友盟+】 Channel，非必须参数，用来区分不同来源的数据；传null会被认为是“Umeng”
         * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
         * 参数5:Push推送业务的secret, 填充Umeng Message Secret对应信息
         */
        UMConfigure.init(context,null,pushKey,UMConfigure.DEVICE_TYPE_PHONE, null);
        //提交隐私政策授权结果
        UMConfigure.submitPolicyGrantResult(context, true);
    }
}
