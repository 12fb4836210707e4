/*
 * Tap handler for annotated post text. For the tapped character index it looks for an annotation
 * tagged with each tag's code, opens that annotation's URL in the H5 route and sends event 10171.
 * When no tag matches, it falls back to the status routing: status 1 calls openPostMoment and
 * status 3 opens post detail.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.openPostMoment
import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import androidx.compose.ui.text.AnnotatedString
import com.sohu.action_core.Actions
import com.sohu.usercenter.bean.HomePageVO
import org.json.JSONException
import org.json.JSONObject

internal class ExpandableTextClick(
    private val tags: List<HomePageVO.SubjectVO.Tags>?,
    private val vo: HomePageVO,
    private val string: AnnotatedString,
    private val holder: PostHolder,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // 是否处理了标签的点击
        var handled = false
        // Every tag is checked without stopping, so two matching tags at one index open two pages
        // and send two events. A null list skips straight to the fallback.
        tags?.forEach { t ->
            string.getStringAnnotations(t.code, index, index)
                .firstOrNull()
                ?.let {
                    // Any single match suppresses the fallback below.
                    handled = true
                    // 打开标签链接
                    Actions.build("sohu://com.sohu.mobile/news/h5")
                        .withString("WEB_URL", it.item)
                        .navigationWithoutResult()
                    trackMomentEvent(holder.context, JSONObject().apply {
                        try {
                            put("lable_id", t.code)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }, "10171", holder.bindingAdapterPosition)
                }
        }
        // Example: a tap outside all tag annotations on a post with status 3 opens the post detail
        // with code 10158.
        if (!handled) {
            val status = vo.subject?.blogExtro?.blogStatus
            if (status == 1) {
                openPostMoment(holder.context, vo.subject?.businessId ?: "")
            } else if (status == 3) {
                holder.openPostDetail(vo, "10158")
            }
        }
    }
}
