/*
 * Assembles the upload payload for a batch of stored records. Each builder starts from the JSON
 * produced by CommonBean, adds the device snapshot under "dife" as an encrypted string (plus an
 * unencrypted copy under "difeDebug" when NetUrlConstants.isTestMode is on), then parses each
 * record's eventInfo into a JSONArray under a builder-specific key: action_info, exp_info or
 * pv_modules. buildActionInfoWithVersion also copies record app versions to the top level. Every
 * builder returns "" for a null or empty list and for any error raised while building.
 */
package com.sohu.shdataanalysis.utils

import com.sohu.shdataanalysis.bean.CommonBean
import com.sohu.shdataanalysis.bean.DeviceInfoBean
import com.sohu.shdataanalysis.bean.SQLiteBean
import com.sohu.shdataanalysis.net.NetUrlConstants
import com.sohu.shdataanalysis.pub.SHEventConfigure
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object EventBeanDecorate {
    /**
     * Exposes the object to Java as a static field, so Java callers can write
     * EventBeanDecorate.instance.
     */
    @JvmField
    val instance = this

    /**
     * Each record's non-empty appVersion overwrites app_version, so the last non-empty one wins:
     * records with versions "1", "" and "2" give app_version "2". If no record has one, the key
     * stays as CommonBean.toJson produced it.
     */
    fun buildActionInfoWithVersion(info: List<SQLiteBean>?): String {
        if (info == null || info.isEmpty()) {
            return ""
        }
        var jsonStr: String
        jsonStr = ""
        try {
            val commonJson = CommonBean.create().toJson()
            // Device info is stored as one encrypted string value, not as a nested object;
            // isDeviceInfoEnabled decides whether the detailed fields are included in it.
            val dif = DeviceInfoBean.create()
                .toJsonString(
                    SHEventConfigure.isDeviceInfoEnabled(),
                    false
                )
            commonJson.put("dife", dif)
            // In test mode a second bean is created and written unencrypted beside dife, so the
            // two snapshots are read separately from their sources.
            if (NetUrlConstants.isTestMode) {
                commonJson.put(
                    "difeDebug",
                    DeviceInfoBean.create()
                        .toJsonString(
                            SHEventConfigure.isDeviceInfoEnabled(),
                            true
                        )
                )
            }
            val action_info = JSONArray()
            for (entity in info) {
                if (!entity.appVersion.isNullOrEmpty()) {
                    commonJson.put("app_version", entity.appVersion)
                }
                val string = entity.eventInfo
                // JSONObject(string) throws if eventInfo is not valid JSON, and the catch below
                // then drops the whole batch, so one bad record makes the method return "".
                action_info.put(JSONObject(string))
            }
            commonJson.put("action_info", action_info)
            jsonStr = commonJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // jsonStr stays "" unless every step finished, because it is assigned only after the array
        // is attached.
        return jsonStr
    }

    /**
     * 构建公共数据包
     *
     * @param info 待上报的记录
     * @return 最终数据包
     */
    fun buildExpInfo(info: List<SQLiteBean>?): String {
        // Builds the same payload as buildActionInfo, except that the records go under exp_info.
        if (info == null || info.isEmpty()) {
            return ""
        }
        var jsonStr: String
        jsonStr = ""
        try {
            val commonJson = CommonBean.create().toJson()
            val dif = DeviceInfoBean.create()
                .toJsonString(
                    SHEventConfigure.isDeviceInfoEnabled(),
                    false
                )
            commonJson.put("dife", dif)
            if (NetUrlConstants.isTestMode) {
                commonJson.put(
                    "difeDebug",
                    DeviceInfoBean.create()
                        .toJsonString(
                            SHEventConfigure.isDeviceInfoEnabled(),
                            true
                        )
                )
            }
            val action_info = JSONArray()
            for (entity in info) {
                val string = entity.eventInfo
                action_info.put(JSONObject(string))
            }
            commonJson.put("exp_info", action_info)
            jsonStr = commonJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return jsonStr
    }

    /**
     * 构建公共数据包
     *
     * @param info 待上报的记录
     * @return 最终数据包
     */
    fun buildActionInfo(info: List<SQLiteBean>?): String {
        if (info == null || info.isEmpty()) {
            return ""
        }
        var jsonStr: String
        jsonStr = ""
        try {
            val commonJson = CommonBean.create().toJson()
            val dif = DeviceInfoBean.create()
                .toJsonString(
                    SHEventConfigure.isDeviceInfoEnabled(),
                    false
                )
            commonJson.put("dife", dif)
            if (NetUrlConstants.isTestMode) {
                commonJson.put(
                    "difeDebug",
                    DeviceInfoBean.create()
                        .toJsonString(
                            SHEventConfigure.isDeviceInfoEnabled(),
                            true
                        )
                )
            }
            // Records keep the order of the input list, one array element per record.
            val action_info = JSONArray()
            for (entity in info) {
                val string = entity.eventInfo
                action_info.put(JSONObject(string))
            }
            commonJson.put("action_info", action_info)
            jsonStr = commonJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return jsonStr
    }

    /**
     * Builds the same payload as buildActionInfo, except that the records go under pv_modules.
     */
    fun buildPvInfo(info: List<SQLiteBean>?): String {
        if (info == null || info.isEmpty()) {
            return ""
        }
        var jsonStr: String
        jsonStr = ""
        try {
            val commonJson = CommonBean.create().toJson()
            val json = DeviceInfoBean.create()
                .toJsonString(
                    SHEventConfigure.isDeviceInfoEnabled(),
                    false
                )
            if (NetUrlConstants.isTestMode) {
                commonJson
                    .put(
                        "difeDebug", DeviceInfoBean.create().toJsonString(
                            SHEventConfigure.isDeviceInfoEnabled(),
                            true
                        )
                    )
            }
            commonJson.put("dife", json)
            val action_info = JSONArray()
            for (entity in info) {
                val string = entity.eventInfo
                action_info.put(JSONObject(string))
            }
            commonJson.put("pv_modules", action_info)
            jsonStr = commonJson.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return jsonStr
    }
}
