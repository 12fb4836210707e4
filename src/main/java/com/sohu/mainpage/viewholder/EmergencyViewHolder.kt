/*
 * Renders a home-list card for an emergency notice with Jetpack Compose and hosts it in a
 * RecyclerView row. EmergencyViewHolder binds an entity by setting EmergencyView as its content,
 * and the night-mode flag and click callbacks are passed down from there. EmergencyView draws an
 * optional cropped header image with a gradient over it, then a tagged title row and a horizontal
 * strip of entries. Each entry is drawn by EmergencyItemView, which reports its exposure to
 * MainPageViewModel and uses formatTime for its age label.
 */
package com.sohu.mainpage.viewholder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.recyclerview.widget.RecyclerView
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.live.common.bean.mainpage.EmergencyItemEntity
import com.live.common.nightmode.NightManager
import com.live.common.theme.cl_bg_dialog
import com.live.common.theme.cl_divider_flat
import com.live.common.theme.cl_gray2
import com.live.common.theme.cl_gray4
import com.live.common.theme.cl_text_level1
import com.live.common.theme.cl_text_level2
import com.live.common.theme.cl_white1
import com.live.common.theme.cl_yellow4
import com.sohu.action_core.Actions
import com.sohu.mainpage.viewmodel.MainPageViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws the card for one item. Whether the item has an image decides the background, the gradient
 * scrim and the text and icon colours, so the same layout reads as light text over a photo or dark
 * text on a flat surface.
 */
@Suppress("FunctionName")
@Composable
fun EmergencyView(
    item: EmergencyItemEntity,
    isDark: Boolean,
    jumpToTopicPage: (Int?) -> Unit,
    onItemClick: (EmergencyItemEntity.ContentData) -> Unit
) {
    // remember is keyed on the image value, so if the same composable slot later receives an item
    // with a different image value, the flag is recomputed for that item.
    val itemHasImage = remember(item.image) { mutableStateOf(!item.image.isNullOrEmpty()) }
    // Box stacks its children in order, so the image and scrim are drawn first and the Column
    // later in this block is painted over them.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (itemHasImage.value) Color.Transparent else MaterialTheme.colors.cl_divider_flat),
        contentAlignment = Alignment.TopStart
    ) {
        if (itemHasImage.value) {
            // The stored image value is placed directly after the scheme with no separator, so it
            // must already begin with the path part of the address that follows "https:".
            val imageUrl = "https:${item.image}"
            val painter = rememberImagePainter(
                data = imageUrl,
                imageLoader = LocalImageLoader.current
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(162.dp),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            )

            // A scrim with the same 162dp height as the image. The gradient is translucent black
            // at 40% of the height and fades to fully opaque white, or the dark page colour in
            // night mode, at the bottom. This keeps the white title readable and blends the
            // image's lower edge into the card.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(162.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            *(if (!isDark) {
                                arrayOf(0.4f to Color(0x33000000), 0.6f to Color(0x69FFFFFF), 1f to Color(0xFFFFFFFF))
                            } else {
                                arrayOf(0.4f to Color(0x33000000), 0.6f to Color(0x661A1B1F), 1f to Color(0xFF1A1B1F))
                            })
                        )
                    )
            )
        }

        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight()
        ) {
            // The whole header row opens the topic callback with the item's topicId, which may be
            // null.
            Row(
                modifier = Modifier
                    .clickable { jumpToTopicPage(item.topicId) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A pill rounded only on its right end, so it sits flush against the left edge,
                // holding the tag or a fixed fallback label.
                Row(
                    modifier = Modifier
                        .height(26.dp)
                        .background(
                            Color(0xFFFFD619),
                            RoundedCornerShape(topEnd = 20.dp, bottomEnd = 20.dp)
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.tag ?: "突发",
                        modifier = Modifier.padding(start = 8.dp, end = 12.dp),
                        color = Color(0xFF3F3F3F),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Text(
                    text = item.title ?: "突发事件",
                    modifier = Modifier.padding(start = 12.dp),
                    color = if (itemHasImage.value) MaterialTheme.colors.cl_white1 else MaterialTheme.colors.cl_text_level1,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 19.sp,
                )
                // Takes up the leftover row width so the arrow icon is pushed to the far right.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(16.dp),
                    tint = if (itemHasImage.value) Color.White else MaterialTheme.colors.cl_gray4
                )
            }

            // Drops null entries and entries with a null or empty title. The result is null only
            // when contentData itself is null, and then no strip is drawn at all. Indices below
            // count positions in this filtered list, so first and last styling and exposure
            // indices ignore the removed entries.
            val data = item.contentData?.filter { !it?.title.isNullOrEmpty() }
            if (data != null) {
                LazyRow(modifier = Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 12.dp, vertical = 16.dp)) {
                    items(data.size) {
                        // Each entry gets the filtered size as total, so it can tell whether it is
                        // the last one. Its "see more" tap reuses the header's topic callback.
                        EmergencyItemView(
                            item = data[it], hasPicture = itemHasImage.value, index = it, total = data.size,
                            onItemClick = onItemClick,
                            jumpToTopicPage = { jumpToTopicPage(item.topicId) },
                            hasTop = item.hasTop ?: false
                        )
                    }
                }
            }
        }
    }

}

@Suppress("FunctionName")
@Composable
fun LazyItemScope.EmergencyItemView(
    item: EmergencyItemEntity.ContentData?,
    hasPicture: Boolean,
    index: Int,
    total: Int,
    hasTop: Boolean,
    onItemClick: (EmergencyItemEntity.ContentData) -> Unit,
    jumpToTopicPage: () -> Unit
) {
    // A null entry draws nothing and reports no exposure. After the filter above, no null entry
    // reaches this point.
    item ?: return
    // Resolved from the nearest ViewModelStoreOwner, so every entry in the strip talks to the same
    // MainPageViewModel instance.
    val vm = viewModel<MainPageViewModel>()
    // SideEffect runs after every successful composition of this entry, not only the first. The
    // exposure call can therefore fire several times for one entry, for example on recomposition
    // or when the entry scrolls back into view.
    SideEffect {
        vm.exposeEmergencyItem(item, index)
    }
    // The last entry is 30dp wider to leave room for the vertical "see more" link beside its card.
    Column(
        modifier = Modifier.width(if (index == total - 1) 180.dp else 150.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 6dp round dot. The first entry is highlighted in yellow, and the others are white
            // over an image or grey otherwise.
            Spacer(
                modifier = Modifier
                    .size(6.dp)
                    .background(
                        color = if (index == 0) MaterialTheme.colors.cl_yellow4
                        else {
                            if (hasPicture) Color.White else MaterialTheme.colors.cl_gray2
                        },
                        shape = RoundedCornerShape(50)
                    )
            )
            // The first entry shows a pinned label when hasTop is set. Otherwise it shows the
            // relative age from formatTime, or nothing when postTime is null.
            Text(
                text = if (hasTop && index == 0) {
                    "置顶"
                } else {
                    formatTime(item) ?: ""
                },
                modifier = Modifier.padding(start = 6.dp),
                color = if (hasPicture) MaterialTheme.colors.cl_white1 else MaterialTheme.colors.cl_gray2,
                fontSize = 12.sp,
                fontWeight = if (index == 0) FontWeight.SemiBold else null,
                lineHeight = 17.sp
            )
            // The dashed connector is drawn only between entries. Its weight fills the remaining
            // row width, and maxLines = 1 clips the surplus dashes.
            if (index != total - 1) {
                Text(
                    text = "— — — — — — — — — — ",
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    color = Color(0xFFC3C4C5),
                    fontSize = 8.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
            }
        }

        Row(
            modifier = Modifier.height(67.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tappable card: 18dp end padding plus a fixed 138 by 67dp surface. Its title is
            // cut to three lines with an ellipsis.
            Column(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .size(width = 138.dp, height = 67.dp)
                    .shadow(elevation = 1.dp, shape = RoundedCornerShape(6.dp))
                    .background(
                        MaterialTheme.colors.cl_bg_dialog,
                        RoundedCornerShape(6.dp)
                    )
                    .clickable(onClick = { onItemClick(item) })
            ) {
                Text(
                    text = item.title ?: "",
                    modifier = Modifier.padding(8.dp),
                    color = MaterialTheme.colors.cl_text_level1,
                    fontSize = 13.sp,
                    fontWeight = if (index == 0) FontWeight.SemiBold else null,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

            if (index == total - 1) {
                // Newlines stack the characters into a vertical column beside the last card.
                // Tapping it calls jumpToTopicPage.
                Text(
                    text = "查\n看\n更\n多",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clickable(onClick = { jumpToTopicPage() }),
                    color = if (hasPicture) MaterialTheme.colors.cl_text_level1 else MaterialTheme.colors.cl_text_level2,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * Turns postTime, read as epoch milliseconds, into an age label and returns null when it is
 * missing. Elapsed seconds are compared against thresholds in order, using integer division. For
 * example, 30 minutes ago gives s = 1800, which is above 600 and at most 3600, so the label is
 * "30分钟前". 119 minutes ago gives 7140 / 3600 = 1 hour. A postTime in the future gives a negative
 * s, which falls into the first branch.
 */
private fun formatTime(data: EmergencyItemEntity.ContentData): String? {
    data.postTime ?: return null
    val now = System.currentTimeMillis()
    // The first threshold is 600 seconds. Anything at or under it gets the "just now" label.
    val fiveMins = 60 * 10
    val hours = 60 * 60
    val oneDay = 60 * 60 * 24
    val s = (now - data.postTime!!) / 1000
    return when {
        s <= fiveMins -> {
            "刚刚"
        }

        s <= hours -> {
            "${s / 60}分钟前"
        }

        s <= oneDay -> {
            "${s / 3600}小时前"
        }

        else -> {
            // Beyond 86400 seconds the exact post time is shown as month-day and hour:minute. The
            // formatter is created fresh on each call and formats in the device's default time
            // zone.
            val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
            sdf.format(Date(data.postTime!!))
        }
    }
}

/**
 * Home-list row of an emergency notice; a tapped entry opens its route. No topic page exists in
 * this program, so the topic header only reports nothing.
 */
class EmergencyViewHolder(val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    init {
        // The composition is disposed only when the view tree's lifecycle owner is destroyed, not
        // when the row detaches. A recycled holder therefore keeps its composition across detach
        // and reattach.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Each bind replaces the whole content with a new composition for the new entity. The
     * night-mode flag is read once here, so a mode change shows only after the row is bound again.
     * A tapped entry hands its routeName to Actions.build and navigates.
     */
    fun bindData(entity: EmergencyItemEntity) {
        composeView.setContent {
            EmergencyView(entity, NightManager.getInstance().isNightMode, jumpToTopicPage = {},
                onItemClick = { Actions.build(it.routeName).navigation() })
        }
    }
}
