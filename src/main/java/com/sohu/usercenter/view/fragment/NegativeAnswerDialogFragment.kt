/*
 * Shows a full-screen, transparent dialog that places a feedback panel above or below an anchor
 * point given in screen pixels, with an arrow icon shifted sideways toward the anchor.
 * onCreateView picks the side from the anchor's vertical position, sets margins on the panel
 * container and fills a Compose view with a header row and four reason options. Tapping any of
 * these calls submitFeedback, which runs the caller's callback and, when the host is a
 * BaseActivity, reports the chosen key with the content ids, shows a toast and dismisses. onStart
 * then stretches the dialog window over the screen, so the margins computed against screen height
 * line up.
 */
package com.sohu.usercenter.view.fragment

import android.graphics.drawable.ColorDrawable
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.fragment.app.FragmentTransaction
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.databinding.DialogFragmentNegativeBinding
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_bg_separate
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.live.common.util.SUVUtils
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.R
import org.json.JSONObject

/**
 * margin becomes the left margin of whichever arrow icon is visible; topMargin is the anchor's y
 * position in pixels and is rewritten in onCreateView; id, authorId, contentType and spmB are used
 * only in the feedback report; callback runs on every option tap before anything else.
 */
class NegativeAnswerDialogFragment(
    private val margin: Int,
    private var topMargin: Int,
    private val id: String,
    private val authorId: String,
    private val contentType: String,
    private val spmB: String = "content",
    private val callback: () -> Unit,
) : DialogFragment() {

    /**
     * An instance built through this no-argument constructor has zero margins, empty strings for
     * every id including spmB (not its "content" default) and a callback that does nothing,
     * because no constructor value is kept in the arguments Bundle.
     */
    constructor() : this(0, 0, "", "", "", "", {})

    /**
     * Bound in onCreateView; reading it before then throws.
     */
    private lateinit var ui: DialogFragmentNegativeBinding
    /**
     * True when the anchor lies below the middle of the screen, which puts the panel above it with
     * the bottom arrow showing.
     */
    private var isTopLayout = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a 2400 px screen, a topMargin of 1500 gives true and 1000 gives false; exactly 1200
        // gives false because the test is strict.
        isTopLayout = topMargin > (ScreenUtils.getScreenHeight(context) / 2)
        if (!isTopLayout) {
            // Below-anchor case: the panel is pushed 22 dp further down and the status bar height
            // is then removed, e.g. 1000 + 66 (22 dp at density 3) − 72 = 994.
            topMargin += (ScreenUtils.dip2px(context, 22f))
            topMargin -= ImmersionBar.getStatusBarHeight(this)
        }

        ui = DialogFragmentNegativeBinding.inflate(
            LayoutInflater.from(requireContext()),
            container, false)

        // The root fills the whole window, so taps that no child handles, such as those outside
        // the panel, reach this listener and close the dialog.
        ui.root.setOnClickListener {
            dismiss()
        }

        // The cast requires linearContainer to sit directly inside a FrameLayout; its gravity and
        // margins are what position the panel.
        val linearParams = ui.linearContainer.layoutParams as FrameLayout.LayoutParams
        if (!isTopLayout) {
            linearParams.topMargin = topMargin
            linearParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            // 往下的情况，下方箭头从下往上指
            ui.iconTop.visibility = View.VISIBLE
            ui.iconBottom.visibility = View.GONE
            // 箭头左右边距调整
            (ui.iconTop.layoutParams as LinearLayout.LayoutParams).apply {
                this.leftMargin = margin
            }
        } else {
            // 往上的情况，上方箭头从上往下指
            ui.iconBottom.visibility = View.VISIBLE
            ui.iconTop.visibility = View.GONE
            // Without a context the bottom margin keeps its value from the layout.
            context?.let {

                // 有导航栏时扣除其高度
                var bottomMargin = 0
                // When content height plus status bar is less than screen height, the gap is
                // treated as a visible navigation bar and its height is taken out of the bottom
                // margin.
                if (ScreenUtils.getContentHeight(it) + ImmersionBar.getStatusBarHeight(it)
                    < ScreenUtils.getScreenHeight(it)
                ) {
                    bottomMargin = (ImmersionBar.getNavigationBarHeight(it))
                }

                // Distance from the screen bottom up to the anchor, less any navigation bar, so
                // the panel's bottom edge sits at the anchor's height; e.g. 2400 − 1500 − 0 = 900.
                linearParams.bottomMargin = (ScreenUtils.getScreenHeight(it) - topMargin - bottomMargin)

            }

            // Bottom gravity makes the bottom margin count up from the lower edge of the
            // container.
            linearParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            (ui.iconBottom.layoutParams as LinearLayout.LayoutParams).apply {
                this.leftMargin = margin
            }
        }

        // Disposes the composition when the view tree's lifecycle owner is destroyed, so it ends
        // with the fragment's view rather than on a plain detach.
        ui.container.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        ui.container.setContent {
            // Read once when the content composes; it picks both the theme colours and the header
            // icon.
            val night = NightManager.getInstance().isNightMode
            DorbeLioTheme(night) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 13.dp)
                        .fillMaxWidth()
                        .background(
                            getCl_bg_separate(MaterialTheme.colors),
                            shape = RoundedCornerShape(6.dp)
                        )
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    ) {
                        // The header row is itself a choice and reports key 1; indication = null
                        // means no ripple appears on press, here and on every option box.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                .height(52.dp)
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    }, indication = null
                                ) {
                                    submitFeedback(1)
                                }
                        ) {
                            Image(
                                painter = painterResource(
                                    if (night)
                                        R.drawable.icon_question_negative_night
                                    else R.drawable.icon_question_negative_day),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(text = "你觉得这个问题怎么样", fontSize = 14.sp,
                                color = getCl_text_level1(MaterialTheme.colors))
                        }

                        // Half-dp divider separating the header from the reason options.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(getCl_divider_line(MaterialTheme.colors))
                        )


                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // option
                            Row(
                             horizontalArrangement = Arrangement.Start,
                             verticalAlignment = Alignment.Top,
                             modifier = Modifier.fillMaxWidth()
                         ) {
                             // Each reason box takes weight 1f, so the two boxes in a row split
                             // the width left after the 8 dp spacer equally.
                             Box(
                                 contentAlignment = Alignment.Center,
                                 modifier = Modifier
                                     .clickable(
                                         interactionSource = remember {
                                             MutableInteractionSource()
                                         }, indication = null
                                     ) {
                                         // Keys 3 to 6 belong to the four reasons in reading
                                         // order; each value goes into the report unchanged as
                                         // key.
                                         submitFeedback(3)
                                     }
                                     .background(
                                         getCl_bg_card(MaterialTheme.colors),
                                         shape = RoundedCornerShape(2.dp)
                                     )
                                     .weight(1f)
                                     .height(36.dp)
                             ) {
                                 Text(text = "答非所问", fontSize = 14.sp,
                                     color = getCl_text_level2(MaterialTheme.colors))
                             }
                             Spacer(modifier = Modifier.width(8.dp))
                             Box(
                                 contentAlignment = Alignment.Center,
                                 modifier = Modifier
                                     .clickable(
                                         interactionSource = remember {
                                             MutableInteractionSource()
                                         }, indication = null
                                     ) {
                                         submitFeedback(4)
                                     }
                                     .background(
                                         getCl_bg_card(MaterialTheme.colors),
                                         shape = RoundedCornerShape(2.dp))
                                     .weight(1f)
                                     .height(36.dp)
                             ) {
                                 Text(text = "回答存在事实错误", fontSize = 14.sp,
                                     color = getCl_text_level2(MaterialTheme.colors))
                             }
                         }
                            Spacer(modifier = Modifier.height(8.dp))
                            Row(
                             horizontalArrangement = Arrangement.Start,
                             verticalAlignment = Alignment.Top,
                             modifier = Modifier.fillMaxWidth()
                         ) {
                             Box(
                                 contentAlignment = Alignment.Center,
                                 modifier = Modifier
                                     .clickable(
                                         interactionSource = remember {
                                             MutableInteractionSource()
                                         }, indication = null
                                     ) {
                                         submitFeedback(5)
                                     }
                                     .background(
                                         getCl_bg_card(MaterialTheme.colors),
                                         shape = RoundedCornerShape(2.dp)
                                     )
                                     .weight(1f)
                                     .height(36.dp)
                             ) {
                                 Text(text = "回答缺乏深度", fontSize = 14.sp,
                                     color = getCl_text_level2(MaterialTheme.colors))
                             }
                             Spacer(modifier = Modifier.width(8.dp))
                             Box(
                                 contentAlignment = Alignment.Center,
                                 modifier = Modifier
                                     .clickable(
                                         interactionSource = remember {
                                             MutableInteractionSource()
                                         }, indication = null
                                     ) {
                                         submitFeedback(6)
                                     }
                                     .background(
                                         getCl_bg_card(MaterialTheme.colors),
                                         shape = RoundedCornerShape(2.dp)
                                     )
                                     .weight(1f)
                                     .height(36.dp)
                             ) {
                                 Text(text = "体裁、格式错误", fontSize = 14.sp,
                                     color = getCl_text_level2(MaterialTheme.colors))
                             }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
        // The root is returned with its panel margins already set; the window is sized to match
        // them later in onStart.
        return ui.root
    }

    // 数据上报
    private fun submitFeedback(option: Int) {
        // Runs first and whatever the host is, so the caller hears about every tap even when no
        // report is sent and the dialog stays open.
        callback.invoke()
        // Only a BaseActivity host supplies the getPV_ID() value for the report; in any other host
        // the event, toast and dismiss are all skipped.
        if (context is BaseActivity) {
            // Report body: current user id, the suv value, the content type, id and author id
            // given to the constructor, and the option number under key.
            val params = JSONObject().apply {
                put("user_id", SHMUserInfoUtils.getUserId())
                put("suv", SUVUtils.getOrCreateSuv())
                put("content_type", contentType)
                put("content_id", id)
                put("author_id", authorId)
                put("key", option)
            }
            // Sent as an action event with a bean built from spmB, two "0" values and the
            // activity's getPV_ID() value, plus the parameters as a JSON string.
            SHEvent.sendActionEventSimple(
                "10311",
                BuryUtils.createBean(spmB, "0", "0", (context as BaseActivity).getPV_ID()),
                params.toString()
            )
            // The toast and dismiss come after the event is sent, so a throw while building the
            // report leaves the dialog open.
            ToastUtil.showToast("反馈已收到")
            dismiss()
        }
    }

    /**
     * Adds the dialog in a transaction committed with commitAllowingStateLoss, so calling show
     * after the host has saved its state does not throw, though the add may be lost if that state
     * is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside taps may cancel the dialog.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // A transparent window background and MATCH_PARENT size let the root cover the whole
        // screen, so the margins measured against screen height in onCreateView place the panel as
        // intended; only the 0.3 dim darkens what lies behind.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.dimAmount = 0.3f
        // The changed attributes are written back so the window applies the new size and dim.
        dialog?.window?.attributes = layoutParams
    }
}
