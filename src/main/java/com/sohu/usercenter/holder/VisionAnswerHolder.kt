/*
 * Renders one answer entry of a personal-space feed as Compose content inside the ComposeView
 * given to the holder. bind replaces that view's content with DiaryItem wrapped in DorbeLioTheme,
 * whose dark flag reads the shared nightMode state, and reset pushes the current night setting
 * into that state so the themed content recomposes. DiaryItem stacks the author row, the answer
 * text, a question card or a deleted-question notice, an audit label and a divider. Like taps go
 * through toLike, whose network callback both updates the subject's stored like flag and hands the
 * new state back to the row's remembered state. isMine picks which action icons appear, and
 * tabIndex with the type of context picks the spm tracking value added to landing-page links.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.core.network.newer.callback.OnBasicResultListener
import com.core.network.newer.net.NetworkClient
import com.core.network.newer.request.BaseRequest
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.theme.getCl_blue1
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_red1
import com.live.common.theme.getCl_orange6
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.live.common.theme.getCl_text_level3
import com.live.common.theme.DorbeLioTheme
import com.live.common.util.CommonUtils
import com.sohu.action_core.Actions
import com.sohu.login.open.SHMLoginUtils
import com.sohu.login.open.callback.SHMAuthorListener
import com.sohu.login.open.configure.SHMPlatformMedia
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.usercenter.R
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.LikeResponse
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one feed row whose UI is built in Compose. context is cast to BaseActivity when a like
 * request runs, so those calls need an activity of that type, and openLandingPage checks whether
 * it is a PersonalZoneActivity. isMine is passed on to PersonalZoneHolder and also decides whether
 * AuthorItem shows the negative-feedback icon or the close icon.
 */
class VisionAnswerHolder(
    val context: Context,
    val composeView: ComposeView,
    private var isMine: Boolean,
    private val tabIndex: Int,
) : PersonalZoneHolder(composeView, isMine) {


    private val spmPage = if (isMine) "my" else "user-space"
    private val contentType = "answer"
    /**
     * Compose state seeded from NightManager when the holder is built. Every composable that reads
     * it, such as the theme in bind and the day or night icon choices, recomposes when reset
     * writes a new value.
     */
    private val nightMode = mutableStateOf(NightManager.getInstance().isNightMode)



    @Composable
    private fun FooterItem(vo: HomePageVO, context: Context) {
        Spacer(modifier = Modifier.height(10.dp))
        if (vo.subject?.blogExtro?.trendCommentCount == 0) {
            Text(
                text = "暂时还没有答案...",
                color = getCl_text_level2(MaterialTheme.colors),
                fontSize = 14.sp
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .height(46.dp)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_question_ianswer_day),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "我来回答",
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }

            if (vo.subject?.blogExtro?.trendCommentCount != 0) {
                Spacer(
                    modifier = Modifier
                        .size(1.dp, 18.dp)
                        .background(getCl_divider_line(MaterialTheme.colors))
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "全部${vo.subject?.blogExtro?.trendCommentCount}个答案",
                            color = getCl_text_level2(MaterialTheme.colors),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_question_arrow_day),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                        )
                    }
                }
            }


        }

    }


    /**
     * Card built from vo.parent (the question title and its author) and vo.mounter (the linked
     * article). Null fields show as empty text rather than hiding the rows.
     */
    @Composable
    private fun QuestionAndArticleItem(vo: HomePageVO) {
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(getCl_bg_card(MaterialTheme.colors))
                .padding(12.dp)
        ) {

            // At most two lines, cut with an ellipsis; a missing parent or title gives an empty
            // line.
            Text(
                text = vo.parent?.title ?: "",
                color = getCl_text_level1(MaterialTheme.colors),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )


            Spacer(modifier = Modifier.height(4.dp))

            //原文
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable(
                    interactionSource = remember {
                        // remember keeps one interaction source across recompositions, so the
                        // row's click handling is not rebuilt on every frame.
                        MutableInteractionSource()
                    },
                    indication = null,   //去除点击水波纹
                ) {
                    // Opens the h5 route with the mounter's link passed on as it is, null
                    // included, with no spm parameter.
                    Actions.build("sohu://com.sohu.mobile/news/h5")
                        .withString("WEB_URL", vo.mounter?.link)
                        .withString("type", "POST_LAND")
                        .navigationWithoutResult()
                }
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_question_link_day),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.width(6.dp))
                // A deleted mounter replaces the title with a deletion notice. A null mounter is
                // not treated as deleted, so it shows the prefix followed by an empty title.
                Text(
                    text = if (vo.mounter?.isDelete == true) "该文章已被作者删除" else "原文：${vo.mounter?.title ?: ""}",
                    color = getCl_text_level2(MaterialTheme.colors),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            //作者
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = rememberImagePainter(
                        data = vo.parent?.author?.avatar,
                        imageLoader = LocalImageLoader.current
                    ),
                    contentDescription = null,
                    Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(100))
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = vo.parent?.author?.name ?: "",
                    color = getCl_text_level1(MaterialTheme.colors),
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
    }

    /**
     * Shows text collapsed to maxLines with a "...展开" label placed right after the last visible
     * character. It works in passes: the text is laid out in full, the label is measured while
     * still invisible, then the effect cuts the string so the label fits on the last line and
     * records where the label goes. The next composition draws the shortened string and moves the
     * label into place with full opacity.
     */
    @Composable
    fun ExpandableText(
        text: String,
        modifier: Modifier = Modifier,
        maxLines: Int = 1,
    ) {
        // Null means no cut has been computed yet, so the full text is drawn. It is keyed on text,
        // so a new string starts uncut.
        var textState by remember(text) { mutableStateOf<String?>(null) }
        var expanded by remember { mutableStateOf(false) }
        // These three values feed the effect above. The text layout and the label size come from
        // onTextLayout callbacks. The label position is written back by the effect. The layout and
        // the position are keyed on text, so a new string is not cut or labelled from the old one.
        val layoutResult = remember(text) { mutableStateOf<TextLayoutResult?>(null) }
        // Pixel size of the label, written by the label's onTextLayout. It does not depend on
        // text, so it is kept across text changes.
        val onceSize = remember { mutableStateOf<IntSize?>(null) }
        val pos = remember(text) { mutableStateOf<Offset?>(null) }

        val res = layoutResult.value
        val size = onceSize.value
        val end = pos.value

        // Restarts whenever text, expanded, the layout result or the label size changes. The
        // shortened string yields a new layout result, which restarts this effect. It cuts again
        // only while that layout still reports visual overflow, and it does nothing until both the
        // layout and the label size are known.
        LaunchedEffect(text, expanded, res, size) {
            // shorten the last visible line so that the "...展开" label fits behind it
            if (!expanded && res != null && size != null && res.hasVisualOverflow) {
                // Index of the last line that is drawn. With maxLines 1 it is 0 whatever the line
                // count; with maxLines 3 and a layout of 3 lines it is 2.
                val lastLineIndex = minOf(maxLines, res.lineCount) - 1
                // Guards against a maxLines or line count of 0, which would give -1 and an invalid
                // line lookup.
                if (lastLineIndex >= 0) {
                    val lineStart = res.getLineStart(lastLineIndex)
                    // Horizontal room left for text once the label is placed. A 300 px layout and
                    // a 60 px label leave 240 px.
                    val maxRight = res.size.width - size.width
                    // Starts at the visible end of the last line, which leaves out trailing
                    // whitespace, so the label is not pushed right by blank space.
                    var cutIndex = res.getLineEnd(lastLineIndex, visibleEnd = true)
                    // Steps back one character at a time until the caret x position fits within
                    // maxRight, but not past the line start. With maxRight 240 and the line ending
                    // at x 290, it moves left until the position is at most 240.
                    while (cutIndex > lineStart && res.getHorizontalPosition(cutIndex, true) > maxRight) {
                        cutIndex--
                    }
                    // cutIndex counts characters of the laid-out string. On the first pass that
                    // string is text itself, so the prefix is taken from the same characters that
                    // were measured.
                    textState = text.substring(0, cutIndex)
                    // The label's top-left corner is set at the cut position on the top of the
                    // last line. Both values are in pixels and are turned into dp when the label
                    // is drawn.
                    pos.value = Offset(
                        x = res.getHorizontalPosition(cutIndex, true),
                        y = res.getLineTop(lastLineIndex)
                    )
                }
            }
        }

        Box(modifier = modifier) {

            // quousceque is the shortened string once a cut exists, otherwise the full text.
            val quousceque = textState ?: text
            // toutlemonde removes the line limit when expanded, otherwise it caps the text at
            // maxLines.
            val toutlemonde = if (expanded) Int.MAX_VALUE else maxLines
            // Each layout pass stores its result in layoutResult, and that new result is what
            // restarts the effect.
            Text(
                text = quousceque,
                style = TextStyle(
                    color = getCl_text_level1(MaterialTheme.colors),
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                ),
                maxLines = toutlemonde,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { r -> layoutResult.value = r }
            )

            // The label exists only while collapsed, and that is also the only time the effect
            // computes a cut.
            if (!expanded) {
                val actualoffset = end
                // Density turns the pixel offset from the text layout into dp for Modifier.offset.
                val density = LocalDensity.current
                val el = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = getCl_text_level1(MaterialTheme.colors))) {
                        append("...")
                    }
                    withStyle(style = SpanStyle(color = getCl_blue1(MaterialTheme.colors))) {
                        append("展开")
                    }
                }
                // Before a position is known, the label sits at the Box origin with alpha 0. It is
                // still laid out, so its onTextLayout reports the size the effect needs without
                // the label showing in the wrong place.
                Text(
                    text = el,
                    modifier = Modifier
                        .then(
                            if (actualoffset != null) Modifier.offset(
                                x = density.run { actualoffset.x.toDp() },
                                y = density.run { actualoffset.y.toDp() }
                            ) else Modifier
                        )
                        .alpha(if (actualoffset != null) 1f else 0f),
                    fontSize = 16.sp,
                    onTextLayout = { oneSize ->
                        onceSize.value = oneSize.size
                    }
                )
            }
        }
    }

    /**
     * Row with the answer icon (day or night by nightMode) and the subject's brief.
     */
    @Composable
    private fun AnswerItem(vo: HomePageVO, subject: HomePageVO.SubjectVO) {
        Spacer(modifier = Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(if (nightMode.value) R.drawable.icon_question_answer_night else R.drawable.icon_question_answer_day),
                contentDescription = null,
                Modifier.padding(top = 2.dp)
            )
            // The brief has no line limit here, and a null brief gives an empty text.
            Text(
                text = subject.brief ?: "",
                color = getCl_text_level1(MaterialTheme.colors),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }

    }


    /**
     * Maps the subject's blogStatus to a label text and colors, then draws the label only for
     * status 0 or 2. Statuses 1 and 5, null and any other value map to a Status but draw nothing.
     */
    @Composable
    private fun AuditItem(vo: HomePageVO) {
        // Local holder for the label text, text color and background color of one status.
        class Status(val text: String, val textColor: Color, val background: Color)

        //文章审核展示状态：0-审核中 2-审核不通过 5-删除
        val blogStatus = vo.subject?.blogExtro?.blogStatus
        // A null blogStatus falls through to the else branch.
        val status = when (blogStatus) {
            0 -> {
                Status(
                    "审核中,当前仅自己可见",
                    getCl_orange6(MaterialTheme.colors),
                    getCl_bg_card(MaterialTheme.colors)
                )
            }
            1 -> {
                Status(
                    "",
                    Color(0xFF3676F5),
                    getCl_bg_card(MaterialTheme.colors)
                )
            }
            2 -> {
                Status(
                    "审核不通过",
                    getCl_red1(MaterialTheme.colors),
                    getCl_bg_card(MaterialTheme.colors)
                )
            }
            5 -> {
                Status(
                    "删除",
                    Color(0xFF3676F5),
                    getCl_bg_card(MaterialTheme.colors)
                )
            }
            else -> {
                Status("", Color(0xFF3676F5), Color(0xFFEEF5FC))
            }
        }

        // Status 0 draws an orange notice on the card background and status 2 draws a red one.
        // DiaryItem already skips this composable for status 1.
        if (blogStatus == 0 || blogStatus == 2) {
            Text(
                text = status.text,
                color = status.textColor,
                fontSize = 12.sp,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .background(status.background)
                    .padding(horizontal = 4.dp, vertical = 3.dp)
            )
        }

    }


    /**
     * Top row of an entry: avatar, name, time and location, then a weighted spacer and the action
     * icons. The like control appears only for blogStatus 1. The trailing icon is a
     * negative-feedback button on other users' pages and a close button on the user's own page.
     */
    @Composable
    private fun AuthorItem(vo: HomePageVO, context: Context) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val painter = rememberImagePainter(
                data = vo.subject?.author?.avatar,
                imageLoader = LocalImageLoader.current
            )
            Image(
                painter = painter,
                contentDescription = null,
                Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .clip(RoundedCornerShape(100))
            )
            Spacer(modifier = Modifier.width(6.dp))

            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxHeight()
            ) {

                // The name is drawn only when it is non-null, so a missing name leaves just the
                // time line.
                vo.subject?.author?.name?.let {
                    Text(
                        text = it,
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Draws the time, a dot and the location. An empty or null location is replaced by
                // the fixed label "局域网". The whole line is skipped when formatTime is null.
                vo.subject?.formatTime?.let {
                    Text(
                        text = "$it · ${if (TextUtils.isEmpty(vo.subject.blogExtro.location)) "局域网" else vo.subject.blogExtro.location}",
                        color = getCl_text_level3(MaterialTheme.colors),
                        fontSize = 12.sp
                    )
                }
            }
            // Takes all the space left over, pushing the like and action icons to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Both like values are remembered from the subject each time a new subject is
            // composed. After that they change only through the toLike callback. A missing value
            // starts them as not liked with a count of 0.
            var trendLike_flag by remember(vo.subject) {
                mutableStateOf(vo.subject?.blogExtro?.trendLikeStatus ?: false)
            }
            var likeCount by remember(vo.subject) {
                mutableStateOf(vo.subject?.blogExtro?.trendLikeCount ?: 0)
            }
            // Like controls appear only for blogStatus 1. The two branches below differ only in
            // which icon they draw.
            if (vo.subject?.blogExtro?.blogStatus == 1) {
                // A liked subject shows the filled icon and a tap on it sends the cancel request.
                // Otherwise the outline icon is shown and a tap sends the like request.
                if (trendLike_flag) {
                    Image(
                        painter = painterResource(id = if (nightMode.value) R.drawable.icon_answer_positived else R.drawable.icon_answer_positived),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,   //去除点击水波纹
                            ) {
                                // The callback runs only after toLike succeeds. It sets the flag
                                // to the server-side result and moves the count by one, so 5 with
                                // not liked becomes 6 with liked, and tapping again goes back to
                                // 5.
                                toLike(vo.subject) { liked ->
                                    trendLike_flag = liked
                                    likeCount = if (liked) likeCount + 1 else likeCount - 1
                                }
                            }
                    )
                } else {
                    Image(
                        painter = painterResource(id = if (nightMode.value) R.drawable.icon_answer_positive_night else R.drawable.icon_answer_positive_day),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,   //去除点击水波纹
                            ) {
                                // Same path as the liked branch: toLike picks the endpoint from
                                // the subject's stored flag, not from this icon.
                                toLike(vo.subject) { liked ->
                                    trendLike_flag = liked
                                    likeCount = if (liked) likeCount + 1 else likeCount - 1
                                }
                            }
                    )
                }

                // A count of 0 hides the number. Other values go through
                // CommonUtils.formatDecimalCount for display.
                if (likeCount != 0) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = CommonUtils.formatDecimalCount(likeCount),
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontSize = 13.sp,
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
            }



            // Other users' pages get the negative-feedback icon, hidden for blogStatus 2. The
            // user's own page gets the close icon instead.
            if (!isMine) {
                // Updated on every global positioning pass with the icon's position in root
                // coordinates, so a tap always passes the icon's latest place on screen.
                val lastPosition = remember { mutableStateOf(Offset.Zero) }
                if (vo.subject?.blogExtro?.blogStatus != 2)  {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(id = if (nightMode.value) R.drawable.icon_answer_negative_night else R.drawable.icon_answer_negative_day),
                        contentDescription = null,
                        modifier = Modifier.onGloballyPositioned {
                            lastPosition.value = it.positionInRoot()
                        }.clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,   //去除点击水波纹
                        ) {
                            // AuthorNegativeAction returns a function, which is called at once on
                            // each tap with the entry, the context and the position state.
                            AuthorNegativeAction(vo, context, lastPosition)()
                        }
                    )
                }
            } else {
                // The close icon is hidden for blogStatus 0. A tap opens the landing page with an
                // empty mounterType for tracking.
                if (vo.subject?.blogExtro?.blogStatus != 0) {
                    Image(
                        painter = painterResource(id = if (nightMode.value) R.drawable.icon_question_close_night else R.drawable.icon_question_close_day),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,   //去除点击水波纹
                            ) {
                                openLandingPage(vo, "")
                            }
                    )
                }
            }

        }

    }


    /**
     * Builds one whole entry. The padding comes before clickable, so the padded area is inside the
     * click target and a tap anywhere on it opens the subject link.
     */
    @Composable
    fun DiaryItem(bean: HomePageVO) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,   //去除点击水波纹
                ) {
                    // This whole-entry tap passes subject.link without the spm suffix that
                    // openLandingPage adds.
                    Actions.build("sohu://com.sohu.mobile/news/h5")
                        .withString("WEB_URL", bean.subject?.link)
                        .withString("type", "POST_LAND")
                        .navigationWithoutResult()  //跳转落地页
                }
        ) {
            //author
            AuthorItem(bean, context)

            //答案
            bean.subject?.let { AnswerItem(bean, it) }


            // A deleted parent replaces the question and article card with a fixed notice. A null
            // parent is not treated as deleted and falls to QuestionAndArticleItem.
            if (bean.parent?.isDelete == true) {
                //删除
                Spacer(modifier = Modifier.height(12.dp))
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(getCl_bg_card(MaterialTheme.colors))
                    .padding(12.dp)
                ) {
                    Text(
                        text = "该问题已被作者删除",
                        color = getCl_text_level3(MaterialTheme.colors),
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            } else {
                //问题和文章
                QuestionAndArticleItem(bean)
            }

            // Any status other than 1, null included, reaches AuditItem, which draws a label only
            // for 0 or 2.
            if (bean.subject?.blogExtro?.blogStatus != 1) {
                //审核
                AuditItem(bean)
            }

            //line
            Spacer(modifier = Modifier.height(16.dp))
            // A 0.5 dp full-width line closes the entry; the spacer above sets the gap.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getCl_divider_line(MaterialTheme.colors)),
                thickness = 0.5.dp
            )

        }

    }

    /**
     * Opens the subject's landing page with an spm query value, then logs a moment event. The
     * throws clause covers JSONObject.put.
     */
    @Throws(JSONException::class)
    private fun openLandingPage(vo: HomePageVO, mounterType: String) {
        // The first spm part is "user-space" when the context is a PersonalZoneActivity and "my"
        // otherwise. The second part is "all" for tab 0 and "moment" for any other tab. A
        // PersonalZoneActivity with tabIndex 2 gives ("user-space", "moment", "0").
        val spm = if (context is PersonalZoneActivity) {
            if (tabIndex == 0)
                SPMUtils.buildSpm(
                    "user-space",
                    "all",
                    "0"
                )
            else {
                SPMUtils.buildSpm(
                    "user-space",
                    "moment",
                    "0"
                )
            }
        } else {
            if (tabIndex == 0)
                SPMUtils.buildSpm(
                    "my",
                    "all",
                    "0"
                )
            else {
                SPMUtils.buildSpm(
                    "my",
                    "moment",
                    "0"
                )
            }
        }

        // The spm value is added with "?spm=" straight after the subject link.
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "${vo.subject?.link}?spm=${spm}")
            .withString("type", "POST_LAND")
            .navigationWithoutResult()  //跳转落地页
        // The event carries the subject's businessId under "moment_id".
        val eventJson = JSONObject().apply {
            put("moment_id", vo.subject?.businessId)
        }
        // Sends the event with the caller's mounterType and the holder's bindingAdapterPosition.
        trackMomentEvent(context, eventJson, mounterType, bindingAdapterPosition)
    }

    /**
     * Sends a like or unlike request for the subject and reports the new state through function.
     * The endpoint is chosen from the subject's stored trendLikeStatus: the cancel path when it is
     * already liked, the plain operation path otherwise. The request carries the access token as
     * Authorization and the businessId with a "dt_" prefix.
     */
    private fun toLike(
        vo: HomePageVO.SubjectVO,
        function: (Boolean) -> Unit,
    ) {
        val request: BaseRequest =
            NetworkClient.newPostAlt(if (vo.blogExtro.trendLikeStatus) "interaction/interaciton/12/operation/cancel" else "interaction/interaciton/12/operation")
                .withBaseUrl(NetworkConsts.UIS_URL)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .addParam("option", 1)
                .addParam("businessId", "dt_${vo.businessId}")
                .addParam("businessTypeCode", 5)
        // context must be a BaseActivity here, or the cast throws ClassCastException before any
        // request is sent.
        request.execute(
            context as BaseActivity,
            LikeResponse::class.java,
            object : OnBasicResultListener<LikeResponse> {
                // The response body is not read; only success changes state. It flips the stored
                // flag so the next tap picks the other endpoint. It then passes the new value to
                // function, which keeps AuthorItem's remembered flag and count in step with the
                // subject.
                override fun onSucceed(response: LikeResponse?) {
                    val liked = !vo.blogExtro.trendLikeStatus
                    vo.blogExtro.trendLikeStatus = liked
                    function(liked)
                }

                override fun onFailure(
                    apiCode: Int,
                    apiMessage: String?,
                    response: LikeResponse?
                ) {
                }
            }
        )
    }


    private fun loginThenLike(
        vo: HomePageVO.SubjectVO,
        function: (Boolean) -> Unit,
    ) {
        SHMLoginUtils.authorizeWithPlatform(
            "",
            "",
            context as BaseActivity,
            object : SHMAuthorListener {
                override fun onStart(media: SHMPlatformMedia?) {
                }

                override fun onComplete(media: SHMPlatformMedia?, code: Int, userInfo: SHMUserInfo?) {
                    SHMUserInfoUtils.saveUserInfo(userInfo)
                    toLike(vo, function)
                }

                override fun onError(media: SHMPlatformMedia?, code: Int, error: Throwable?) {
                }

                override fun onCancel(media: SHMPlatformMedia?) {
                }
            })
    }

    /**
     * A null subject leaves the ComposeView as it is. Otherwise setContent replaces any earlier
     * composition, so a rebound holder shows only the new bean.
     */
    override fun bind(bean: HomePageVO) {
        if (bean.subject == null) return
        composeView.setContent {
            // The theme reads nightMode inside the composition, so a change written by reset
            // switches the theme without another bind.
            DorbeLioTheme(darkTheme = nightMode.value) {
                DiaryItem(bean = bean)
            }
        }
    }

    /**
     * Reads the current night setting and writes it into nightMode only when it differs. Changing
     * that state recomposes the content set by bind with the other theme and icons.
     */
    override fun reset() {

        if (nightMode.value != NightManager.getInstance().isNightMode) {
            nightMode.value = NightManager.getInstance().isNightMode
        }

    }

}
