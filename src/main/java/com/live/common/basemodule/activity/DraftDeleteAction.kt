/*
 * Runs when a draft deletion is confirmed: it closes the dialog, hands the draft to
 * DraftActivity.deleteItem, then sends an analytics event describing it. The event fires even when
 * deleteItem returns early because the device is offline.
 */
package com.live.common.basemodule.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.live.common.bean.mainpage.BlogDetail
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import org.json.JSONException
import org.json.JSONObject

internal class DraftDeleteAction(
    private val onDismiss: (Boolean) -> Unit,
    private val activity: DraftActivity,
    private val list: SnapshotStateList<BlogDetail>,
    private val detail: BlogDetail?
) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
        activity.deleteItem(list, detail)

        val jsonObject = JSONObject()
        try {
            // Category 1 maps to type 2, and anything else, including a null detail, maps to type
            // 1.
            val type = if (detail?.blogInfo?.category == 1) 2 else 1
            jsonObject.put("type", type)
            jsonObject.put("content_id", detail?.blogInfo?.id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val content = jsonObject.toString()
        val buryPointBean = BuryPointBean()
        val spm = SPMUtils.buildSpm("draft", "0", "0")
        buryPointBean.spm = spm
        SHEvent.sendActionEventSimple("10157", buryPointBean, content)
    }
}
