/*
 * Sends a push registration id to the app server. Device details go into a DeviceInfo, which is
 * turned into JSON, then Base64 text, and set as the deviceInfo string of a PushMsgInfo. That
 * object is serialized again and posted as the request body, so the server gets the device data as
 * an encoded string inside the outer JSON.
 */
package com.sohu.mobile.push.util

import android.util.Base64
import com.google.gson.Gson
import com.live.common.constant.NetworkConsts
import com.live.common.util.DeviceUtil
import com.live.common.util.SUVUtils
import com.sohu.mobile.push.base.PushMsgInfo
import com.dorbelio.cislibrary.network.CallBackUtil
import com.dorbelio.cislibrary.network.UrlHttpUtil
import java.nio.charset.StandardCharsets

object PushUtils {

    fun reportRegId(regId: String) {
        val pushMsgInfo = PushMsgInfo()

        val deviceInfo = PushMsgInfo.DeviceInfo()
        deviceInfo.abi = DeviceUtil.getInstance().abi
        deviceInfo.os = "android"
        deviceInfo.resolution = DeviceUtil.getInstance().resolution
        deviceInfo.suv = SUVUtils.getOrCreateSuv()
        deviceInfo.brand = DeviceUtil.getInstance().brand
        deviceInfo.model = DeviceUtil.getInstance().model
        deviceInfo.osVersion = DeviceUtil.getInstance().osVersion
        deviceInfo.appType = 1

        pushMsgInfo.deviceInfo = ""
        pushMsgInfo.regId = regId

        // The device info is sent as Base64-encoded JSON inside the request body
        val devInfo = Gson().toJson(deviceInfo)
        // NO_WRAP keeps the Base64 output on one line, so no line breaks end up inside the JSON
        // string value.
        val encode = Base64.encodeToString(devInfo.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)

        pushMsgInfo.deviceInfo = encode

        val pushMsgInfoJsonStr = Gson().toJson(pushMsgInfo)


        UrlHttpUtil.post(NetworkConsts.APP_URL + "save/message/v2", null, null, pushMsgInfoJsonStr, object: CallBackUtil.CallBackString(){
            override fun onFailure(code: Int, msg: String?) {
            }

            override fun onResponse(response: String?) {
            }

        })
    }

}
