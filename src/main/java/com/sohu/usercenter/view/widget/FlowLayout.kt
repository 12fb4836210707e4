/*
 * Shows tags as blue, 16sp "#name " texts that wrap into rows through FlowLayoutMeasurePolicy,
 * either inside Compose or inside a ComposeView for view-based screens. Tapping a tag first
 * navigates with its labelUri as WEB_URL, then sends an analytics action event whose JSON carries
 * the blog id and that labelUri.
 */
package com.sohu.usercenter.view.widget

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.sp
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.bean.HomePageVO
import org.json.JSONException
import org.json.JSONObject

object FlowLayout {
    @Composable
    fun renderTags(tags: List<HomePageVO.SubjectVO.Tags>?, blogId: String, eventId: String) {
        // A null or empty tag list gives the layout no children, so it takes the full maximum
        // width and a height of zero.
        Layout(
            content = {
                tags?.forEach {
                    // Only tags whose status is 2 are shown; any other tag adds no child and takes
                    // no space.
                    if (it.status == 2) {
                        Text(
                            text = "#${it.name} ",
                            modifier = Modifier.clickable(
                                onClick = {
                                    Actions.build("")
                                        .withString("WEB_URL", it.labelUri)
                                        .navigationWithoutResult()
                                    val json = JSONObject()
                                    try {
                                        json.put("blogId", blogId)
                                        // labelId is filled from labelUri, the same value used for
                                        // the navigation above.
                                        json.put("labelId", it.labelUri)
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                    if (eventId == "10056") {
                                        // Event "10056" gets a "blog" bean; every other id,
                                        // including an empty one, gets a "user-space"/"blog" bean.
                                        SHEvent.sendActionEventSimple(eventId, BuryUtils.createBean("blog", "0", "0", ""), json.toString())
                                    } else {
                                        SHEvent.sendActionEventSimple(eventId, BuryUtils.createBean("user-space", "blog", "0", ""), json.toString())
                                    }
                                }
                            ),
                            fontSize = 16.sp,
                            color = Color(0xFF3676F5))
                    }
                }
            },
            measurePolicy = FlowLayoutMeasurePolicy,
        )
    }

    fun createComposeView(
        context: Context,
        tags: List<HomePageVO.SubjectVO.Tags>?,
        blogId: String
    ): ComposeView {
        return ComposeView(context).apply {
            setContent {
                // An empty eventId is passed, so taps here always take the "user-space" branch of
                // the click handler.
                renderTags(tags, blogId, "")
            }
        }
    }
}
