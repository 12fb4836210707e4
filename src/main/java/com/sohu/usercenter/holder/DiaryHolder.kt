/*
 * Renders one diary entry of a personal-zone list with Compose inside a recycled ComposeView
 * holder. bind sets the composition for a HomePageVO, wrapped in a theme driven by the nightMode
 * state, and reset re-reads the night setting so an existing composition picks up the new theme
 * colors. DiaryItem lays out the author row, status badge, optional menu, title, brief, tags,
 * cover and read count. Taps are routed by blogStatus: drafts open the blog editor, and normal
 * entries send a tracking event and open DiaryActivity. ExpandableText measures its own layout and
 * shortens the brief so a "...全文" label fits at the end of the last visible line.
 */
package com.sohu.usercenter.holder

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.core.utils.ToastUtil
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.cl_bg_card
import com.live.common.theme.cl_blue1
import com.live.common.theme.cl_divider_line
import com.live.common.theme.cl_red1
import com.live.common.theme.cl_text_level1
import com.live.common.theme.cl_text_level2
import com.live.common.theme.cl_text_level3
import com.live.common.util.CommonUtils
import com.sohu.usercenter.R
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.view.activity.DiaryActivity
import com.sohu.usercenter.view.widget.FlowLayout
import com.live.common.basemodule.activity.BaseActivity
import org.json.JSONException
import org.json.JSONObject
import com.live.common.bean.login.SHMUserInfoUtils
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.view.activity.PersonalZoneActivity

/**
 * Holder whose whole UI is a Compose tree; it keeps no per-row fields, so everything shown comes
 * from the HomePageVO passed to bind.
 */
class DiaryHolder(
    private val context: Context,
    val composeView: ComposeView,
    private var showMenu: Boolean
) : PersonalZoneHolder(composeView, showMenu) {
    /**
     * Compose state rather than a plain Boolean, because the content lambda set in bind reads it,
     * and writing it from reset makes that content recompose with the other theme.
     */
    private val nightMode = mutableStateOf(NightManager.getInstance().isNightMode)

    init {
        // Ties disposal of the composition to the lifecycle of the view tree instead of to window
        // detachment, so a row scrolled off and reattached keeps its composition.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind(bean: HomePageVO) {
        // Rows without a subject are cleared, so a recycled view does not keep the content it last
        // showed.
        if (bean.subject == null) {
            composeView.setContent {}
            return
        }

        // Each bind replaces the whole content, so nothing from the previous row's composable
        // state survives except what remember keys keep.
        composeView.setContent {
            DorbeLioTheme(nightMode.value) {
                DiaryItem(bean)
            }
        }
    }

    /**
     * Only writes when the stored value differs from NightManager, so the theme flips exactly when
     * the global night setting has changed since this row was themed.
     */
    override fun reset() {
        if (nightMode.value != NightManager.getInstance().isNightMode) {
            nightMode.value = NightManager.getInstance().isNightMode
        }
    }

    /**
     * Builds the row from bean.subject; every field is read null-safely, so a missing author,
     * title, brief, cover or count only drops that part of the row.
     */
    @Composable
    fun DiaryItem(bean: HomePageVO) {
        val subject = bean.subject
        // A shared interaction source with indication null makes the row clickable without any
        // ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // Status 1 (draft) opens the editor with businessId, or an empty id if it is
                    // null; status 3 (normal) tracks event "10053" and opens DiaryActivity; any
                    // other status, including null, ignores the tap.
                    val blogStatus = bean.subject?.blogExtro?.blogStatus
                    if (blogStatus == 1) {// 草稿
                        openBlogEditor(bean.subject?.businessId ?: "")
                    } else if (blogStatus == 3) {//正常
                        val params = JSONObject()

                        // If businessId is null the org.json put leaves the "blogId" key out, so
                        // the event is still sent with an empty object.
                        try {
                            params.put("blogId", bean.subject?.businessId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        // The adapter position is sent as the fromPage string, for example
                        // position 3 becomes "3".
                        trackDiaryEvent(
                            context,
                            params,
                            "10053",
                            "blog",
                            bindingAdapterPosition.toString()
                        )
                        val intent = Intent(context, DiaryActivity::class.java)
                        intent.putExtra("blogId", bean.subject?.businessId)
                        context.startActivity(intent)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                val avatar = subject?.author?.avatar
                val avatarPainter = rememberImagePainter(
                    imageLoader = LocalImageLoader.current,
                    request = ImageRequest.Builder(LocalContext.current).data(avatar).build(),
                )
                Image(
                    painter = avatarPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(100)),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(6.dp))
                // Stacks the author name above the add time, spread apart by SpaceBetween over the
                // row's height.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    subject?.author?.name?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.cl_text_level2,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    subject?.addTime?.let {
                        Text(
                            text = it,
                            color = MaterialTheme.colors.cl_text_level3,
                            fontSize = 12.sp
                        )
                    }
                }
                // The weighted spacer takes all free width, pushing the status badge and the menu
                // icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                val blogStatus = subject?.blogExtro?.blogStatus

                // Local type bundling the badge label with its colors, so the when below yields
                // one value per status.
                data class Status(val text: String, val textColor: Color, val bgColor: Color)

                // Status 3 falls into else with an empty label; the badge itself is only drawn for
                // statuses 1, 2 and 4, so only those three entries ever reach the screen.
                val status = when(blogStatus) {
                    1 -> Status("草稿", MaterialTheme.colors.cl_text_level3, MaterialTheme.colors.cl_bg_card)// 草稿
                    2 -> Status("审核中", MaterialTheme.colors.cl_blue1, Color(0x1A3388FF))// 审核
                    4 -> Status("审核未通过", MaterialTheme.colors.cl_red1, Color(0x1AFA5332))// 已拒绝
                    5 -> Status("删除", Color(0xFF3676F5), Color(0xFFEEF5FC))// 已删除
                    else -> Status("", Color(0xFF3676F5), Color(0xFFEEF5FC))
                }

                if (blogStatus == 1 || blogStatus == 2 || blogStatus == 4) {// 草稿 审核 拒绝
                    // Separate interaction source so the badge's click does not share press state
                    // with the row's click.
                    val interactionSource = remember { MutableInteractionSource() }

                    Text(
                        text = status.text,
                        modifier = Modifier
                            .background(status.bgColor)
                            .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 2.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Only the rejected badge (status 4) reacts, showing auditReason
                                // as a toast; taps on the draft or under-review badges do nothing.
                                if (blogStatus == 4) {
                                    ToastUtil.showToast(bean.subject?.blogExtro?.auditReason)
                                }
                            },
                        color = status.textColor,
                        fontSize = 12.sp,
                    )
                }

                // The more icon needs showMenu from the constructor and any status other than 2
                // (under review), so a null status still shows it.
                if (showMenu) {
                    if (subject?.blogExtro?.blogStatus != 2) {
                        Spacer(modifier = Modifier.width(16.dp))
                        val painter = painterResource(id = R.drawable.diary_more_icon)
                        val interactionSource = remember { MutableInteractionSource() }

                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null
                                ) {
                                    // The sheet gets the blog id (empty if businessId is null),
                                    // this row's adapter position and the bound adapter; the cast
                                    // throws if this holder is bound by any adapter other than
                                    // PersonalZoneAdapter.
                                    val editSheet = EditBottomSheet()

                                    editSheet.blogId = bean.subject?.businessId ?: ""
                                    editSheet.position = bindingAdapterPosition
                                    editSheet.adapter = bindingAdapter as PersonalZoneAdapter
                                    // A fragment manager is needed to show the sheet, so when the
                                    // context is not a BaseActivity neither the sheet nor event
                                    // "10049" happens.
                                    if (context is BaseActivity) {
                                        editSheet.show(context.supportFragmentManager, "edit")

                                        val params = JSONObject()
                                        params.put("blogId", bean.subject?.businessId)
                                        trackDiaryEvent(context, params, "10049", "blog", bindingAdapterPosition.toString())
                                    }
                                }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The 6 dp spacer below is added even when there is no title.
            subject?.title?.let {
                Text(
                    text = it,
                    color = MaterialTheme.colors.cl_text_level1,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // Briefs under 40 characters use a plain two-line Text; 40 or more go through
            // ExpandableText. For example, a 39-character brief is cut with a plain ellipsis and
            // gets no "全文" label.
            subject?.brief?.let {
                if (it.length < 40) {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.cl_text_level1,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                } else {
                    ExpandableText(
                        text = it,
                        modifier = Modifier,
                        maxLines = 2
                    )
                }
            }

            // Tags, the blog id (empty if missing) and the code "10055" are handed to FlowLayout
            // to draw the tag row.
            FlowLayout.renderTags(
                subject?.blogExtro?.tags,
                bean.subject?.businessId ?: "",
                "10055"
            )

            // The 8 dp gap is added whenever cover is non-null, but the image only when the string
            // is non-empty, so an empty cover leaves a gap without an image.
            subject?.cover?.let {
                Spacer(modifier = Modifier.height(8.dp))
                if (!TextUtils.isEmpty(it)) {
                    val coverUrl = bean.subject?.cover
                    val coverPainter = rememberImagePainter(
                        imageLoader = LocalImageLoader.current,
                        request = ImageRequest.Builder(LocalContext.current).data(coverUrl).build(),
                    )

                    val interactionSource = remember { MutableInteractionSource() }

                    Image(
                        painter = coverPainter,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(192.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {
                                // Mirrors the row's own click: status 3 tracks event "10054" and
                                // opens DiaryActivity, status 1 opens the editor, other statuses
                                // do nothing; being the inner clickable, it takes the tap instead
                                // of the row.
                                if (bean.subject.blogExtro.blogStatus == 3) {// 正常
                                    val params = JSONObject()

                                    try {
                                        params.put("blogId", bean.subject.businessId)
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }

                                    trackDiaryEvent(
                                        context,
                                        params,
                                        "10054",
                                        "blog",
                                        bindingAdapterPosition.toString()
                                    )
                                    val intent = Intent(context, DiaryActivity::class.java)
                                    intent.putExtra("blogId", bean.subject.businessId)
                                    context.startActivity(intent)
                                } else if(bean.subject.blogExtro.blogStatus == 1) {// 草稿
                                    openBlogEditor(bean.subject?.businessId ?: "")
                                }
                            },
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // A count of zero hides the whole read-count line; any other value is formatted by
            // CommonUtils and right-aligned by the weighted spacer.
            subject?.count?.let { count ->
                if (count.toInt() != 0) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                    ) {
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = "${CommonUtils.formatDecimalCount(count.toInt())}",
                            color = MaterialTheme.colors.cl_text_level1,
                            fontSize = 12.sp
                        )
                        Text(
                            text = " 阅读",
                            color = MaterialTheme.colors.cl_text_level3,
                            fontSize = 12.sp
                        )
                    }
                }
            }

            // The column has no bottom padding, so this divider, 16 dp below the content, forms
            // the lower edge of each entry.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                    .background(MaterialTheme.colors.cl_divider_line),
                thickness = 0.5.dp
            )
        }
    }

    /**
     * Draws text clipped to maxLines and, when it overflows, overlays a "...全文" label placed right
     * after the last character that still leaves room for it.
     */
    @Composable
    fun ExpandableText(
        text: String,
        modifier: Modifier = Modifier,
        maxLines: Int = 1
    ) {
        // Keyed on text, so a new string drops the previous cut and is laid out in full again;
        // expanded and the label size are not keyed because they do not depend on the text.
        var cutText by remember(text) { mutableStateOf<String?>(null) }
        var expanded by remember { mutableStateOf(false) }
        // Written from onTextLayout and read as a key of the effect, so every new layout of the
        // main Text re-runs the cutting logic.
        val textLayoutResultState = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
        val seeMoreSizeState = remember { mutableStateOf<IntSize?>(null) }
        val seeMoreOffsetState = remember(text) { mutableStateOf<Offset?>(null) }

        val textLayoutResult = textLayoutResultState.value
        val seeMoreSize = seeMoreSizeState.value
        val seeMoreOffset = seeMoreOffsetState.value

        // Cut the text on the last visible line so that the "...全文" label fits behind it
        LaunchedEffect(text, expanded, textLayoutResult, seeMoreSize) {
            // Cuts only when the layout has exactly maxLines lines and the last one is ellipsized,
            // which means the full text did not fit; with maxLines 2 the checked line index is 1.
            val lastLineIndex = maxLines - 1
            if (!expanded) {
                if (textLayoutResult != null && seeMoreSize != null
                    && lastLineIndex + 1 == textLayoutResult.lineCount
                    && textLayoutResult.isLineEllipsized(lastLineIndex)
                ) {
                    // getLineEnd with visibleEnd gives the offset after the last visible
                    // character, and the +1 cancels the first decrement of the loop so the search
                    // starts right there.
                    var lastCharIndex = textLayoutResult.getLineEnd(lastLineIndex, visibleEnd = true) + 1
                    var charRect: Rect
                    // Walks back one character at a time until the cursor's left edge leaves room
                    // for the label; with a 1000 px wide layout and a 120 px label, it stops at
                    // the first offset whose cursor left is at most 880.
                    do {
                        lastCharIndex -= 1
                        charRect = textLayoutResult.getCursorRect(lastCharIndex)
                    } while (charRect.left > textLayoutResult.size.width - seeMoreSize.width)
                    // Puts the label at that cursor position, raised so its bottom lines up with
                    // the bottom of the last line.
                    seeMoreOffsetState.value = Offset(charRect.left, charRect.bottom - seeMoreSize.height)
                    // The shorter string lays out again and re-runs this effect, but it only cuts
                    // again while the last line still reports an ellipsis, so the loop settles.
                    cutText = text.substring(startIndex = 0, endIndex = lastCharIndex)
                }
            }
        }

        // Box stacks the label over the main Text, so the offset is measured from the text's
        // top-left corner.
        Box(modifier) {
            // Shows the cut text once it exists, otherwise the original string.
            Text(
                text = cutText ?: text,
                color = MaterialTheme.colors.cl_text_level1,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { textLayoutResultState.value = it },
            )
            // Before an offset exists the label is still composed and measured, which fills
            // seeMoreSizeState for the effect, but stays at alpha 0; for text that fits, no offset
            // is ever set, so the label never becomes visible.
            if (!expanded) {
                val density = LocalDensity.current
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = MaterialTheme.colors.cl_text_level1)) {
                            append("...")
                        }
                        withStyle(SpanStyle(color = MaterialTheme.colors.cl_blue1)) {
                            append("全文")
                        }
                    },
                    modifier = Modifier
                        .then(
                            if (seeMoreOffset != null)
                                Modifier.offset(
                                    x = with(density) { seeMoreOffset.x.toDp() },
                                    y = with(density) { seeMoreOffset.y.toDp() },
                                )
                            else Modifier
                        )
                        .alpha(if (seeMoreOffset != null) 1f else 0f),
                    fontSize = 16.sp,
                    onTextLayout = { seeMoreSizeState.value = it.size },
                )
            }
        }
    }
}

/**
 * Entry point used by the row's clicks and the menu; it passes every argument straight on to
 * sendDiaryBury.
 */
fun trackDiaryEvent(
    context: Context?,
    jsonObject: JSONObject,
    event: String,
    spm: String,
    fromPage: String,
) {
    sendDiaryBury(context, jsonObject, event, spm, fromPage)
}

/**
 * Opens the editor for a draft; callers pass an empty string when the subject has no businessId.
 */
fun openBlogEditor(blogId: String) {
    navigateToCreateBlog(blogId)
}

/**
 * Sets the fragment bury on the activity, then sends the event with a bury bean copied with the
 * spm and fromPage and with the JSON params as a string.
 */
private fun sendDiaryBury(
    context: Context?,
    jsonObject: JSONObject,
    event: String,
    spm: String,
    fromPage: String,
) {
    val activity = context as BaseActivity
    activity.setFragmentBury(spm, fromPage)
    // Inside PersonalZoneActivity the event inherits that activity's current bury bean; elsewhere
    // a new bean is built for the "my" page.
    if (context is PersonalZoneActivity) {
        SHEvent.sendActionEventSimple(
            event,
            BuryUtils.copyBeanWithSpm(activity.currentBury, spm, fromPage),
            jsonObject.toString(),
        )
    } else {
        // Outside the personal zone the event is attributed to the "my" page
        SHEvent.sendActionEventSimple(
            event,
            BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0", "0", ""), spm, fromPage),
            jsonObject.toString(),
        )
    }
}

/**
 * Navigates through an Actions route to the blog creation screen, passing the blog id with the
 * current access token and user id read from SHMUserInfoUtils, and expects no result back.
 */
private fun navigateToCreateBlog(blogId: String) {
    Actions.build("sohu://com.telvira.publish_blog/create_content")
        .withString("blogId", blogId)
        .withString("token", SHMUserInfoUtils.getAccessToken())
        .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
        .navigationWithoutResult()
}
