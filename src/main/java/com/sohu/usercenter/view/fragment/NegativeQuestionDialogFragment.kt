/*
 * Shows a full-screen, dimmed feedback popup anchored to a tapped icon, where the user picks one
 * of four reasons why a question or an answer is poor. onCreateView compares the tap's vertical
 * position with half the screen height to put the panel below or above that point, shows the
 * matching arrow icon, and then builds the panel in Compose. Each reason button calls
 * sendFeedback, which runs the callback, sets becauseSend, sends an analytics event, toasts and
 * dismisses. onDismiss then sees becauseSend and skips its own "other" event, so closing without a
 * choice is the only case that logs it.
 */
package com.sohu.usercenter.view.fragment

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.databinding.DialogFragmentNegativeBinding
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_bg_separate
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.R
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONObject

/**
 * Popup anchored at a screen point: leftMargin moves the arrow icon sideways to line up with the
 * tapped icon, and topOffset is that icon's vertical screen position, rewritten in onCreateView
 * when the panel goes below it. type picks question or answer wording, and blogId is sent under a
 * key chosen by that mode.
 */
class NegativeQuestionDialogFragment(
    private val leftMargin: Int,
    // icon所在view的屏幕中位置
    private var topOffset: Int,
    private val type: String,
    private val articleId: String,
    // 问题或回答id
    private val blogId: String,
    // 提交反馈时回调
    private val callback: () -> Unit
) : DialogFragment() {
    /**
     * True only when type is exactly "question"; any other value, including the empty string from
     * the no-argument constructor, gets answer wording and the "answerId" key.
     */
    private val questionMode = type == "question"

    // 图标展示在下方
    private var bottomAligned = false
    /**
     * Assigned in onCreateView; reading it before the view is created throws.
     */
    private lateinit var binding: DialogFragmentNegativeBinding

    // 为了埋点判断点击dismiss
    private var becauseSend = false

    /**
     * Fragments need a no-argument constructor to be re-created; an instance built this way has
     * zero offsets, empty ids and a callback that does nothing.
     */
    constructor() : this(0, 0, "", "", "", {})

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Example: screen height 2340 px gives 1170, so a tap at topOffset 1500 puts the panel
        // above the icon with the arrow at its bottom.
        val halfScreenHeight = ScreenUtils.getScreenHeight(context) / 2
        if (topOffset > halfScreenHeight) {
            // 点击icon在整个屏幕下半部  图标放在下面
            bottomAligned = true
        } else {
            // 图标展示在上面
            // 加22dp偏移位置，脱离原icon点击位置
            topOffset = topOffset + ScreenUtils.dip2px(context, 22F) - ImmersionBar.getStatusBarHeight(this)
            bottomAligned = false
        }
        // Inflated without attaching; the DialogFragment adds the returned root to the dialog
        // itself.
        binding = DialogFragmentNegativeBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        // The root fills the whole window, so a tap anywhere it receives closes the popup, and
        // onDismiss then logs the "other" event.
        binding.root.setOnClickListener {
            dismiss()
        }
        //校准图标水平位置
        val lp = binding.linearContainer.layoutParams as FrameLayout.LayoutParams
        // Panel below the tap: it is pinned to the top by topMargin, and the upward arrow is
        // shown.
        if (!bottomAligned) {
            lp.topMargin = topOffset
            lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            binding.iconTop.visibility = View.VISIBLE
            binding.iconBottom.visibility = View.GONE
            // These layout params are changed in place before the view is attached, so the new
            // margin takes effect at the first layout.
            val now = binding.iconTop.layoutParams as LinearLayout.LayoutParams
            now.leftMargin = leftMargin
        } else {
            binding.iconBottom.visibility = View.VISIBLE
            binding.iconTop.visibility = View.GONE
            // If the fragment has no context, bottomMargin keeps its inflated value and only the
            // gravity below is applied.
            val ctx = context
            if (ctx != null) {
                var stasulHeight3 = 0
                // If content height plus status bar is less than the screen height, the gap is
                // treated as a navigation bar and its height is subtracted. Example: 2124 + 72 =
                // 2196 < 2340, so a 144 px bar is taken off.
                if ((ScreenUtils.getContentHeight(ctx) + ImmersionBar.getStatusBarHeight(ctx)) < ScreenUtils.getScreenHeight(ctx)) {
                    stasulHeight3 = ImmersionBar.getNavigationBarHeight(ctx)
                }
                // Distance from the tap point to the bottom of the usable area. Example: 2340 −
                // 1500 − 144 = 696, so the panel's bottom edge lands at the tap point.
                val spaceHeight = ScreenUtils.getScreenHeight(ctx) - topOffset - stasulHeight3
                lp.bottomMargin = spaceHeight
            }
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            val now = binding.iconBottom.layoutParams as LinearLayout.LayoutParams
            now.leftMargin = leftMargin
        }
        // The composition is released when the fragment's view lifecycle is destroyed, not when
        // the ComposeView is detached.
        binding.container.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.container.setContent {
            // Read once when composing; both the theme and the header icon follow this value.
            val isNight = NightManager.getInstance().isNightMode
            DorbeLioTheme(isNight) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp)
                        .fillMaxWidth()
                        .background(
                            getCl_bg_separate(MaterialTheme.colors),
                            RoundedCornerShape(6.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        // The header row has a click handler that does nothing and shows no
                        // ripple, so tapping the title starts no action.
                        Row(
                            modifier = Modifier
                                .height(52.dp)
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    },
                                    indication = null
                                ) {

                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(
                                    id = if (isNight) {
                                        // Night and day variants of the header icon are chosen
                                        // from the same isNight flag as the theme.
                                        R.drawable.icon_question_negative_night
                                    } else {
                                        R.drawable.icon_question_negative_day
                                    }
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            // The title is the only header element whose text depends on the mode.
                            Text(
                                text = if (questionMode) {
                                    "你觉得这个问题怎么样"
                                } else {
                                    "答案反馈"
                                },
                                color = getCl_text_level1(MaterialTheme.colors),
                                fontSize = 14.sp
                            )
                        }
                        // A 0.5dp divider that separates the header from the reason buttons.
                        Spacer(Modifier
                            .height(0.5.dp)
                            .fillMaxWidth()
                            .background(getCl_divider_line(MaterialTheme.colors)))
                        // Two rows of two buttons form a 2×2 grid. Each button has weight 1, so
                        // the two in a row share the width equally around an 8dp gap.
                        Column() {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            // The reason sent must match the label drawn below.
                                            // The same strings appear twice, so they must be
                                            // changed together.
                                            val mode = if (questionMode) {
                                                "问题与文章无关"
                                            } else {
                                                "答非所问"
                                            }
                                            // sendFeedback also dismisses the dialog, so no
                                            // further choice can be made after this.
                                            sendFeedback(mode)
                                        }
                                        .background(
                                            getCl_bg_card(MaterialTheme.colors),
                                            RoundedCornerShape(2.dp)
                                        )
                                        .weight(1f)
                                        .height(36.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = if (questionMode) {
                                            "问题与文章无关"
                                        } else {
                                            "答非所问"
                                        },
                                        color = getCl_text_level2(MaterialTheme.colors),
                                        fontSize = 14.sp
                                    )
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                Box(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            val mode = if (questionMode) {
                                                "问题存在事实错误"
                                            } else {
                                                "回答存在事实错误"
                                            }
                                            sendFeedback(mode)
                                        }
                                        .background(
                                            getCl_bg_card(MaterialTheme.colors),
                                            RoundedCornerShape(2.dp)
                                        )
                                        .weight(1f)
                                        .height(36.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = if (questionMode) {
                                            "问题存在事实错误"
                                        } else {
                                            "回答存在事实错误"
                                        },
                                        color = getCl_text_level2(MaterialTheme.colors),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {
                                Box(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            val mode = if (questionMode) {
                                                "问题无价值"
                                            } else {
                                                "回答缺乏深度"
                                            }
                                            sendFeedback(mode)

                                        }
                                        .background(
                                            getCl_bg_card(MaterialTheme.colors),
                                            RoundedCornerShape(2.dp)
                                        )
                                        .weight(1f)
                                        .height(36.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The third button's label follows the mode, like the first
                                    // two.
                                    Text(
                                        text = if (questionMode) {
                                            "问题无价值"
                                        } else {
                                            "回答缺乏深度"
                                        },
                                        color = getCl_text_level2(MaterialTheme.colors),
                                        fontSize = 14.sp
                                    )
                                }
                                Spacer(modifier = Modifier.width(8.dp))
                                Box(
                                    modifier = Modifier
                                        .clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null
                                        ) {
                                            // The fourth reason is the same in both modes, so
                                            // neither the label nor the sent value depends on
                                            // questionMode.
                                            val mode = "体裁、格式错误"
                                            sendFeedback(mode)

                                        }
                                        .background(
                                            getCl_bg_card(MaterialTheme.colors),
                                            RoundedCornerShape(2.dp)
                                        )
                                        .weight(1f)
                                        .height(36.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "体裁、格式错误",
                                        color = getCl_text_level2(MaterialTheme.colors),
                                        fontSize = 14.sp
                                    )
                                }
                            }
                            // Bottom padding inside the panel, below the last row of buttons.
                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )
                        }
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * Steps run in a fixed order: callback, then the flag, then a context check. When the host is
     * not a BaseActivity, the callback has run and becauseSend is set, but no event, toast or
     * dismiss follows.
     */
    private fun sendFeedback(mode: String) {
        callback.invoke()
        // Must be set before dismiss() below, so that onDismiss does not also send the "other"
        // event.
        becauseSend = true
        val act = context
        if (act !is BaseActivity) {
            return
        }
        // Example: type "question", blogId "123" and the first reason give
        // {"type":"question","articleId":…,"reason":"问题与文章无关","questionId":"123"}; in answer mode
        // the key becomes "answerId".
        val itemExt = JSONObject().apply {
            put("type", type)
            put("articleId", articleId)
            put("reason", mode)
            put(if (questionMode) "questionId" else "answerId", blogId)
        }
        // Both branches send event "10600"; only the page name differs: "user-space" under
        // PersonalZoneActivity, "my" under any other host.
        if (context is PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(
                "10600", BuryUtils.createBean("user-space", "0", "0", ""), itemExt.toString()
            )
        } else {
            SHEvent.sendActionEventSimple(
                "10600", BuryUtils.createBean("my", "0", "0", ""), itemExt.toString()
            )
        }
        ToastUtil.showToast("反馈已收到")
        // Dismissing here reaches onDismiss, which returns early because becauseSend is now true.
        dismiss()
    }

    /**
     * Runs on every close: tap outside, back key, a tap on the root view, or dismiss() from
     * sendFeedback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        //点击发送不算dismiss
        if (becauseSend) {
            return
        }
        // Marks a close without a chosen reason; no ids or reason are included.
        val itemExt = JSONObject().apply {
            put("other", "1")
        }
        // Uses the same page-name rule as sendFeedback, so both events are attributed to the same
        // page.
        if (context is PersonalZoneActivity) {
            SHEvent.sendActionEventSimple(
                "10600", BuryUtils.createBean("user-space", "0", "0", ""), itemExt.toString()
            )
        } else {
            SHEvent.sendActionEventSimple(
                "10600", BuryUtils.createBean("my", "0", "0", ""), itemExt.toString()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Lets the back key and taps outside the dialog window close it; both paths reach
        // onDismiss.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // ColorDrawable(0) is fully transparent, so only the inflated layout draws over the dim.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Making the window fill the screen keeps topMargin and bottomMargin measured against the
        // whole screen, as the offsets computed in onCreateView assume.
        val param = dialog?.window?.attributes
        if (param != null) {
            param.width = WindowManager.LayoutParams.MATCH_PARENT
            param.height = WindowManager.LayoutParams.MATCH_PARENT
            param.dimAmount = 0.3f
        }
        // Assigning the attributes back is what applies the width, height and dim changes to the
        // window.
        dialog?.window?.attributes = param
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw; such a transaction is not kept if state is restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
