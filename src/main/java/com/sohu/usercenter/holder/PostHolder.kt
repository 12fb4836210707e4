/*
 * Renders one post in a user's personal space as a Compose view inside a list holder, and handles
 * the like, login and detail-page actions for that post. bind sets the ComposeView content to
 * DiaryItem, which stacks these sections in order: the author row, the brief with inline tag
 * labels, the picture grid, the reshared parent card, the community chip, the comment and like
 * row, and the read count. Each tap is routed to a click handler built from the bean and this
 * holder, and that handler is invoked at tap time. Theme colors and icon variants follow the
 * nightMode state, which reset syncs from NightManager so that items already bound recompose. A
 * like first checks login, then posts to the interaction endpoint and reports the new state
 * through a callback into composable state.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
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
import coil.compose.rememberImagePainter
import com.core.network.newer.net.NetworkClient
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_bg_normal
import com.live.common.theme.getCl_blue1
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_red1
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
import com.sohu.usercenter.bean.HomePageVO.SubjectVO
import com.sohu.usercenter.bean.HomePageVO.SubjectVO.Tags
import com.sohu.usercenter.bean.LikeResponse
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONObject


/**
 * Holds one post row. The like and login calls cast context to BaseActivity, so it must be one or
 * those calls throw ClassCastException. mode picks the analytics section in openPostDetail: 0
 * builds the "all" spm and any other value builds the "moment" one. showMoreIcon is passed to
 * PersonalZoneHolder and also decides whether AuthorItem draws the more icon.
 */
class PostHolder(val context : Context, val composeView: ComposeView, private var showMoreIcon: Boolean, private val mode :Int) : PersonalZoneHolder(composeView,showMoreIcon) {


    /**
     * Lays out the avatar, then a column with name and time, then a weighted spacer that pushes
     * the status badge and the more icon to the right edge. The more icon handler receives the
     * holder's context property.
     */
    @Composable
  private fun AuthorItem(bean: HomePageVO, mCtx: Context) {
        Row(
            Modifier,
            Arrangement.Start,
            Alignment.Top
        ) {

            // The avatar, name and time each carry a clickable with no indication and an empty
            // onClick, so taps on them are consumed there instead of reaching the whole-item click
            // set in DiaryItem.
            Image(
                painter = rememberImagePainter(bean.subject?.author?.avatar),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .clip(RoundedCornerShape(100))
                    .clickable(remember { MutableInteractionSource() },null,onClick = {})
            )
            Spacer(modifier = Modifier.width(6.dp))
            Column(
                Modifier.fillMaxHeight(),
                Arrangement.SpaceBetween,
                Alignment.Start
            ) {
                // Name and time are drawn only when their fields are non-null, so a missing field
                // leaves the column showing just the other one.
                bean.subject?.author?.name?.apply {
                    Text(
                        text = this,
                        Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {}),
                        color = getCl_text_level2(MaterialTheme.colors),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                bean.subject?.addTime?.apply {
                    Text(
                        text = this,
                        Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {}),
                        color = getCl_text_level3(MaterialTheme.colors),
                        fontSize = 12.sp
                    )
                }
            }
            // Weight 1f takes all space left in the row, which keeps the badge and the more icon
            // flush right whatever the name length.
            Spacer(Modifier.weight(1f))
            val status = bean.subject?.blogExtro?.blogStatus

            // Local holder for the label and colors that the when below picks per status.
            data class Status(
                val text :String,
                val textColor : Color,
                val bgColor:Color,
            )

            // when needs an else branch because it yields a value from a nullable Int. Only
            // statuses 1, 2 and 4 pass the check that draws the badge, so the configs for other
            // values are never shown.
            val statusConfig = when(status) {
                1 -> Status("草稿",getCl_text_level3(MaterialTheme.colors),getCl_bg_card(MaterialTheme.colors))
                2 -> Status("审核中",getCl_blue1(MaterialTheme.colors),Color(0x1A3388FF))
                3 -> Status("",Color(0xFF3676F5),Color(0xFFEEF5FC))
                4 -> Status("审核未通过",getCl_red1(MaterialTheme.colors),Color(0x1AFA5332))
                5 -> Status("删除",Color(0xFF3676F5),Color(0xFFEEF5FC))
                else -> {
                    Status("",Color(0xFF3676F5),Color(0xFFEEF5FC))
                }
            }

            // The badge click builds AuditStatusClick from the same status and bean, and the
            // trailing () invokes the handler it returns at tap time.
            if ( status  == 1 || status == 2 || status == 4){
                Text(
                    text = statusConfig.text,
                    Modifier.background(statusConfig.bgColor).padding(horizontal = 4.dp, vertical = 2.dp).clickable(remember { MutableInteractionSource() },null,onClick = {
                        AuditStatusClick(status, bean)()
                    }),
                    color =statusConfig.textColor,
                    fontSize = 12.sp,
                )
            }

            // The more icon shows only when the holder allows it and the post is not in status 2,
            // so a status 2 post shows its badge with no more icon.
            if(showMoreIcon&&bean.subject?.blogExtro?.blogStatus!=2){
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painterResource(
                        R.drawable.diary_more_icon
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {
                        AuthorMoreIconClick(bean, this@PostHolder, context)()
                    })
                )
            }
        }
    }

    /**
     * Draws comment and like controls only for blogStatus 3, and any other status leaves this area
     * empty. The comment count and the like request come from bean.subject, while the like count
     * and the initial like flag come from vo.
     */
    @Composable
    private fun CommentAndLikeItem(bean:HomePageVO,vo: SubjectVO) {
        if(bean.subject?.blogExtro?.blogStatus==3){
            Row(
                modifier = Modifier.padding(0.dp,17.dp,0.dp,0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The == 3 check above is false when subject or blogExtro is null, so both are
                // present from here on.
                val commentCount = bean.subject.blogExtro.trendCommentCount
                Image(
                    painter = painterResource(if(nightMode.value)R.drawable.icon_comment_small_dark else R.drawable.icon_comment_small),
                    contentDescription = null,
                    modifier = Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {openPostDetail(bean,"10159")})
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A zero count shows the "评论" label instead of a number. The icon, the number and
                // the label all open the detail page with spm "10159".
                if (commentCount != 0) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = "${commentCount}",
                            Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {openPostDetail(bean,"10159")}),
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else {
                    Text(
                        text = "评论",
                        Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {openPostDetail(bean,"10159")}),
                        color = getCl_text_level1(MaterialTheme.colors),
                        fontSize = 12.sp,
                    )
                }

                Spacer(modifier = Modifier.width(32.dp))

                // likeCount is a plain read of the model, not state, so only likeState can trigger
                // a recomposition after a like.
                val likeCount = vo.blogExtro.trendLikeCount
                // likeState is seeded from the model and seeded again when the bound post changes.
                val likeState = remember(vo) {
                    mutableStateOf(vo.blogExtro.trendLikeStatus)
                }
                // The icon is solid when likeState is true, otherwise the night or day outline
                // chosen by nightMode. A logged-out tap goes through loginThenLike and a logged-in
                // tap goes straight to toLike, and both write the callback's Boolean into
                // likeState.
                Image(
                    painterResource(
                        if(likeState.isLiked()) R.drawable.icon_praise_solid
                        else if(nightMode.value) R.drawable.icon_praise_small_dark
                        else R.drawable.icon_praise_small
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {
                        if(!SHMUserInfoUtils.isLogin())
                        loginThenLike(bean.subject) { likeState.setLiked(it)} else toLike(bean.subject) {likeState.setLiked(it)}
                    })
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Zero likes shows the "点赞" label. The number and the label run the same
                // login-or-like branch as the icon.
                if (likeCount != 0) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = "$likeCount",
                            Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {
                                if(!SHMUserInfoUtils.isLogin())
                                loginThenLike(bean.subject) { likeState.setLiked(it)} else toLike(bean.subject) {likeState.setLiked(it)}
                            }),
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                } else {
                    Text(
                        text = "点赞",
                        Modifier.clickable(remember { MutableInteractionSource() },null,onClick = {
                            if(!SHMUserInfoUtils.isLogin())
                            loginThenLike(bean.subject) { likeState.setLiked(it)} else toLike(bean.subject) {likeState.setLiked(it)}
                        }),
                        color = getCl_text_level1(MaterialTheme.colors),
                        fontSize = 12.sp,
                    )
                }
            }
        }

    }
    /**
     * Reads and writes the like flag held in a MutableState<Boolean>. It is used by the click
     * callbacks above.
     */
    private fun MutableState<Boolean>.isLiked()= value

    private fun MutableState<Boolean>.setLiked(it: Boolean) {value = it}
    /**
     * Shows a rounded 26 dp chip for the post's community only when communityInfo is non-null,
     * with a null name shown as an empty label. A tap anywhere on the chip runs CommunityItemClick
     * with the info and this holder.
     */
    @Composable
    private fun CommunityItem(bean: HomePageVO) {
        val it = bean.subject?.blogExtro?.communityInfo
        if(it!=null) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.height(26.dp).background(getCl_bg_card(MaterialTheme.colors), RoundedCornerShape(13.dp)).clickable(remember { MutableInteractionSource() },null,onClick = {
                    CommunityItemClick(it, this@PostHolder)()
                }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = rememberImagePainter(it.logoUrl),
                    contentDescription = null,
                    modifier = Modifier.height(16.dp).width(16.dp).clip(RoundedCornerShape(50)),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = it.name?:"",
                    color = getCl_text_level1(MaterialTheme.colors),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(2.dp))
                Image(
                    painterResource(R.drawable.ic_arrow_small),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }

    /**
     * Holds the shortened copy that ExpandableText draws. Null means the original text is drawn
     * unchanged.
     */
    private fun MutableState<AnnotatedString?>.getAnnotatedText() = value

    private fun MutableState<AnnotatedString?>.setAnnotatedText(string: AnnotatedString?) {
        value = string
    }

    /**
     * Read and write the expansion flag of ExpandableText, which lifts the line limit and hides
     * the trailing label when true.
     */
    private fun MutableState<Boolean>.isExpanded() = value

    private fun MutableState<Boolean>.setExpanded(b: Boolean) {
        value = b
    }

    /**
     * Draws the reshared parent post as a card when bean.parent is non-null. A card tap runs
     * ForwardItemSubjectClick. The author row passes ForwardItemAuthorClick directly as onClick,
     * so that call must already yield a () -> Unit.
     */
    @Composable
    private fun ForwardItem(bean: HomePageVO) {
        val vo = bean.parent
        if (vo != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                Modifier.background(getCl_bg_card(MaterialTheme.colors), RoundedCornerShape(4.dp)).padding(12.dp, 10.dp, 8.dp, 8.dp).clickable(
                    remember { MutableInteractionSource() },null,onClick = {
                        ForwardItemSubjectClick(bean, this@PostHolder, vo)()
                    }
                ),
                Arrangement.Top,
                Alignment.Start
            ) {
                // When bean.isDelete is true, the parent author row is left out and the brief
                // below is drawn without the inline icon.
                if(!bean.isDelete){
                    Row(
                        Modifier.clickable(remember { MutableInteractionSource() },null,onClick = ForwardItemAuthorClick(vo, this@PostHolder, bean)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = rememberImagePainter(vo.author?.avatar),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .clip(RoundedCornerShape(50)),
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = vo.author?.name?:"",
                            color = getCl_text_level2(MaterialTheme.colors),
                            fontSize = 12.sp,
                        )
                    }
                }
                Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically){

                    // For subject type 3, the "discuss" key placed by appendInlineContent is
                    // replaced by the composable registered under the same key in
                    // inLineContentMap. That icon is sized 29 by 18 sp and centered on the text
                    // line, and the parent brief follows it after a space.
                    if (bean.subject?.blogExtro?.type == 3 && !bean.isDelete) {
                        val builder = AnnotatedString.Builder()
                        builder.appendInlineContent("discuss")
                        builder.append(" ${vo.brief}")
                        val annotatedString = builder.toAnnotatedString()
                        val inLineContentMap = mapOf("discuss" to InlineTextContent(
                            placeholder = Placeholder(29.sp,18.sp,PlaceholderVerticalAlign.TextCenter),
                            children = {
                                Icon(modifier = Modifier.fillMaxSize(), painter = painterResource(id =R.drawable.diary_forward_icon) , contentDescription = null)
                            }
                        ))
                        Text(annotatedString, modifier = Modifier.padding(0.dp,8.dp,0.dp,4.dp), color = getCl_text_level1(MaterialTheme.colors), fontSize = 16.sp, inlineContent = inLineContentMap, overflow = TextOverflow.Ellipsis,maxLines = 2)
                    } else {
                        // Here the brief takes weight 1f, so a cover thumbnail keeps its fixed
                        // slot at the row end. A null brief shows as empty text.
                        Text(text = vo.brief?:"", modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 4.dp).weight(1f), color = getCl_text_level1(MaterialTheme.colors), fontSize = 16.sp, overflow = TextOverflow.Ellipsis,maxLines = 2)
                    }
                    // The cover box appears only for a non-empty cover URL. requiredWidth and
                    // requiredHeight hold it at 94 by 64 dp even when the row offers less space.
                    if (!vo.cover.isNullOrEmpty()) {
                        Box(
                            Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp).requiredWidth(94.dp).requiredHeight(64.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = rememberImagePainter(vo.cover),
                                contentDescription = null,
                                Modifier
                                    .clip(RoundedCornerShape(2.dp))
                                    .fillMaxSize(),
                                contentScale = ContentScale.Crop
                                )
                            // The icon_forward_video drawable is centered over the cover when the
                            // resharing post's subject has type 1. The type is read from
                            // bean.subject, not from the parent.
                            if(bean.subject?.blogExtro?.type == 1){
                                Image(
                                    painter = painterResource( id =R.drawable.icon_forward_video) ,
                                    contentDescription = null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Lays out pictures by count. One picture is drawn up to 210 dp wide and 150 to 210 dp tall.
     * Four pictures become two rows of two. Any other count becomes a three-column grid. A null
     * list draws nothing, and an empty list reaches the grid branch, where the loop never runs.
     */
    @Composable
    private fun PicsItem(bean: HomePageVO) {
        val pics = bean.subject?.blogExtro?.pics
        if (pics != null) {
            when (pics.size) {
                1 -> {
                    Image(
                        painter = rememberImagePainter(pics[0].url),
                        contentDescription = null,
                        modifier = Modifier.widthIn(0.dp, 210.dp).heightIn(min = 150.dp, max = 210.dp).padding(2.dp)
                    )
                }
                4 -> {
                    Column(
                        Modifier.fillMaxWidth(),
                        Arrangement.Top,
                        Alignment.Start
                    ) {
                        // Step 2 gives index 0 and 2, so pics[index + 1] reads items 1 and 3,
                        // which both lie within the four.
                        for (index in 0 until pics.size step 2) {
                            Row(verticalAlignment = Alignment.Top) {
                                Image(
                                    painter = rememberImagePainter(pics[index].url),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .padding(1.dp),
                                    contentScale = ContentScale.Crop
                                )
                                Image(
                                    painter = rememberImagePainter(pics[index + 1].url),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .padding(1.dp),
                                    contentScale = ContentScale.Crop
                                )
                                // empty third cell keeps the two images at grid width
                                Box(
                                    Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .padding(1.dp)
                                )

                            }
                        }
                    }
                }

                else -> {

                    Column(
                        Modifier.fillMaxWidth(),
                        Arrangement.Top,
                        Alignment.Start
                    ) {
                        // Rows start at 0, 3 and 6. Cells for index + 1 and index + 2 are checked
                        // against the size, so a short last row keeps blank weighted cells. For
                        // example, 5 pictures give rows 0 to 2 and 3 to 4, plus one blank cell.
                        for (index in 0 until pics.size step 3) {
                            // at most three rows are shown
                            if (index == 9) break

                            Row(verticalAlignment = Alignment.Top) {
                                // index is below the size on every pass of the loop, so the first
                                // cell of each row always holds an image.
                                if (index < pics.size) {
                                    Image(
                                        painter = rememberImagePainter(pics[index].url),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .weight(1f)
                                            .aspectRatio(1f)
                                            .padding(1.dp),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                Box(
                                    modifier = Modifier.weight(1f).padding(1.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (index + 1 < pics.size) {
                                        Image(
                                            painter = rememberImagePainter(pics[index + 1].url),
                                            contentDescription = null,
                                            modifier = Modifier.aspectRatio(1f),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                                Box(
                                    modifier = Modifier.weight(1f).padding(1.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    if (index + 2 < pics.size) {
                                        Image(
                                            painter = rememberImagePainter(pics[index + 2].url),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                                            contentScale = ContentScale.Crop
                                        )
                                        // On the ninth cell, when more than nine pictures exist, a
                                        // 70 percent black overlay shows how many are hidden. With
                                        // 12 pictures the label reads "+3".
                                        if (index + 2 == 8 && pics.size > 9) {
                                            val length = pics.size - 9
                                            Box(
                                                modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color(0xB3000000)),
                                                contentAlignment =Alignment.Center
                                            ) {
                                                Text(text = "+${length}", color = getCl_bg_normal(MaterialTheme.colors),fontSize = 18.sp)
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds the brief with tag markers replaced and chooses a short clickable text or an
     * expandable one. For a reshared post of type 3 it also adds a thumbnail under the brief.
     */
    @Composable
    private fun TitleAndBriefItem(bean: HomePageVO,vo : SubjectVO) {

        Spacer(modifier = Modifier.height(8.dp))
        bean.subject?.brief?.apply {
            // each <tag id="code"/> marker is shown as its #name# label
            val builder = AnnotatedString.Builder()
            var offset = 0
            // offset marks the first character not yet copied. Each pass copies the text before
            // the next marker, appends the label in its place, and resumes the scan just after the
            // marker's "/>".
            while (indexOf("<tag id=", offset) != -1) {
                val startIndex = indexOf("<tag id=", offset)
                // "/>" is searched from startIndex, so the marker found closes this tag. An
                // unclosed marker ends the loop and is kept as plain text.
                val endIndex = indexOf("/>", startIndex)
                if (endIndex == -1) break
                builder.append(this.substring(offset, startIndex))
                // startIndex + 9 skips the eight characters of "<tag id=" plus the opening quote,
                // and endIndex - 2 ends two characters before "/>". For <tag id="abc" /> at
                // position 0, this gives substring(9, 12) = abc, and offset then becomes 16.
                val code = this.substring(startIndex + 9, endIndex - 2)
                // Tags are matched by exact code, and with several matches only the first one is
                // used for the name and status.
                val list = vo.blogExtro.tags?.filter { tag ->
                    code == tag.code
                }
                // When no tag matches or tags is null, the label reads "#null#".
                val string = "#${list?.firstOrNull()?.name}#"
                val status = list?.firstOrNull()?.status
                // Only a matched tag with status 2 becomes a blue label carrying a string
                // annotation over its range, with the tag code as the annotation tag and labelUri
                // as its item. Any other status gives unstyled text.
                if(status==2) {
                    val tag = list!![0]
                    builder.pushStringAnnotation(tag.code, tag.labelUri)
                    builder.withStyle(SpanStyle(getCl_blue1(MaterialTheme.colors))) {
                        append(string)
                    }
                    builder.pop()
                }else{
                    builder.append(string)
                }
                offset = endIndex + 2
            }
            // The text after the last marker is always appended. With no markers at all, this is
            // the whole brief.
            builder.append(this.substring(offset))
            val s = builder.toAnnotatedString()
            // The length counts the built text, labels included. Under 40 characters, the brief is
            // a ClickableText of at most two lines with no trailing label. From 40 on,
            // ExpandableText limits it to three lines with the "...全文" label. For example, a
            // 39-character result takes the short path.
            if(s.length < 40){
                ClickableText(text = s, style = TextStyle(getCl_text_level1(MaterialTheme.colors), fontSize = 16.sp,lineHeight = 24.sp), overflow = TextOverflow.Ellipsis, maxLines = 2, onClick = TitleAndBriefItemClick(vo, bean, s, this@PostHolder))
            }else{
                ExpandableText(s, Modifier, maxLines = 3,tags = vo.blogExtro.tags, bean = bean)
            }
        }
        // A reshared post of type 3 shows its first picture as a 68 dp thumbnail under the brief.
        // Nothing is shown here when pics is empty.
        if(bean.parent != null&&vo.blogExtro.type == 3){
            Spacer(modifier = Modifier.height(8.dp))
            bean.subject?.blogExtro?.pics?.takeIf { it.isNotEmpty() }?.apply {
                Image(
                    painter = rememberImagePainter(this[0].url),
                    contentDescription = null,
                    modifier = Modifier.size(68.dp),
                   contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    /**
     * Sends a like or an unlike for the post, choosing the cancel path when the model's
     * trendLikeStatus is true. The composable likeState is not read here. The access token goes in
     * the Authorization header and businessId gets the "dt_" prefix. The response and the callback
     * are handed to PostHolderLikeListener along with this holder.
     */
    @Suppress("DEPRECATION")
    private fun toLike(vo: SubjectVO,callback: (Boolean) -> Unit) {
        val src = if (vo.blogExtro.trendLikeStatus) { "interaction/interaciton/12/operation/cancel" } else { "interaction/interaciton/12/operation" }
        NetworkClient.newPostAlt(src)
            .withBaseUrl(NetworkConsts.UIS_URL)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .addParam("option", 1)
            .addParam("businessId", "dt_" + vo.businessId)
            .addParam("businessTypeCode", 5)
            .execute(context as BaseActivity, LikeResponse::class.java, PostHolderLikeListener(vo, callback, this@PostHolder))
    }

    /**
     * Starts platform login with empty first arguments. Only onComplete acts: it saves the
     * returned user info and then sends the like. Start, cancel and error do nothing, so the
     * callback is not called and likeState keeps its value.
     */
    private fun loginThenLike(vo: SubjectVO,callback: (Boolean) -> Unit) {
        SHMLoginUtils.authorizeWithPlatform("", "", context as BaseActivity, object :
            SHMAuthorListener {
            override fun onComplete(p0: SHMPlatformMedia?, p1: Int, p2: SHMUserInfo?) {
                SHMUserInfoUtils.saveUserInfo(p2)
                toLike(vo,callback)
            }

            override fun onStart(p0: SHMPlatformMedia?) {
            }

            override fun onCancel(p0: SHMPlatformMedia?) {
            }

            override fun onError(p0: SHMPlatformMedia?, p1: Int, p2: Throwable?) {
            }
        })
    }

    /**
     * Opens the post's link in the in-app web page with an spm query, then logs a moment event
     * with the post's businessId, the given spm and the holder's adapter position. The section
     * depends on the screen and mode: inside PersonalZoneActivity with mode 0 it is
     * user-space/all, and elsewhere with mode 1 it is my/moment. A null link is written as the
     * text "null" before "?spm=".
     */
    internal fun openPostDetail(vo: HomePageVO, spm: String) {
        val sysSPM = if(context is PersonalZoneActivity){
            if(mode == 0) SPMUtils.buildSpm("user-space","all","0") else SPMUtils.buildSpm("user-space","moment","0")
        }else {
            if(mode == 0) SPMUtils.buildSpm("my","all","0") else SPMUtils.buildSpm(
                "my","moment","0")
        }
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", "${vo.subject?.link}?spm=$sysSPM")
            .withString("type","POST_LAND").navigationWithoutResult()
        val params = JSONObject()
        params.put("moment_id", vo.subject?.businessId)
        trackMomentEvent(context, params, spm, bindingAdapterPosition)
    }

    /**
     * A post without a subject returns early and leaves the view's earlier content in place. The
     * content reads nightMode, so a later change made by reset recomposes this item with the new
     * theme without a new bind.
     */
    override fun bind(bean: HomePageVO) {
        if(bean.subject==null) return
        composeView.setContent {
            DorbeLioTheme(nightMode.value) {
                DiaryItem(bean)
            }
        }
    }

    /**
     * Copies NightManager's current mode into nightMode only when the two differ.
     */
    override fun reset() {
        if(nightMode.value!=NightManager.getInstance().isNightMode){
            nightMode.value = NightManager.getInstance().isNightMode
        }
    }
    /**
     * Seeded from NightManager when the holder is built. The theme passed to DorbeLioTheme and the
     * night icon variants read this state.
     */
    private val nightMode = mutableStateOf(NightManager.getInstance().isNightMode)
    /**
     * Composes the row in order: author, brief, pictures and reshared card, then a row with
     * community and interactions on the left and the read count on the right, then a divider. A
     * tap on any area without its own clickable runs DiaryItemClick.
     */
    @Composable
    fun DiaryItem(bean: HomePageVO){
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp, 16.dp, 16.dp, 0.dp)
                .clickable(remember {
                    MutableInteractionSource()
                }, null, onClick = {
                    DiaryItemClick(bean, this@PostHolder)()

                }),
            Arrangement.Top,
            Alignment.Start
        ) {
            AuthorItem(bean = bean, mCtx = context)

            bean.subject?.apply { TitleAndBriefItem(bean, this) }
            PicsItem(bean = bean)
            ForwardItem(bean)
            Row {
                Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
                    CommunityItem(bean)
                    bean.subject?.apply {
                        CommentAndLikeItem(bean, this)
                    }
                }
                // The read count appears only when it converts to a non-zero Int, formatted by
                // CommonUtils.formatDecimalCount and followed by the " 阅读" label.
                bean.subject?.count?.toInt()?.apply {
                    if (this != 0) {
                        Row(
                            modifier = Modifier.padding(top = 12.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = CommonUtils.formatDecimalCount(this@apply).toString(),
                                color = getCl_text_level1(MaterialTheme.colors),
                                fontSize = 12.sp,
                            )
                            Text(
                                text = " 阅读",
                                color = getCl_text_level3(MaterialTheme.colors),
                                fontSize = 12.sp,
                            )
                        }

                    }
                }
            }
            // A 0.5 dp divider 16 dp below the content separates this post from the next item.
            Divider(
                Modifier
                    .padding(0.dp, 16.dp, 0.dp, 0.dp)
                    .fillMaxWidth()
                    .background(getCl_divider_line(MaterialTheme.colors)),
                thickness = 0.5.dp
            )
        }

    }



    /**
     * Shows text clipped to maxLines with a "...全文" label placed right after the last visible
     * character. This takes two layout passes. First, the layout of the main text and the measured
     * size of the hidden label feed the LaunchedEffect, which shortens the text so the label fits
     * and stores the label's position. The next composition then draws the shortened text and
     * shows the label at that offset.
     */
    @Composable
    fun ExpandableText(
        text: AnnotatedString,
        modifier: Modifier = Modifier,
        maxLines: Int = 1,
        tags : List<Tags>? = null,
        bean: HomePageVO
    ) {
        // annotatedText is reset whenever text changes, so a shortened copy from an earlier post
        // is never drawn.
        val annotatedText = remember(text) { mutableStateOf<AnnotatedString?>(null) }
        val isExpanded = remember { mutableStateOf(false) }
        // isEllipsized stores the latest TextLayoutResult of the main text, not a flag.
        val isEllipsized = remember { mutableStateOf<TextLayoutResult?>(null) }
        // textSize is the label's measured size in pixels. ellipsisOffset is where the label goes,
        // in pixels relative to the box's top-left.
        val textSize = remember { mutableStateOf<IntSize?>(null) }
        val ellipsisOffset = remember { mutableStateOf<Offset?>(null) }
        val ellipsisIsEllipsized = isEllipsized.value
        val textContentSize = textSize.value
        val textEllipsisOffset = ellipsisOffset.value
        // The keys rerun the effect after each new layout of the text or the label, and whenever
        // expansion flips.
        LaunchedEffect(
            text,
            isExpanded.isExpanded(),
            ellipsisIsEllipsized,
            textContentSize
        ) {
            val lastLine = maxLines - 1
            // Shortening runs only when the text is collapsed, both measurements exist, and the
            // layout has exactly maxLines lines with the last one ellipsized. In every other case,
            // the original text is drawn and the label is hidden.
            if (!isExpanded.isExpanded() && ellipsisIsEllipsized != null && textContentSize != null
                && ellipsisIsEllipsized.lineCount == maxLines && ellipsisIsEllipsized.isLineEllipsized(lastLine)
            ) {
                // move back along the last line until the "...全文" label fits behind the text
                var end = ellipsisIsEllipsized.getLineEnd(lastLine, visibleEnd = true)
                var rect = ellipsisIsEllipsized.getCursorRect(end)
                // Steps back from the last visible character until the cursor's left edge leaves
                // room for the label. For example, with a 300 px layout and a 60 px label, it
                // stops at the first offset whose x is at most 240. The end > 0 check stops the
                // loop at the start of the text.
                while (end > 0 && rect.left > ellipsisIsEllipsized.size.width - textContentSize.width) {
                    end--
                    rect = ellipsisIsEllipsized.getCursorRect(end)
                }
                // The label is placed at that x, with its bottom aligned to the line bottom. For
                // example, a line bottom of 72 px and a 24 px tall label give y = 48.
                ellipsisOffset.value = Offset(rect.left, rect.bottom - textContentSize.height)
                // subSequence keeps the styles and annotations that fall in 0 until end, so tag
                // labels in the kept part stay blue and annotated.
                annotatedText.setAnnotatedText(text.subSequence(0, end))
            } else {
                annotatedText.setAnnotatedText(null)
                ellipsisOffset.value = null
            }
        }

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val textAutoSize = annotatedText.getAnnotatedText() ?: text
            // Expansion lifts the line limit to Int.MAX_VALUE, and the label below is then not
            // composed.
            val textLimit = if (isExpanded.isExpanded()) Int.MAX_VALUE else maxLines
            // remember keeps one layout callback per isEllipsized holder, so each recomposition
            // does not pass a new lambda. The click handler receives the original text, not the
            // shortened copy.
            ClickableText(textAutoSize, style = TextStyle(color = getCl_text_level1(MaterialTheme.colors), fontSize = 16.sp,lineHeight = 24.sp),
                overflow =TextOverflow.Ellipsis, maxLines = textLimit, onTextLayout = remember(isEllipsized) {
                    { unAnnotatedTextAutoSize: TextLayoutResult ->
                        isEllipsized.value = unAnnotatedTextAutoSize
                    }
                }, onClick = ExpandableTextClick(tags, bean, text, this@PostHolder)
            )
            if (isExpanded.isExpanded().not()) {
                val density = LocalDensity.current
                val annotatedEllipsisText = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = getCl_text_level1(MaterialTheme.colors))) {
                        append("...")
                    }
                    withStyle(style = SpanStyle(color = getCl_blue1(MaterialTheme.colors))) {
                        append("全文")
                    }
                }
                // Until an offset exists, the label is still laid out but drawn with alpha 0, so
                // its size can be measured without it showing at the box's top-left.
                val alphaModifier = Modifier.then(if (textEllipsisOffset == null) {
                    Modifier
                } else {
                    // offset takes dp, so the pixel position is converted with the current
                    // density.
                    with(density) {
                        val absOffSet = textEllipsisOffset
                        Modifier
                            .offset(
                                x = absOffSet.x.toDp(),
                                y = absOffSet.y.toDp()
                            )
                    }
                }).alpha(if (textEllipsisOffset == null) 0f else 1f)
                // Storing the label's size changes textContentSize, one of the effect's keys,
                // which triggers the shortening pass.
                val layoutResultCallBack = remember(textSize) {
                    { layoutResult: TextLayoutResult ->
                        textSize.value = layoutResult.size
                    }
                }
                Text(
                    text = annotatedEllipsisText,
                    modifier = alphaModifier,
                    fontSize = 16.sp,
                    onTextLayout = layoutResultCallBack
                )
            }
        }
    }
}
