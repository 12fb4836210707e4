/*
 * Shows a full-screen interest picker that lets the user choose topics and submits the chosen ids.
 * The options come from the response passed to the constructor and are laid out three to a row.
 * Tapping a card flips its `check` flag and adds or removes its id, name and type in three
 * snapshot lists. `selectedIds` decides whether the bottom button is active. The active button
 * sends an analytics event and posts the ids joined by commas. On success it removes the fragment
 * through `closeSelf` and then opens the refresh route. The skip text calls `closeSelf` directly,
 * without any request.
 */
package com.sohu.mobile.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.utils.AppUtils
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.live.common.basemodule.fragment.BaseFragment
import com.live.common.util.UserInfoUtils
import com.sohu.action_core.Actions
import com.sohu.mobile.R
import com.sohu.mobile.main.MainActivity
import com.sohu.mobile.msgCenter.MsgCenterManager
import com.sohu.mobile.response.LikeCollectResponse
import com.sohu.mobile.response.LikeOptionResponse
import com.sohu.shdataanalysis.pub.SHEvent
import com.core.network.callback.RequestListener
import org.json.JSONObject

/**
 * With a null response, `options` stays empty, so no rows are drawn and only the grey, inactive
 * button can appear.
 */
class LikeCollectFragment(val response: LikeOptionResponse? = null) : BaseFragment() {
    /**
     * Filled once, when the fragment is constructed, from `response.data`; nothing in this class
     * adds to or removes from it later.
     */
    private val options: SnapshotStateList<LikeOptionResponse.Data> = mutableStateListOf<LikeOptionResponse.Data>().apply {
        response?.let { addAll(response.data) }
    }
    /**
     * These three lists hold values in tap order. `remove` drops the first equal entry, so when
     * two options share a type or name, the counts stay right but the positions in `selectedTypes`
     * or `selectedNames` may no longer match those in `selectedIds`.
     */
    private val selectedIds = mutableStateListOf<String>()
    private val selectedTypes = mutableStateListOf<String>()
    private val selectedNames = mutableStateListOf<String>()

    // 兴趣卡片展示
    @Composable
    private fun LikeItemView(option: LikeOptionResponse.Data, modifier: Modifier) {
        // This call runs during composition, so it fires each time this card is composed or
        // recomposed, not only once per option.
        SHEvent.sendEv(null, getBuryWithCD("option", "0"))
        // A checked card gets a translucent yellow fill and a 2dp yellow border. An unchecked card
        // is light grey and uses `Dp.Unspecified` as its border width.
        val color: Color = if (option.check) Color(0x33FFD100) else Color(0xFFF8F8F8)
        val border: Dp = if (option.check) 2.dp else Dp.Unspecified
        Box(
            modifier = modifier
                .height(56.dp)
                .background(color, RoundedCornerShape(4.dp))
                .border(
                    width = border,
                    color = Color(0xFFFFD100),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        option.check = !option.check
                        if (option.check) {
                            // The click handler flips `check` before this branch runs, so a true
                            // value here means the card was just selected. All three lists are
                            // then updated together.
                            selectedIds.add(option.id)
                            selectedNames.add(option.name)
                            selectedTypes.add(option.type)
                        } else {
                            // Deselecting removes the same three values, so a card tapped twice
                            // leaves the lists as they were.
                            selectedIds.remove(option.id)
                            selectedNames.remove(option.name)
                            selectedTypes.remove(option.type)
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon and label are centred inside the 56dp box, while the check mark below is
            // pinned to a corner of the same box.
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is drawn only when `option.image` is non-empty; otherwise the row holds
                // just the text.
                if (option.image.isNotEmpty()) {
                    Image(
                        painter = rememberImagePainter(
                            ImageRequest
                                .Builder(LocalContext.current)
                                .apply {
                                    data("http:${option.image}")
                                }
                                .build(),
                            imageLoader = LocalImageLoader.current
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(22.dp))
                }
                // A checked card shows its name in bold, which together with the fill and border
                // marks the selection.
                Text(
                    text = option.name,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = if (option.check) FontWeight.Bold else FontWeight.Normal
                )
            }
            // The check-mark drawable appears only on checked cards, aligned to the bottom-end
            // corner of the box.
            if (option.check) {
                Image(
                    painter = painterResource(id = R.drawable.icon_hobby_choose),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }

        }
    }

    // 关闭自己
    private fun closeSelf() {
        // `commitAllowingStateLoss` lets the removal go through even if the host has already saved
        // its state. After that, the shown flag is set, and unread counts are refreshed only when
        // the context is a `MainActivity`.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        AppUtils.likeCollectShown = true
        if (context is MainActivity) MsgCenterManager.updateUnreadCounts(context as MainActivity)
    }

    // 逗号拼接
    private fun List<String>.joinWithComma(): StringBuilder {
        // Joins the strings with commas, with no trailing comma. For example, `["a","b","c"]`
        // gives `"a,b,c"`, one item gives just that item, and an empty list gives an empty
        // builder. The builder becomes text when it is interpolated into a URL or put into JSON.
        val result = StringBuilder()
        forEachIndexed { index, str ->
            result.append(str)
            if (index != this.size - 1) {
                result.append(",")
            }
        }
        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `SPM_B` is assigned before the view is built, so it is already set when composition
        // first runs.
        SPM_B = "like"
        // This height is in pixels and is converted with `ScreenUtils.px2dip` further down to
        // place the skip text 20dp below the status bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to the `ComposeView`'s attachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The root `Box` stacks the background image, the scrolling content, the bottom
                // button and the bottom filler, in that drawing order.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .pointerInput(Unit) {//全屏拦截点击事件
                        // The empty tap detector consumes taps that land on the background, so
                        // they do not pass to whatever lies under this full-screen fragment.
                        // Clickable children still handle their own taps.
                        detectTapGestures { }
                    },contentAlignment = Alignment.TopStart) {
                    // 背景图
                    Image(
                        painter = painterResource(id = R.drawable.icon_hobby_bg),
                        contentDescription = "",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth()
                    )

                    // The header texts and the scrolling grid sit in this column, and the button
                    // is laid over them at the bottom of the root `Box`.
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //顶部内容部分
                        val topOffset = ImmersionBar.getStatusBarHeight(this@LikeCollectFragment)

                        //跳过按钮
                        Text(
                            text = "跳过",
                            color = Color(0xFF999999),
                            fontSize = 15.sp,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember {MutableInteractionSource()},
                                    indication = null
                                    ) {
                                // Skipping sends its own event and closes the fragment without
                                // calling the network, and `closeSelf` still sets the shown flag.
                                SHEvent.sendActionEventSimple("10303", currentBury, "")
                                closeSelf()
                                    }
                                .padding(top = (ScreenUtils.px2dip(requireContext(), statusBarHeight.toFloat()) + 20).dp, end = 20.dp)
                                .align(Alignment.End)
                        )

                        // The title and subtitle are indented 20dp to line up with the grid's side
                        // padding.
                        Text(
                            text = "你感兴趣的内容是哪些？",
                            color = Color(0xFF111111),
                            fontWeight = FontWeight.Bold,
                            fontSize = 24.sp,
                            modifier = Modifier.padding(start = 20.dp, top = 34.dp)
                        )
                        Text(
                            text = "精彩内容，为你定制",
                            color = Color(0xFF999999),
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 20.dp, top = 4.dp)
                        )
                        //兴趣数据展示
                        val tempState = rememberScrollState()
                        // The 100dp bottom padding keeps the last row scrollable clear of the
                        // button. The button sits 50dp from the bottom and is 46dp tall, so it
                        // takes up 96dp.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(state = tempState)
                                .padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 100.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each loop step builds one row of three cells. For 7 options the
                            // steps are 0, 3 and 6, and the row at 6 holds `options[6]` plus two
                            // filler spacers.
                            for (index in options.indices step 3) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // `weight(1f, true)` splits the width left after the two 12dp
                                    // gaps equally among the three cells.
                                    LikeItemView(options[index], Modifier.weight(1f, true))
                                    Spacer(modifier = Modifier.width(12.dp))
                                    // A missing second or third cell is replaced by a weighted
                                    // 56dp spacer, so the last row keeps the same cell widths and
                                    // height as full rows.
                                    if (index + 1 < options.size) {
                                        LikeItemView(options[index + 1], Modifier.weight(1f, true))
                                    } else {
                                        Spacer(modifier = Modifier
                                            .height(56.dp)
                                            .weight(weight = 1f, fill = true))
                                    }
                                    Spacer(modifier = Modifier.width(12.dp))
                                    if (index + 2 < options.size) {
                                        LikeItemView(options[index + 2], Modifier.weight(1f, true))
                                    } else {
                                        Spacer(modifier = Modifier
                                            .height(56.dp)
                                            .weight(weight = 1f, fill = true))
                                    }
                                }
                                // This spacer adds a 12dp vertical gap after every row, including
                                // the last one.
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                        }
                    }

                    //可点击状态下
                    if (selectedIds.size > 0) {
                        // The button is drawn over the grid, 20dp in from the sides and 50dp up
                        // from the bottom, so the bottom filler below it does not cover it.
                        Box(
                            modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 50.dp).fillMaxWidth()
                                .height(46.dp)
                                .align(Alignment.BottomCenter)
                                .background(Color(0xFFFFD100), RoundedCornerShape(4.dp))
                                .clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    val linkType = selectedTypes.joinWithComma()
                                    val linkName = selectedNames.joinWithComma()
                                    // 数据埋点
                                    SHEvent.sendActionEventSimple("10304", currentBury,
                                        JSONObject().apply {
                                            // The analytics payload carries `suv` and the
                                            // comma-joined types and names, in the order the cards
                                            // were tapped.
                                            put("suv", UserInfoUtils.getSuv())
                                            put("type", linkType)
                                            put("name", linkName)
                                        }.toString()
                                    )

                                    if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                                        // This only shows a toast. The request below is sent
                                        // whether or not the network check passes.
                                        ToastUtil.showToast("网络开小差啦，请稍后再试")
                                    }
                                    NetworkClient
                                        .newPost("cis/user/hobby?ids=${selectedIds.joinWithComma()}")
                                        .addHeader("pvId", UserInfoUtils.createTimeId20())
                                        .execute(
                                            this@LikeCollectFragment,
                                            LikeCollectResponse::class.java,
                                            object : RequestListener<LikeCollectResponse>() {
                                                // Only the success path is handled in this listener.
                                                // It removes the fragment first and then opens the
                                                // refresh route.
                                                override fun onSuccess(response: LikeCollectResponse?) {
                                                    closeSelf()
                                                    Actions
                                                        .build("sohu://com.telvira.main_tab/main_animation/refresh")
                                                        .navigationWithoutResult()
                                                }
                                            }
                                        )
                                }),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The label is centred over the 46dp yellow bar.
                            Text(
                                text = "立即体验",
                                color = Color(0xFF111111),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    } else {
                        // The grey state keeps the same position and size as the active button.
                        // Its no-op click handler absorbs taps so nothing happens until at least
                        // one card is selected.
                        Box(modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 50.dp).fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .height(46.dp).background(
                                Color(0xFFCCCCCC),
                                RoundedCornerShape(4.dp)
                            ).clickable(
                                indication = null,
                                interactionSource = remember { MutableInteractionSource() },
                                onClick = {
                                    // 啥也不做
                                }
                            ), contentAlignment = Alignment.TopStart) {
                            // This prompt replaces the action label while `selectedIds` is empty.
                            Text(
                                text = "至少选择一个兴趣",
                                modifier = Modifier.align(Alignment.Center),
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                fontSize = 16.sp
                            )
                        }
                    }
                    //底部留白
                    Spacer(modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .height(50.dp)
                        .align(alignment = Alignment.BottomCenter))
                }
            }
        }
    }
}
