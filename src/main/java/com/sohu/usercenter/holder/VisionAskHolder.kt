/*
 * Renders one question card in a personal-zone list with Jetpack Compose, putting its content into
 * the ComposeView supplied by the caller. bind sets a composition that wraps diaryItem in the app
 * theme. diaryItem stacks the author row, the title and source-article row, then either the answer
 * footer or the audit label, then a divider. The nightMode state is shared by every part that
 * picks a day or night icon; reset resyncs it so the existing composition redraws without another
 * bind. Clicks navigate through Actions routes, send analytics events or call the VisionAsk*
 * lambda classes.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.core.network.newer.net.NetworkClient
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_orange6
import com.live.common.theme.getCl_red1
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.live.common.theme.getCl_text_level3
import com.sohu.action_core.Actions
import com.sohu.login.open.SHMLoginUtils
import com.sohu.login.open.callback.SHMAuthorListener
import com.sohu.login.open.configure.SHMPlatformMedia
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.usercenter.R
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.LikeResponse
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * isMine picks the author-row icon (close when true, "more" when false) and the pageSpm value;
 * tabType only feeds the spm built in navigateToArticle.
 */
class VisionAskHolder(
    val context: Context,
    private val composeView: ComposeView,
    private var isMine: Boolean,
    private val tabType: Int
) : PersonalZoneHolder(
    composeView,
    isMine
) {

    /**
     * "my" when viewing one's own page, "user-space" otherwise.
     */
    private val pageSpm = if (isMine) "my" else "user-space"
    private val questionType = "question"
    /**
     * Compose state read inside the setContent lambda, so a write from reset recomposes the bound
     * card with the other theme and icon set.
     */
    private val nightMode = mutableStateOf(NightManager.getInstance().isNightMode)

    /**
     * A bean without a subject is skipped before setContent, so nothing is composed for it here;
     * diaryItem can therefore rely on subject being present when called from bind.
     */
    override fun bind(bean: HomePageVO) {
        if (bean.subject == null)
            return
        composeView.setContent {
            DorbeLioTheme(nightMode.value) { diaryItem(bean) }
        }
    }

    /**
     * Compares with the current NightManager value first, so the state is written only when the
     * mode has actually changed since the last check.
     */
    override fun reset() {
        if (nightMode.value != NightManager.getInstance().isNightMode)
            nightMode.value = NightManager.getInstance().isNightMode
    }

    /**
     * Bundles the label text and colours that auditItem picks for one blogStatus value.
     */
    private data class Status(
        val text: String,
        val textColor: Color,
        val bgColor: Color,
    )

    /**
     * Maps blogStatus to a Status, but only statuses 1, 2 and 4 are drawn; every other value,
     * including null, builds a Status and shows nothing.
     */
    @Composable
    private fun auditItem(b: HomePageVO) {
        val blogStatus = b.subject?.blogExtro?.blogStatus
        val status = when (blogStatus) {
            1 -> {
                Status(
                    text = "草稿",
                    textColor = getCl_text_level3(MaterialTheme.colors),
                    bgColor = getCl_bg_card(MaterialTheme.colors)
                )
            }

            2 -> {
                Status(
                    text = "审核中,当前仅自己可见",
                    textColor = getCl_orange6(MaterialTheme.colors),
                    bgColor = getCl_bg_card(MaterialTheme.colors)
                )
            }

            3 -> {
                Status(
                    text = "",
                    textColor = Color(0xff3676f5),
                    bgColor = getCl_bg_card(MaterialTheme.colors)
                )
            }

            // The reason is appended directly after the fixed prefix, so the label changes
            // whenever auditReason does.
            4 -> {
                Status(
                    text = "审核不通过，原因是：" + b.subject?.blogExtro?.auditReason,
                    textColor = getCl_red1(MaterialTheme.colors),
                    bgColor = getCl_bg_card(MaterialTheme.colors)
                )
            }

            5 -> {
                Status(
                    text = "删除",
                    textColor = Color(0xff3676f5),
                    bgColor = getCl_bg_card(MaterialTheme.colors)
                )
            }

            else -> {
                Status(
                    text = "",
                    textColor = Color(0xff3676f5),
                    bgColor = Color(0xffeef5fc)
                )
            }
        }

        /**
         * The first padding sits outside the background as a margin, and the second sits inside
         * it, so the coloured box hugs the text with 4dp/3dp insets.
         */
        if (blogStatus == 1 || blogStatus == 2 || blogStatus == 4) {
            Text(
                text = status.text,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 10.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    )
                    .background(status.bgColor)
                    .padding(horizontal = 4.dp, vertical = 3.dp),
                color = status.textColor,
                fontSize = 12.sp
            )
        }
    }

    /**
     * Lays out the avatar, then the name and time column, then one right-aligned action icon whose
     * kind depends on isMine; the icon is left out while blogStatus is 2.
     */
    @Composable
    private fun authorItem(b: HomePageVO, context: Context) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // RoundedCornerShape(100) uses a percent corner size, so the 30dp square avatar is
            // drawn as a circle.
            Image(
                painter = rememberImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = b.subject?.author?.avatar)
                        .build()
                ), contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .clip(RoundedCornerShape(100))
            )
            Spacer(modifier = Modifier.width(6.dp))
            // fillMaxHeight with SpaceBetween pushes the name to the top and the time line to the
            // bottom of the row's height.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxHeight()
            ) {
                b.subject?.author?.name?.let {
                    Text(
                        text = it,
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }

                // The time line is shown only when formatTime is non-null; an empty or null
                // location falls back to a fixed placeholder word, so a time of "10:00" with no
                // location still reads "10:00 · " plus that word.
                b.subject?.formatTime?.let {
                    Text(
                        text = it + " · " + (if (TextUtils.isEmpty(b.subject?.blogExtro?.location))
                            "局域网"
                        else
                            b.subject?.blogExtro?.location),
                        color = getCl_text_level3(MaterialTheme.colors),
                        fontSize = 12.sp,
                    )
                }
            }
            // This weighted spacer takes the free width of the row, pushing the icon that follows
            // to the end.
            Spacer(modifier = Modifier.weight(1F))
            if (isMine) {
                // A second weighted spacer shares the free width with the first one, and the icon
                // still ends up flush right.
                Spacer(modifier = Modifier.weight(1F))
                // The close icon is hidden while blogStatus is 2; a tap runs the delete lambda
                // built from this bean, the context and this holder.
                if(b.subject?.blogExtro?.blogStatus != 2){
                    Image(
                        painterResource(
                            if(nightMode.value) R.drawable.icon_question_close_night
                            else R.drawable.icon_question_close_day),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() }, indication = null,
                            ) { VisionAskHolderAuthorDeleteLambda(b, context, this@VisionAskHolder)() }
                    )
                }
            } else {
                // Position of the "more" icon, used to place its popup
                val pos = remember { mutableStateOf(Offset.Zero) }
                // Same status-2 rule as the close icon; pos, updated on every layout pass, is
                // passed to the lambda so it can place the menu at the icon's position in the
                // root.
                if (b.subject?.blogExtro?.blogStatus != 2) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        painter = painterResource(R.drawable.icon_vision_more),
                        contentDescription = null,
                        modifier = Modifier
                            .onGloballyPositioned {
                                pos.value = it.positionInRoot()
                            }
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() }, indication = null,
                            ) { VisionAskHolderAuthorQuestionLambda(b, context, pos)() }
                    )
                }
            }
        }
    }

    /**
     * Draws the answer bar. The left "answer" half is always shown and always clickable; the right
     * "all answers" half appears only when trendCommentCount is not 0, and the empty-answers hint
     * appears only when it is exactly 0.
     */
    @Composable
    private fun footerItem(b: HomePageVO, context: Context) {
        Spacer(modifier = Modifier.height(10.dp))
        if (b.subject?.blogExtro?.trendCommentCount == 0) {
            Text(
                text = "暂时还没有答案...",
                color = getCl_text_level2(MaterialTheme.colors),
                fontSize = 14.sp
            )
        }
        // Both Boxes carry weight 1F, so with answers they split the width evenly around the 1dp
        // divider; with no answers the single Box fills the whole row.
        Row(modifier = Modifier
            .height(46.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier
                .weight(1F)
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null,
                ) {
                    // Navigation starts before the event is built, so a JSONException while
                    // filling params only loses analytics fields, not the navigation.
                    navigateToQuestionDetail(b)
                    val params = JSONObject()
                    try {
                        // answerNum is bucketed: 0 gives "0", 1 gives "1", and any other value
                        // (for example 7, or null) gives "2".
                        params.put(
                            "answerNum",
                            when (b.subject?.blogExtro?.trendCommentCount) {
                                0 -> "0"
                                1 -> "1"
                                else -> "2"
                            }
                        )
                        params.put("articleId", b.parent?.businessId)
                        params.put("questionId", b.subject?.businessId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // The page value is chosen by the host Activity type here, not by isMine: a
                    // PersonalZoneActivity host reports "user-space", any other host reports "my".
                    if (context is PersonalZoneActivity) {
                        SHEvent.sendActionEventSimple(
                            "10597",
                            BuryUtils.createBean("user-space", "0", "0", ""),
                            params.toString()
                        )
                    } else {
                        SHEvent.sendActionEventSimple(
                            "10597",
                            BuryUtils.createBean("my", "0", "0", ""),
                            params.toString()
                        )
                    }
                }
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_question_ianswer_day),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = "我来回答",
                        fontSize = 14.sp,
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            // The opposite test to the hint above, so exactly one of the hint and this section is
            // shown; a count of 3 renders "全部3个回答".
            if (b.subject?.blogExtro?.trendCommentCount != 0) {
                Spacer(
                    modifier = Modifier
                        .size(width = 1.dp, height = 18.dp)
                        .background(getCl_divider_line(MaterialTheme.colors))
                )
                Box(modifier = Modifier
                    .weight(1F)
                    .fillMaxHeight()
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "全部" + b.subject?.blogExtro?.trendCommentCount + "个回答",
                            fontSize = 14.sp,
                            color = getCl_text_level2(MaterialTheme.colors),
                            fontWeight = FontWeight.Bold,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.drawable.icon_question_arrow_day),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }

        }
    }

    /**
     * Shows the question title beside an ask icon that follows nightMode, then a one-line,
     * ellipsized link row to the source article; tapping the link row runs the title lambda for
     * this bean.
     */
    @Composable
    private fun titleAndBriefItem(b: HomePageVO, c: HomePageVO.SubjectVO) {
        Spacer(modifier = Modifier.height(14.dp))
        Row(verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(
                    if(nightMode.value)
                    R.drawable.icon_question_ask_night
                    else R.drawable.icon_question_ask_day
                ),
                contentDescription = null,
                modifier = Modifier.padding(top = 2.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A null title renders as an empty string, so the row keeps its icon even without
            // text.
            Text(
                text = c.title ?: "",
                color = getCl_text_level1(MaterialTheme.colors),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() }, indication = null,
        ) { VisionAskHolderTitleLambda(b)() },
            verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(R.drawable.icon_question_link_day),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(6.dp))
            // When isDelete is true the brief is not shown at all, only a fixed deleted-article
            // notice; otherwise a missing brief leaves just the prefix.
            Text(
                text = if (b.isDelete) "该文章已被作者删除" else  "原文：" + (b.parent?.brief ?: ""),
                color = getCl_text_level2(MaterialTheme.colors),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    /**
     * Passes both article and question data to the question-detail route so that screen can draw a
     * header from these extras; articleContent is emptied when the article is deleted, matching
     * the link row.
     */
    private fun navigateToQuestionDetail(vo: HomePageVO) {
        Actions.build("sohu://com.telvira.vision/question_detail")
            .withString("articleId", vo.parent?.businessId)
            .withString("articleAuthorId", vo.parent?.author?.userId)
            .withBoolean("articleIsDelete", vo.isDelete)
            .withString("questionAuthorId", vo.subject?.author?.userId)
            .withString("questionAuthorAvatar", vo.subject?.author?.avatar)
            .withString("questionAuthorName", vo.subject?.author?.name)
            .withString("questionId", vo.subject?.businessId)
            .withString("questionTitle", vo.subject?.title)
            .withString("articleContent",  if (vo.isDelete ) "" else vo.parent?.brief)
            .withString("articleImageUrl",  vo.parent?.cover)
            .withString("questionFormatTime", vo.subject?.formatTime)
            .withString("questionIP", vo.subject?.blogExtro?.location)
            .navigationWithoutResult()
    }

    /**
     * The endpoint is picked from the current trendLikeStatus: true calls the cancel path and
     * false calls the plain operation path, so one call flips the like state. businessId gets a
     * "dt_" prefix, so 42 is sent as "dt_42". context must be a BaseActivity, or the cast throws
     * before the request runs; the result goes to VisionAskHolderLikeListener together with vo,
     * the callback and this holder.
     */
    private fun toggleLike(vo: HomePageVO.SubjectVO, function: (Boolean) -> Unit) {
        val url = NetworkClient.newPostAlt(
            if (vo.blogExtro.trendLikeStatus)
                "interaction/interaciton/12/operation/cancel"
            else "interaction/interaciton/12/operation"
        )
            .withBaseUrl(NetworkConsts.UIS_URL)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .addParam("option", 1)
            .addParam("businessId", "dt_" + vo.businessId)
            .addParam("businessTypeCode", 5)
        url.execute(
            context as BaseActivity,
            LikeResponse::class.java,
            VisionAskHolderLikeListener(vo, function, this)
        )
    }

    /**
     * Starts a platform login; only onComplete continues, saving the returned user info before
     * toggleLike so that call picks up the fresh access token. Error, start and cancel do nothing,
     * so a failed or cancelled login leaves the like untouched. Like toggleLike, it needs context
     * to be a BaseActivity.
     */
    private fun loginAndToggleLike(vo: HomePageVO.SubjectVO, function: (Boolean) -> Unit) {
        SHMLoginUtils.authorizeWithPlatform("", "",
            context as BaseActivity, object :
                SHMAuthorListener {
                override fun onError(media: SHMPlatformMedia?, code: Int, throwable: Throwable?) {}

                override fun onComplete(
                    media: SHMPlatformMedia?, code: Int, info: SHMUserInfo?
                ) {
                    SHMUserInfoUtils.saveUserInfo(info)
                    toggleLike(vo, function)
                }

                override fun onStart(media: SHMPlatformMedia?) {}

                override fun onCancel(media: SHMPlatformMedia?) {}

            })
    }

    /**
     * 跳转文章
     */
    internal fun navigateToArticle(vo: HomePageVO, s: String) {
        // The spm depends on the host type (PersonalZoneActivity gives "user-space", anything else
        // "my") and on tabType (0 gives "all", any other value "moment").
        val spm = if(context is PersonalZoneActivity) {
            if (tabType == 0){
                SPMUtils.buildSpm("user-space", "all", "0")
            }else{
                SPMUtils.buildSpm("user-space", "moment", "0")
            }
        } else {
            if (tabType == 0){
                SPMUtils.buildSpm("my", "all", "0")
            }else{
                SPMUtils.buildSpm("my", "moment", "0")
            }
        }
        // The spm is appended to the subject link as "?spm=" plus the value, so the opened page
        // gets the source position as a query value.
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", vo.subject?.link + "?spm=" + spm)
            .withString("type", "POST_LAND")
            .navigationWithoutResult()
        // The tracking event carries the moment id, the caller-supplied value s and the holder's
        // bindingAdapterPosition, and is sent after navigation has started.
        val param = JSONObject()
        param.put("moment_id", vo.subject?.businessId)
        trackMomentEvent(
            context,
            param,
            s,
            bindingAdapterPosition
        )
    }

    /**
     * Builds the whole card as one clickable Column; a tap anywhere not taken by an inner
     * clickable runs the status lambda with the bean and this holder.
     */
    @Composable
    fun diaryItem(b: HomePageVO) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = null,
                ) {
                    VisionAskHolderDiaryStatusLambda(b, this@VisionAskHolder)()
                }
        ) {
            authorItem(b, context)
            b.subject?.let { titleAndBriefItem(b, it) }
            // Status 3 shows the answer footer; every other status goes to auditItem, which draws
            // a label only for 1, 2 and 4.
            if (b.subject?.blogExtro?.blogStatus == 3){
                footerItem(b, context)
            }else{
                auditItem(b)
            }

            // The divider is the last child of the padded Column, so it is inset 16dp on both
            // sides like the content above it.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(getCl_divider_line(MaterialTheme.colors)),
                thickness = 0.5.dp
            )
        }
    }

    /**
     * Exposes the same ComposeView that was passed to the constructor and filled by bind.
     */
    fun getComposeView(): ComposeView {
        return composeView
    }

}
