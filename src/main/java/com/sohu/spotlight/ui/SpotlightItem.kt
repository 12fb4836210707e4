/*
 * Renders one spotlight feed card in Jetpack Compose: a cover area with a 1.11 width-to-height
 * ratio, followed by a tappable block of title, brief and extra-info text. showSpotlightItem shows
 * a swipeable pager when the entity has several cover URLs and a single clickable image when it
 * has one, and draws a dark top gradient over either. The text views are Android views with a
 * custom font, and their colours follow the SpotlightViewModel nightMode flow. Tapping the text
 * block sends an analytics event, then routes by contentType to an article or album page through
 * Actions. All images load through Coil with the ambient LocalImageLoader.
 */
package com.sohu.spotlight.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.spotlight.R
import com.sohu.spotlight.model.data.SpotlightEntity
import com.sohu.spotlight.ui.theme.backgroundColor
import com.sohu.spotlight.viewmodel.SpotlightViewModel

/**
 * Shows one page per URL plus a page counter chip; each page gets an empty click lambda, so
 * tapping a banner page invokes no callback, unlike the single-image path.
 */
@Composable
@ExperimentalPagerApi
private fun showBannerPager(images:List<String>) {
    // Remembered so the current page survives recomposition; the counter reads currentPage and
    // recomposes on every swipe.
    val pagerState = rememberPagerState()
    Box(modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1.11f)) {
        HorizontalPager(
            count = images.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState){
            page->
            showSpotlightImage(url = images[page]){}
        }
        // The counter is one-based: on page index 0 of 3 images it shows "1/3". The first padding
        // acts as an outer margin because it comes before background, and the second padding
        // becomes the chip's inner spacing.
        Text(
            text = "${pagerState.currentPage + 1}/${images.size}",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    end = 12.dp,
                    bottom = 16.dp,
                )
                .background(Color(0x99000000), RoundedCornerShape(2.dp))
                .padding(horizontal = 10.dp, vertical = 4.dp),
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * Loads a bundled drawable rather than a URL, using the same 1.11 ratio and FillBounds scaling as
 * the cover images so it fills an identical box.
 */
@Composable
private fun showDefaultImage() {
    val imageLoader = LocalImageLoader.current
    val glideImagePainter = rememberImagePainter(
        request = ImageRequest
            .Builder(LocalContext.current)
            .data(R.drawable.spl_pic_empty)
            .build(), imageLoader
    )
    Image(
        painter = glideImagePainter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.11f),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Builds a Coil request from the URL and hands that same URL back through onClick when tapped.
 * FillBounds stretches the image to the box and does not keep the source image's proportions.
 */
@Composable
private fun showSpotlightImage(url:String,
onClick: (String) -> Unit) {
    val imageLoader = LocalImageLoader.current
    val glideImagePainter = rememberImagePainter(
        request = ImageRequest
            .Builder(LocalContext.current)
            .data(url)
            .build(), imageLoader
    )
    Image(
        painter = glideImagePainter,
        contentDescription = null,
        modifier = Modifier
            .clickable { onClick(url) }
            .fillMaxWidth()
            .aspectRatio(1.11f),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The caller supplies onClick, which only the single-cover image uses. The text block handles its
 * own navigation from the entity's content type and ids.
 */
@Composable
@ExperimentalPagerApi
fun showSpotlightItem(feedEntity: SpotlightEntity.Root.Data,onClick: (String) -> Unit){
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so all cards under
    // the same owner share this view model, its nightMode flow and its analytics fields.
    val spotlightViewModel: SpotlightViewModel = viewModel()
    // Colours below compare the value with == true, so a false or null value both select the day
    // palette.
    val visitedState = spotlightViewModel.nightMode.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout {
            val (imageRef,videoRef) = createRefs()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.11f)
                    .constrainAs(imageRef) {
                        top.linkTo(parent.top)
                    }
            ) {
                // An empty cover list draws no image, but the Box keeps its fixed ratio and still
                // shows the gradient.
                val images = feedEntity.resourceData.contentData.scaleCover
                if (images.isNotEmpty()){
                    // Two or more covers use the pager; exactly one uses a single image whose tap
                    // is forwarded to onClick.
                    if (images.size > 1){
                        showBannerPager(images = images)
                    } else {
                        showSpotlightImage(url = images[0]){
                            onClick(it)
                        }
                    }
                }
                //渐变图层
                Spacer(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(70.dp)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(Color(0x4D000000), Color(0x00000000))
                            )
                        )
                )
            }
        }

        // Remembered so the same source persists across recompositions; together with indication =
        // null, taps on the text block show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(indication = null, interactionSource = interactionSource) {
                // The event is sent on every tap, before the contentType check, so it also fires
                // for types that have no route.
                SHEvent.sendActionEventSimple("9600", spotlightViewModel.buryPoint, spotlightViewModel.extMap)
                // Types 1 and 2 open the article page and type 3 opens the album page. Any other
                // value only sends the event.
                when(feedEntity.resourceData.contentType){
                    1,2 -> {
                        val webUrl = feedEntity.resourceData.contentData.url
                        // Passes the content URL, id and author id as string extras; the number
                        // given to navigation differs per route (2003 here, 2002 for albums).
                        Actions.build("sohu://com.sohu.mobile/news/article_page")
                            .withString("WEB_URL", webUrl)
                            .withString("articleId", feedEntity.resourceData.contentData.id)
                            .withString("authorId", feedEntity.resourceData.contentData.authorId)
                            .withString("type", "article")
                            .navigation(context, 2003)
                    }
                    3 -> {
                        val webUrl = feedEntity.resourceData.contentData.url
                        Actions.build("sohu://com.sohu.mobile/mainpage/album_page")
                            .withString("albumId", feedEntity.resourceData.contentData.id)
                            .withString("authorId",feedEntity.resourceData.contentData.authorId)
                            .withString("shareUrl", webUrl)
                            .navigation(context, 2002)
                    }
                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            Spacer(modifier = Modifier.height(height = 16.dp))
            // The factory runs only when the view is created, so text, font and size are set once.
            // The update lambda reruns when the nightMode value it reads changes, and it reapplies
            // only the colour.
            AndroidView(factory = { context ->
                CustomFontTextViewFixed(context = context).apply {
                    setText(feedEntity.resourceData.contentData.title)
                    setFont(R.font.spl_font_siyuan_songti_bold)
                    setTextSize(22f)
                    setLineSpacing(8f,1f)
                    // Night mode gives #AAADB6 and day gives #333333. Setting the colour here as
                    // well as in update makes the first frame correct.
                    setTextColor(if(visitedState.value == true) android.graphics.Color.parseColor("#FFAAADB6") else android.graphics.Color.parseColor("#FF333333"))
                }
            }, update = {
                it.setTextColor(if(visitedState.value == true) android.graphics.Color.parseColor("#FFAAADB6") else android.graphics.Color.parseColor("#FF333333"))
            })

            Spacer(modifier = Modifier.height(height = 12.dp))
            AndroidView(factory = { context ->
                CustomFontTextViewFixed(context = context).apply {
                    setText(feedEntity.resourceData.contentData.brief)
                    setFont(R.font.spl_font_siyuan_songti_regular)
                    setTextSize(16f)
                    setLineSpacing(8f,1f)
                    // The condition is reversed compared with the title, but the mapping is still
                    // day #666666 and night #AAADB6.
                    setTextColor(if(visitedState.value != true) android.graphics.Color.parseColor("#FF666666") else android.graphics.Color.parseColor("#FFAAADB6"))
                }
            }, update = {
                if(visitedState.value != true) it.setTextColor(android.graphics.Color.parseColor("#FF666666")) else it.setTextColor(android.graphics.Color.parseColor("#FFAAADB6"))
            })

            Spacer(modifier = Modifier.height(height = 12.dp))
            // This is the smallest line of text and sets no extra line spacing. Its colour follows
            // the same night-mode rule, with #999999 by day.
            AndroidView(factory = { context ->
                CustomFontTextViewFixed(context = context).apply {
                    setText(feedEntity.resourceData.contentData.extraInfo)
                    setFont(R.font.spl_font_siyuan_songti_regular)
                    setTextSize(12f)
                    setTextColor(if(visitedState.value != true) android.graphics.Color.parseColor("#FF999999") else android.graphics.Color.parseColor("#FFAAADB6"))
                }
            }, update = {
                if(visitedState.value != true) it.setTextColor(android.graphics.Color.parseColor("#FF999999")) else it.setTextColor(android.graphics.Color.parseColor("#FFAAADB6"))
            })
        }
    }
}
