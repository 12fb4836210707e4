/*
 * Click callback for the author's more icon. It fills an EditBottomSheetPost with the post id, the
 * holder's adapter position, whether editing is allowed and the owning PersonalZoneAdapter. It
 * then shows the sheet and sends tracking event 10177.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import android.content.Context
import com.live.common.basemodule.activity.BaseActivity
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import com.sohu.usercenter.bean.HomePageVO
import org.json.JSONObject

// 推文管理
@Suppress("UNUSED_VARIABLE")
internal class AuthorMoreIconClick(
    private val vo: HomePageVO,
    private val holder: PostHolder,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val sheet = EditBottomSheetPost()
        // A missing subject or business id becomes an empty string.
        sheet.momentId = vo.subject?.businessId ?: ""
        sheet.position = holder.bindingAdapterPosition
        // Editing is allowed only when the item has no parent.
        sheet.editable = vo.parent == null
        // This cast throws if the holder is bound to any other adapter type.
        sheet.adapter = holder.bindingAdapter as PersonalZoneAdapter
        // Only a BaseActivity supplies the fragment manager, so for any other context neither the
        // sheet nor the event goes out.
        if (context is BaseActivity) {
            sheet.show(context.supportFragmentManager, "edit")
            trackMomentEvent(
                context, JSONObject().apply {
                    put("moment_id", sheet.momentId)
                }, "10177", holder.bindingAdapterPosition
            )
        }
    }
}
