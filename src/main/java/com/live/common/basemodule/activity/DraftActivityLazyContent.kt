/*
 * Builds the scrolling list of saved drafts, one entry per BlogDetail in a SnapshotStateList, so
 * that adding or removing drafts recomposes the list. Each entry shows an optional cover, a title,
 * a brief, a relative time, a category label and a delete icon. Tapping the entry hands the blog
 * to DraftActivityBlogAction, and tapping the icon hands the shared ref and state to
 * DraftActivityDraftSelect. Those same ref and state objects decide which entry asks the
 * activity's ConfirmDialog to show, so all entries read one shared selection.
 */
package com.live.common.basemodule.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.live.common.R
import com.live.common.bean.mainpage.BlogDetail
import kotlin.jvm.internal.Ref

/**
 * Serves as LazyListScope content; ref and state are shared by every entry, so one selected blog
 * and one dialog flag cover the whole list.
 */
internal class DraftActivityLazyContent(
    private val list: SnapshotStateList<BlogDetail>,
    private val activity: DraftActivity,
    private val ref: Ref.ObjectRef<BlogDetail?>,
    private val state: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Emits all entries into the given scope and reads list by index, so the list must not shrink
     * while an entry is being composed.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        // The key is null, so entries are tracked by position rather than by blog identity.
        LazyColumn.items(list.size, null, DraftActivityItemsIndexedNull(list)) { it ->
            val blog = list[it]
            val blogInfo = blog.blogInfo
            // Passing a null indication makes the whole entry clickable with no ripple or pressed
            // effect.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    )
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = DraftActivityBlogAction(blog)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Minimum intrinsic height lets the text column's fillMaxHeight match the tallest
                // child, such as the 76dp cover, so its centered text lines up with the image.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min),
                    horizontalArrangement = Arrangement.Start, // 横向从左开始排列
                    verticalAlignment = Alignment.Top, // 纵向顶部对齐
                ) {
                    // 如果有封面，显示封面
                    blogInfo?.cover?.let { coverUrl ->
                        if (coverUrl.isNotBlank()) {
                            // Only reached for a non-null, non-blank cover, so an empty cover
                            // string shows no image and no 16dp gap.
                            val painter = rememberImagePainter(
                                request = ImageRequest.Builder(LocalContext.current)
                                    .data(coverUrl)
                                    .build(),
                                imageLoader = LocalImageLoader.current,
                                onExecute = ImagePainter.ExecuteCallback.Default
                            )
                            // Crop fills the fixed 112x76dp box and trims whatever part of the
                            // image does not fit its aspect ratio.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier
                                    .width(112.dp)
                                    .height(76.dp),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(
                                modifier = Modifier.width(16.dp)
                            )
                        }
                    }

                    // Vertical centering applies within the row height set by IntrinsicSize.Min
                    // above.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        val title = blogInfo?.title
                        // Category 2 hides the title line and its 4dp gap; a null blogInfo gives a
                        // null category, which is not 2, so the placeholder title is shown.
                        if (blogInfo?.category != 2) {
                            Text(
                                text = title ?: "[无标题]",
                                color = Color(0xFF111111),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }

                        // The brief falls back to the placeholder when ext, brief or its text is
                        // missing or empty, and is cut to two lines.
                        Text(
                            text = blog.ext?.brief?.takeIf { it.isNotEmpty() } ?: "[无内容]",
                            color = Color(0xFF666666),
                            fontSize = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }


                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start, // 横向从左开始排列
                    verticalAlignment = Alignment.CenterVertically, // 垂直居中对齐
                ) {
                    // When updateTime is 0 the publish time is shown instead; for example
                    // updateTime 0 with a set publishTime formats publishTime, while any other
                    // updateTime is formatted itself.
                    val time = if (blogInfo != null && blogInfo.updateTime == 0L) {
                        blog.blogInfo!!.publishTime.formatTimeAgo()
                    } else {
                        blog.blogInfo?.let { it.updateTime.formatTimeAgo() }
                    }
                    Text(text = time ?: "", color = Color(0xFF999999), fontSize = 12.sp)

                    Spacer(modifier = Modifier.width(4.dp))

                    // The category label is skipped entirely when categoryDesc is null.
                    blogInfo?.categoryDesc?.let {
                        Text(text = it, color = Color(0xFF999999), fontSize = 12.sp)
                    }
                    // A weighted spacer takes all remaining width and pushes the delete icon to
                    // the right end of the row.
                    Spacer(
                        modifier = Modifier
                            .weight(1f),
                    )
                    // The icon's click passes this entry's blog with the shared ref and state,
                    // which the dialog check below compares by identity.
                    Image(
                        painter = painterResource(id = R.drawable.icon_delete_draft),
                        contentDescription = null,
                        modifier = Modifier
                            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = DraftActivityDraftSelect(ref, blog, state))
                            .size(16.dp),
                    )
                }
                // The 16dp top padding separates the divider from the time row; the color is set
                // through background on the divider's modifier.
                Divider(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth()
                        .background(Color(0xFFF4F4F4)),
                    thickness = 0.5.dp
                )

                // 展示弹窗
                if (state.value && ref.element === blog) {
                    // Only the row holding the selected draft requests the dialog while state is
                    // true; the dismiss callback is remembered per state so it
                    // is not rebuilt on each recomposition.
                    activity.ConfirmDialog(list, ref.element, remember(state) { DraftActivitySelectedListener(state) })
                }
            }
        }
    }

}
