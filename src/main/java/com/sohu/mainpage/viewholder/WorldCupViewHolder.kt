/*
 * Renders a list of match rows for a RecyclerView cell by hosting Jetpack Compose UI inside a
 * ComposeView. bindData is the entry point: it sets the Compose content to ShowUI, which draws a
 * fixed header row and then ShowList. ShowList shortens long country names and then calls ShowItem
 * once per non-null entry. ShowItem lays out a single match row, and its right-hand block depends
 * on the entry's status field. Tapping anywhere in the padded content posts a WorldCupEvent on the
 * default EventBus.
 */
package com.sohu.mainpage.viewholder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.RecyclerView
import com.live.common.bean.mainpage.response.GameDetailResponse
import com.live.common.constant.EventConsts
import com.sohu.mainpage.R
import org.greenrobot.eventbus.EventBus

/**
 * Holds the ComposeView it was created with and reuses it on each bind, so every bindData call
 * replaces the previous composition content.
 */
class WorldCupViewHolder(val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {
    /**
     * With this strategy the composition is disposed when the view tree's lifecycle owner is
     * destroyed, not when the view is detached, so the content survives the detach and reattach
     * that happens as RecyclerView scrolls and recycles cells.
     */
    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    /**
     * Row height is 48dp. Every index except 0 gets a 1dp light divider above it, so dividers only
     * appear between rows.
     */
    @Composable
    fun ShowItem(position: Int, data: GameDetailResponse.Data) {
        if (position != 0) {
            Box(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(Color(0xFFF5F5F5))
            )
        }
        // Status 1 gets a red status cell with white text. Status 2 gets a light cell with grey
        // text. Both statuses get a dark score cell. Any other status gets only the light
        // background.
        val bottomColor =
            if (data.status == 1) Color(0xFFF43640) else Color(0xFFF2F2F2)
        val middleColor =
            if (data.status == 2 || data.status == 1) Color(0xFF111111) else Color(
                0xFFF2F2F2
            )
        val topTextColor =
            if (data.status == 1) Color.White else Color(0xFF666666)
        Row(
            Modifier
                .height(48.dp)
                .fillMaxWidth(),
            Arrangement.Start, Alignment.CenterVertically
        ) {
            Text(
                data.scheduleName ?: "",
                color = Color(0xFF666666),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                data.hostCountry ?: "",
                color = Color(0xFF111111),
                fontSize = 16.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.worldcup_icon_vs),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The 1f weight gives the guest name all the width left after the fixed-size items,
            // and it ellipsizes when that width runs out. This also pushes the status block to the
            // row's right edge.
            Text(
                data.guestCountry ?: "",
                modifier = Modifier.weight(1f),
                color = Color(0xFF111111),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.width(4.dp))
            // remember is keyed on data.status, so a later rebind with a changed status picks the
            // branch from the new value, matching the colours above.
            val status by remember(data.status) {
                mutableStateOf(data.status)
            }
            // Statuses other than 1 and 2 show the start date and time joined by a middle dot.
            // Here bottomColor is always the light grey, because status 1 never reaches this
            // branch.
            if (status != 2 && status != 1) {
                Box(
                    Modifier
                        .height(24.dp)
                        .background(bottomColor)
                        .padding(vertical = 0.dp, horizontal = 4.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null startDate becomes an empty string, so the text then starts with the
                    // dot.
                    Text(
                        text = buildString {
                            append(data.startDate ?: "")
                            append("·")
                            append(data.startTime)
                        },
                        color = topTextColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // The block has a fixed width of 112dp. Its two children each have weight 1f, so
                // the status name and the score each get 56dp.
                Row(
                    Modifier.width(112.dp),
                    Arrangement.Start, Alignment.Top
                ) {
                    Text(
                        data.statusName ?: "",
                        Modifier
                            .weight(1f)
                            .height(24.dp)
                            .background(bottomColor)
                            .padding(4.dp),
                        color = topTextColor,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                    // The score is built as host score, colon, guest score, with white text on
                    // middleColor.
                    Text(
                        buildString {
                            append("${data.hostScore}")
                            append(":")
                            append("${data.guestScore}")
                        },
                        Modifier
                            .weight(1f)
                            .height(24.dp)
                            .background(middleColor)
                            .padding(4.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    /**
     * The country fields are shortened on the passed objects themselves, not on copies. A
     * 6-character name becomes its first four characters plus an ellipsis, which is 5 characters.
     * On the next recomposition that length no longer exceeds 5, so a name is never cut twice.
     * Names of 5 characters or fewer, and null names (counted as length 0), stay unchanged. Null
     * list entries are skipped, but they still take an index, so an entry after a skipped first
     * entry still gets a divider.
     */
    @Composable
    fun ShowList(list: List<GameDetailResponse.Data?>?) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            list?.forEachIndexed { index, data ->
                data?.let {
                    // Shorten country names longer than five characters
                    if (it.hostCountry?.length ?: 0 > 5) {
                        it.hostCountry = it.hostCountry?.substring(0, 4) + "…"
                    }
                    if (it.guestCountry?.length ?: 0 > 5) {
                        it.guestCountry = it.guestCountry?.substring(0, 4) + "…"
                    }
                    ShowItem(index, it)
                }
            }
        }
    }

    /**
     * Lays out the whole card: a white, padded column that holds the header row and then the match
     * list.
     */
    @Composable
    fun ShowUI(
        list: List<GameDetailResponse.Data?>?,
        switchWorldCupPage: () -> Unit
    ) {
        // clickable comes after padding in the modifier chain, so taps are detected only inside
        // the 13dp/8dp padding and not on it.
        Column(
            Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(horizontal = 13.dp, vertical = 8.dp)
                .clickable(
                    onClick = { switchWorldCupPage() }
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "热点",
                    modifier = Modifier
                        .background(Color(0xFFFF6464))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "2022卡塔尔世界杯",
                    color = Color(0xFF3F3F3F),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
                // This weighted spacer takes up all the free width, pushing the trailing text and
                // the 15dp arrow to the right end of the header.
                Spacer(Modifier.weight(1f))
                Text(
                    text = "更多",
                    color = Color(0xFFA2A2A3),
                    fontSize = 14.sp
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(id = R.drawable.worldcup_icon_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(15.dp)
                        .height(15.dp)
                )
            }
            ShowList(list)
        }
    }

    /**
     * Only a non-empty data list leads to setContent. For null or empty data the method returns
     * before setContent, so nothing new is set on the view.
     */
    fun bindData(bean: GameDetailResponse) {
        if (bean.data.isNullOrEmpty()) {
            return
        }
        // The click lambda posts a new WorldCupEvent instance on every tap. It does not navigate
        // directly, so whatever subscribes on the EventBus handles the page switch.
        composeView.setContent {
            ShowUI(bean.data, switchWorldCupPage = {
                EventBus.getDefault().post(EventConsts.WorldCupEvent())
            })
        }
    }
}
