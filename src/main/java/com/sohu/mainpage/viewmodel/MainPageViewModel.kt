/*
 * Keeps a night-mode flag that observers read as a StateFlow, and sends analytics events for
 * emergency items and for request timings. Every report method first checks buryPointBean and
 * sends nothing while it is null, so the owner must assign it before the reports count.
 * setBuryParams only passes its arguments on to a callback the owner sets.
 */
package com.sohu.mainpage.viewmodel

import androidx.lifecycle.ViewModel

import com.core.network.newer.gson.GsonHolder
import com.live.common.bean.mainpage.EmergencyItemEntity
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainPageViewModel : ViewModel() {

    /**
     * Each report method in this class sends this bean, or a copy made from it, as the page
     * context of its event.
     */
    var buryPointBean: BuryPointBean? = null
    var updateBuryParams:((spmC: String, spmD: String, scm: String) -> Unit)? = null
    /**
     * Only changeTheme writes this flow; observers get the read-only view below.
     */
    private val mIsNightModel = MutableStateFlow(false)
    val isNightModel = mIsNightModel.asStateFlow()

    fun changeTheme(isNightModel: Boolean){
        // A StateFlow does not emit a value equal to its current one, so this check only skips a
        // needless write.
        if (mIsNightModel.value != isNightModel){
            mIsNightModel.value = isNightModel
        }
    }

    /**
     * 上报曝光紧急通知数据
     */
    fun exposeEmergencyItem(item: EmergencyItemEntity.ContentData, position: Int) {
        buryPointBean?.let {
            val eventBean = PageInfoBean(
                item.id,
                item.title,
                item.authorId,
                item.contentType?.toString()
            )
            // The position is sent as text, so the third item, at position 2, goes out as "2".
            SHEvent.sendEv(eventBean, BuryUtils.copyBeanWithSpm(it, "emergency", position.toString()))
        }
    }

    /**
     * 上报请求数据之前的耗时
     */
    fun reportBeforeRequestDataDuration(appStartTime: Long, emergencyRequestTime: Long){
        buryPointBean?.let {
            // Milliseconds from app start to the emergency request; a start of 1000 and a request
            // at 3500 give 2500.
            val duration = emergencyRequestTime - appStartTime
            // Exactly 5000 is still reported; only larger values are dropped.
            if (duration > 5 * 1000){ // 如果大于5秒则认为是不合理的，不增加打点
                // The let lambda is inline, so this return leaves the whole method, not just the
                // lambda.
                return
            }
            val mapParams = mutableMapOf<String, String>()
            mapParams["time"] = duration.toString()
            // The map holds only strings, so 2500 is written as {"time":"2500"}.
            val params = GsonHolder.gson.toJson(mapParams)
            val spmInfo = BuryPointBean()
            spmInfo.spm = SPMUtils.buildSpm("home", "0", "0");
            SHEvent.sendActionEventSimple("9704", it, params)
        }
    }

    /**
     * 上报请求数据的耗时
     */
    fun reportRequestDataDuration(emergencyRequestTime: Long, emergencyResultTime: Long, requestId: String){
        buryPointBean?.let {
            val duration = emergencyResultTime - emergencyRequestTime
            if (duration > 5 * 1000){ // 如果大于5秒则认为是不合理的，不增加打点
                return
            }
            val mapParams = mutableMapOf<String, String>()
            mapParams["time"] = duration.toString()
            // The request id goes in the same JSON object, next to the duration.
            mapParams["request_id"] = requestId
            val params = GsonHolder.gson.toJson(mapParams)
            val spmInfo = BuryPointBean()
            spmInfo.spm = SPMUtils.buildSpm("home", "0", "0");
            SHEvent.sendActionEventSimple("9705", it, params)
        }
    }

    fun reportSeeMoreEmergency(){
        buryPointBean?.let {
            val spmBean = BuryUtils.copyBeanWithSpm(it, "emergency", "0")
            val map = mutableMapOf<String, Int>()
            // An Int map, so Gson writes the value as a number: {"from":1}.
            map["from"] = 1
            val jsonString = GsonHolder.gson.toJson(map)
            SHEvent.sendActionEventSimple("9671", spmBean, jsonString)
        }
    }

    fun setBuryParams(spmC: String, spmD: String, scm: String){
        // Does nothing until the owner sets updateBuryParams.
        updateBuryParams?.invoke(spmC, spmD, scm)
    }
}
