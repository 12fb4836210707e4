/*
 * Connects the dynamic UI SDK's log callbacks to the analytics library, then starts the SDK with
 * this module's HTTP client. init installs the log consumer first and only then calls
 * DynamicUiSdk.init. Each callback turns the JSON strings for basic info and page info into beans
 * through the two parse helpers, then sends an exposure, action or page-view event. Click events
 * and expose-dispose events also replace the global bury bean, so later events carry that page's
 * SPM values. Each callback catches and prints any exception, so bad JSON stops only that one
 * event.
 */
package com.sohu.mobile.dynamic_page.init

import android.app.Application
import android.text.TextUtils
import com.sohu.arch.dynamic.ui.init.DynamicUiSdk
import com.sohu.arch.dynamic.ui.log.AbsLogConsumer
import com.sohu.arch.dynamic.ui.model.LogEventCategory
import com.sohu.mobile.dynamic_page.net.HttpClientImpl
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.GlobalBuryManager
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import org.json.JSONObject

object DynamicPageModule {
    /**
     * One instance lives as long as the object and is handed to DynamicUiSdk.init; its OkHttp
     * client is built lazily on the first request.
     */
    private val httpClient = HttpClientImpl()

    /**
     * Returns null for null or empty input; otherwise it builds the bean from five keys, and
     * optString turns any missing key into "". Malformed JSON throws JSONException, which every
     * caller catches.
     */
    private fun parseBuryPointBean(basicInfo: String?): BuryPointBean? {
        val result: BuryPointBean?
        if (!TextUtils.isEmpty(basicInfo)) {
            var spmBasicInfoObject = JSONObject(basicInfo)
            val spmB = spmBasicInfoObject.optString("spmB")
            val spmC = spmBasicInfoObject.optString("spmC")
            val spmD = spmBasicInfoObject.optString("spmD")
            val scm = spmBasicInfoObject.optString("scm")
            val pvId = spmBasicInfoObject.optString("pvId")
            result = BuryUtils.createBeanWithScm(spmB, spmC, spmD, scm, pvId)
        } else {
            result = null
        }
        return result
    }

    /**
     * Same contract as parseBuryPointBean: null or empty gives null, and missing fields become
     * empty strings.
     */
    private fun parsePageInfoBean(pageInfo: String?): PageInfoBean? {
        val result: PageInfoBean?
        if (!TextUtils.isEmpty(pageInfo)) {
            var pageInfoObject = JSONObject(pageInfo)
            val pageInfoBean = PageInfoBean()
            pageInfoBean.page_type_id = pageInfoObject.optString("page_type_id")
            pageInfoBean.content_id = pageInfoObject.optString("content_id")
            pageInfoBean.content_title = pageInfoObject.optString("content_title")
            pageInfoBean.content_type = pageInfoObject.optString("content_type")
            pageInfoBean.author_id = pageInfoObject.optString("author_id")
            pageInfoBean.url = pageInfoObject.optString("url")
            result = pageInfoBean
        } else {
            result = null
        }
        return result
    }

    /**
     * The consumer is assigned before DynamicUiSdk.init runs.
     */
    fun init(app: Application) {
        DynamicUiSdk.logConsumer = object : AbsLogConsumer() {
            override fun logExpose(time: Long, basicInfo: String, pageInfo: String?) {
                try {
                    // With no basic info there is nothing to attribute, so the exposure is
                    // dropped; page info alone may still be null.
                    val spmBasicInfoObject = parseBuryPointBean(basicInfo) ?: return
                    val pageInfoBean = parsePageInfoBean(pageInfo)
                    SHEvent.sendEv(pageInfoBean, spmBasicInfoObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun logEvent(
                eventId: String, time: Long, type: Byte, basicInfo: String?, pageInfo: String?, extra: String?
            ) {
                try {
                    // Unlike the exposure callbacks, null basic info does not stop the event; the
                    // action is still sent with a null bean.
                    val spmBasicInfoObject = parseBuryPointBean(basicInfo)
                    val pageInfoBean = parsePageInfoBean(pageInfo)
                    // Page info rides on the bury bean because sendActionEventSimple takes no
                    // separate page argument.
                    spmBasicInfoObject?.pageInfoBean = pageInfoBean
                    // Only click events reset the global bury info (the SDK's categories have no jump
                    // or share), so other event types leave the previous page's SPM in place.
                    if (type == LogEventCategory.categoryClick.eventCategory) {
                        // When basic info is null, every SPM field falls back to "", so the global
                        // bean then holds only the page info.
                        GlobalBuryManager.setGlobalBean(
                            BuryUtils.createBeanWithPage(
                                spmBasicInfoObject?.spmB ?: "",
                                spmBasicInfoObject?.spmC ?: "",
                                spmBasicInfoObject?.spmD ?: "",
                                spmBasicInfoObject?.scm ?: "",
                                pageInfoBean,
                                spmBasicInfoObject?.pvId ?: ""
                            )
                        )
                    }
                    SHEvent.sendActionEventSimple(eventId, spmBasicInfoObject, extra)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun logExposeDispose(time: Long, endTime: Long, basicInfo: String, pageInfo: String?) {
                try {
                    val spmBasicInfoObject = parseBuryPointBean(basicInfo)?:return
                    val pageInfoBean = parsePageInfoBean(pageInfo)
                    // Start and end times are passed as decimal strings, e.g. 1700L becomes
                    // "1700".
                    SHEvent.sendPvEvent(time.toString(), endTime.toString(), pageInfoBean, spmBasicInfoObject)
                    // After the page view is sent, the disposed page's SPM becomes the global bean
                    // for the events that follow.
                    GlobalBuryManager.setGlobalBean(
                        BuryUtils.createBeanWithPage(
                            spmBasicInfoObject.spmB ?: "",
                            spmBasicInfoObject.spmC ?: "",
                            spmBasicInfoObject.spmD ?: "",
                            spmBasicInfoObject.scm ?: "",
                            pageInfoBean,
                            spmBasicInfoObject.pvId ?: ""
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Logging is always on here, and the trailing lambda does nothing.
        DynamicUiSdk.init(httpClient, printLog = true) {

        }
    }
}
