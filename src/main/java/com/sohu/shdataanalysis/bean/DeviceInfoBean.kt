/*
 * Collects a snapshot of device and network values and turns it into a JSON string for upload.
 * create fills every field from DeviceInfoConfigure, DeviceInfoConfigureManager, NetUtils and
 * CommonConfigure, passing them the application object from SHEventConfigure. toJsonString then
 * decides which fields go out and, unless debug is set, passes the finished JSON text to
 * RsaUtils.encrypt.
 */
package com.sohu.shdataanalysis.bean

import com.sohu.shdataanalysis.manager.DeviceInfoConfigureManager
import com.sohu.shdataanalysis.pub.SHEventConfigure
import com.sohu.shdataanalysis.utils.LogPrintUtils
import com.sohu.shdataanalysis.utils.NetUtils
import com.sohu.shdataanalysis.utils.RsaUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备信息实体类
 */
class DeviceInfoBean private constructor() {
    /**
     * Apart from isVm, only osType is non-nullable; the other fields accept null from their
     * sources, which is why toJsonString checks the optional ones before writing them.
     */
    var osType: String = "android"
    var osVersion: String? = ""
    var deviceType: String? = ""
    var deviceBrand: String? = ""
    var deviceModel: String? = ""
    var deviceRes: String? = ""
    var mac: String? = ""
    var imei: String? = ""
    var imsi: String? = ""
    var idfa: String? = ""
    var uuid: String? = ""
    var suv: String? = ""
    var battery: String? = ""
    var isVm = false
    var vstIp: String? = ""
    var net: String? = ""
    var carrier: String? = ""
    var lng: String? = ""
    var lat: String? = ""

    /**
     * Delegates to RsaUtils.encrypt, which returns single-line Base64 text, or the literal text
     * "null" when encryption fails.
     */
    private fun encrypt(plaintText: String): String {
        return RsaUtils.encrypt(plaintText)
    }

    /**
     * SUV and os_type are written in every case, while every other field is added only when
     * reportDeviceInfo is true.
     */
    @Throws(JSONException::class)
    fun toJsonString(reportDeviceInfo: Boolean, debug: Boolean): String {
        val jsonObject = JSONObject()
        jsonObject.put("SUV", suv)
        jsonObject.put("os_type", osType)

        if (reportDeviceInfo) {//是否上报设备信息
            jsonObject.put("os_version", osVersion)
            jsonObject.put("device_type", deviceType)
            jsonObject.put("net", net)
            jsonObject.put("device_brand", deviceBrand)
            jsonObject.put("device_model", deviceModel)
            jsonObject.put("device_res", deviceRes)
            jsonObject.put("mac", mac)
            jsonObject.put("imei", imei)
            jsonObject.put("imsi", imsi)
            jsonObject.put("idfa", idfa)
            jsonObject.put("UUID", uuid)
            jsonObject.put("battery", battery)
            jsonObject.put("is_vm", isVm)
            // lat, lng, carrier and vst_ip are left out when null or empty rather than sent blank.
            if (lat != null && lat!!.isNotEmpty()) {
                jsonObject.put("lat", lat)
            }
            if (lng != null && lng!!.isNotEmpty()) {
                jsonObject.put("lng", lng)
            }
            if (carrier != null && carrier!!.isNotEmpty()) {
                jsonObject.put("carrier", carrier)
            }
            if (vstIp != null && vstIp!!.isNotEmpty()) {
                jsonObject.put("vst_ip", vstIp)
            }

        }
        // This log line is written for both debug and non-debug calls, before any encryption
        // happens.
        LogPrintUtils.logError("加密前：" + jsonObject)
        // With debug true the caller gets readable JSON; otherwise the whole JSON text is
        // encrypted as one string and the caller gets Base64 ciphertext.
        return if (debug) jsonObject.toString() else encrypt(jsonObject.toString())
    }

    companion object {
        /**
         * Builds a fresh bean on every call and reads each source again, with nothing cached
         * between calls.
         */
        fun create(): DeviceInfoBean {
            val entity = DeviceInfoBean()
            entity.osType = DeviceInfoConfigure.OS_TYPE
            entity.osVersion = DeviceInfoConfigure.OS_VERSION
            entity.deviceType = DeviceInfoConfigure.DEVICE_TYPE
            entity.deviceBrand = DeviceInfoConfigure.DEVICE_BRAND
            entity.deviceModel = DeviceInfoConfigure.DEVICE_MODEL
            entity.deviceRes = DeviceInfoConfigure.DEVICE_RES
            entity.mac = DeviceInfoConfigure.MAC
            // imei and imsi are filled from getDeviceTag and getDeviceToken, not from values
            // carrying those names.
            entity.imei =
                DeviceInfoConfigureManager.getDeviceTag(SHEventConfigure.getApplication())
            entity.imsi =
                DeviceInfoConfigureManager.getDeviceToken(SHEventConfigure.getApplication())
            entity.idfa = DeviceInfoConfigure.IDFA
            entity.uuid = DeviceInfoConfigureManager.getUuid(SHEventConfigure.getApplication())
            entity.suv = DeviceInfoConfigure.SUV


            entity.battery =
                DeviceInfoConfigureManager.getBatteryLevel(SHEventConfigure.getApplication())
            entity.isVm =
                DeviceInfoConfigureManager.isEmulator
            entity.net =
                NetUtils.getNetType(SHEventConfigure.getApplication())
            entity.vstIp =
                CommonConfigure.ipAddress
            entity.carrier =
                CommonConfigure.carrierName
            // Location is set to empty here, so a bean from create never carries lat or lng in
            // toJsonString.
            entity.lng = ""
            entity.lat = ""
            return entity
        }
    }
}
