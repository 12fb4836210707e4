/*
 * Reopens a saved draft when invoked, picking the editor route from the draft's category, then
 * logs the action. Category 1 goes to create_content with blogId, and category 2 goes to post with
 * momentId and from set to 3. Both also pass the access token and the current user id. Each branch
 * then sends event 10156 with a draft SPM and a JSON body holding type and content_id. Any other
 * category, or none, does nothing.
 */
package com.live.common.basemodule.activity

import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.mainpage.BlogDetail
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import org.json.JSONException
import org.json.JSONObject

internal class DraftActivityBlogAction(private val detail: BlogDetail) : () -> Unit {
    override fun invoke() {
        val category: Int? = detail.blogInfo?.category
        // A missing blogInfo gives a null category, so neither branch runs.
        if (category != null && category == 1) {
            Actions.build("sohu://com.telvira.publish_blog/create_content")
                .withString("blogId", detail.blogInfo?.id)
                .withString("token", SHMUserInfoUtils.getAccessToken())
                .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
                .navigationWithoutResult()
            
            val params = JSONObject()
            try {
                // type is 2 for category 1 and 1 for category 2.
                params.put("type", 2)
                params.put("content_id", detail.blogInfo?.id)
            } catch (e: JSONException) {
                // A failed put is only printed, and the event is still sent with whatever was
                // added.
                e.printStackTrace()
            }
            
            var bean = BuryPointBean()
            bean.spm = SPMUtils.buildSpm("draft", "0", "0")
            SHEvent.sendActionEventSimple("10156", bean, params.toString())
        } else if (category != null && category == 2) {
            Actions.build("sohu://com.telvira.post_moment/post")
                .withString("momentId", detail.blogInfo?.id)
                .withString("token", SHMUserInfoUtils.getAccessToken())
                .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
                .withInt("from", 3)
                .navigationWithoutResult()
            
            val params = JSONObject()
            try {
                params.put("type", 1)
                params.put("content_id", detail.blogInfo?.id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            
            var bean = BuryPointBean()
            bean.spm = SPMUtils.buildSpm("draft", "0", "0")
            SHEvent.sendActionEventSimple("10156", bean, params.toString())
        }
    }
}
