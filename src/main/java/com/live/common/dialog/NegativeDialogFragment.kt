/*
 * Shows a popup menu of negative feedback options, anchored at a given screen point, and sends the
 * chosen option as an analytics event. The anchor's vertical position decides whether the card
 * hangs below it with a top arrow or sits above it with a bottom arrow. onCreateView fixes the
 * layout and builds the Compose menu, and onStart stretches the dialog window over the whole
 * screen so those margins line up with screen positions. Each option calls submitReport with its
 * own key, which runs the caller's callback, sends the event, shows a toast and dismisses the
 * dialog. On dismissal, a FakeContainerActivity host is also finished.
 */
package com.live.common.dialog

import android.content.DialogInterface
import android.graphics.Color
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
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.live.common.R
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
import com.live.common.util.FakeContainerActivity
import com.live.common.util.SUVUtils
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import org.json.JSONObject

/**
 * leftMargin sets the horizontal position of the arrow icon, and topMargin is the anchor's y
 * position in screen pixels. topMargin is a var because onCreateView shifts it when the card opens
 * downward. id, authorId and contentType go into the event payload, authorName is shown in the
 * block-author row, and callback runs on every option tap.
 */
class NegativeDialogFragment(
    private val leftMargin: Int,
    private var topMargin: Int,
    private val nightMode: Boolean,
    private val id: String,
    private val authorId: String,
    private val authorName: String,
    private val contentType: String,
    private val spmB: String = "content",
    private val callback: () -> Unit
) : DialogFragment() {

    /**
     * FragmentManager needs a no-argument constructor to re-create the fragment after process
     * death or a configuration change. A fragment re-created this way has empty identifiers, hides
     * the block-author row and has a no-op callback.
     */
    constructor() : this(0, 0, false, "", "", "", "", "", {})

    /**
     * Assigned in onCreateView, so any read before the view is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ui: DialogFragmentNegativeBinding
    /**
     * True when the anchor lies in the lower half of the screen, so the card is placed above it
     * and anchored to the bottom.
     */
    private var isAboveCenter = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Uses the real screen height, which includes the system bars, so the midpoint compares
        // correctly with a topMargin measured in full-screen coordinates.
        val displayHeight = ScreenUtils.getRealScreenHeight(context)

        val height = displayHeight / 2

        // Example: a real height of 2400 gives a midpoint of 1200. A topMargin of 1500 takes the
        // upward branch, and a topMargin of 800 takes the downward branch.
        if (topMargin > height) {
            isAboveCenter = true
        } else {
            // Only the downward branch changes topMargin. It adds 22dp and subtracts the status
            // bar height. At 3x density with an 80px status bar, 800 becomes 800 + 66 - 80 = 786.
            topMargin +=
                ScreenUtils.dp2px(context, 22f) - ImmersionBar.getStatusBarHeight(this)
            isAboveCenter = false
        }

        ui = DialogFragmentNegativeBinding.inflate(
            LayoutInflater.from(requireContext()),
            container,
            false
        )

        // A tap on the root view outside the card dismisses the dialog. This pairs with the
        // full-screen window set in onStart.
        ui.root.setOnClickListener {
            onBackgroundClick(it)
        }

        var layoutParams = ui.linearContainer.layoutParams

        // The cast requires linear_container's parent in the layout to be a FrameLayout, otherwise
        // it throws ClassCastException. The params are changed in place before the view is
        // attached, so the first layout pass uses them.
        layoutParams = layoutParams as FrameLayout.LayoutParams
        if (isAboveCenter.not()) {
            layoutParams.apply {
                // The qualified name is needed because the receiver also has a topMargin. It
                // copies the already shifted fragment value into the layout params.
                topMargin = this@NegativeDialogFragment.topMargin
                gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                ui.iconTop.visibility = View.VISIBLE
                ui.iconBottom.visibility = View.GONE

                var lp = ui.iconTop.layoutParams
                lp = lp as LinearLayout.LayoutParams
                // Moves the top arrow along the card's width so it points at the anchor's x
                // position. The bottom arrow gets the same treatment in the other branch.
                lp.leftMargin = this@NegativeDialogFragment.leftMargin
            }
        } else {
            ui.iconBottom.visibility = View.VISIBLE
            ui.iconTop.visibility = View.GONE

            context?.let {
                // If status bar height plus usable screen height is less than the real height, the
                // remainder is taken by a navigation bar, so its height is deducted. Example: 80 +
                // 2200 < 2400, so the navigation bar height is used. Otherwise the gap is 0.
                val navBarGap =
                    if (ImmersionBar.getStatusBarHeight(it) + ScreenUtils.getScreenHeight(it) < ScreenUtils.getRealScreenHeight(
                            it
                        )
                    ) {
                        ImmersionBar.getNavigationBarHeight(it)
                    } else {
                        0
                    }
                // Distance from the screen bottom to the anchor. Example: real height 2400,
                // topMargin 1500 and a gap of 0 give 900, so the card's bottom edge sits at y =
                // 1500. When context is null, the bottomMargin is left unchanged.
                layoutParams.bottomMargin =
                    ScreenUtils.getRealScreenHeight(it) - topMargin - navBarGap
            }
            // With BOTTOM gravity, bottomMargin is measured from the bottom edge of the
            // full-screen window.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

            var lp = ui.iconBottom.layoutParams

            lp = lp as LinearLayout.LayoutParams
            lp.leftMargin = leftMargin
        }

        ui.container.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the ComposeView is detached. This keeps the composition tied to the dialog view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {

                // Whether the low-quality reasons panel is expanded. remember keeps the value
                // across recompositions, but it starts collapsed again whenever the view is
                // re-created.
                val checkState = remember {
                    mutableStateOf(false)
                }
                // This local value shadows the constructor's nightMode inside the composition.
                // Icons and the theme follow NightManager, while the block-author row below reads
                // the constructor value through the qualified name.
                val nightMode = NightManager.getInstance().isNightMode

                DorbeLioTheme(nightMode) {
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 13.dp)
                            .fillMaxWidth()
                            .background(
                                getCl_bg_card(MaterialTheme.colors),
                                RoundedCornerShape(6.dp)
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Key 1 is the "not interested" option. indication = null removes the
                            // ripple, so a tap only triggers the report.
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
                                        submitReport(1)
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(
                                        if (nightMode)
                                            R.drawable.icon_content_negative_night else R.drawable.icon_content_negative_day
                                    ),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(8.dp))

                                Text(
                                    "不感兴趣", color = getCl_text_level1(MaterialTheme.colors),
                                    fontSize = 14.sp
                                )
                            }
                            // A 0.5dp divider drawn as a Spacer with a background colour.
                            Spacer(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.5.dp)
                                    .background(getCl_divider_line(MaterialTheme.colors))
                            )
                            // the constructor flag decides whether the block-author row is shown
                            if (this@NegativeDialogFragment.nightMode){
                                // Key 2 blocks the author. The row text includes authorName, so an
                                // empty name shows only the label.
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
                                            submitReport(2)
                                        },
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(
                                            if (nightMode)
                                                R.drawable.icon_user_negative_night else R.drawable.icon_user_negative_day
                                        ),
                                        contentDescription = "",
                                        modifier = Modifier.size(20.dp)
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        "屏蔽作者：$authorName",
                                        color = getCl_text_level1(MaterialTheme.colors),
                                        fontSize = 14.sp
                                    )
                                }

                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(0.5.dp)
                                        .background(getCl_divider_line(MaterialTheme.colors))
                                )
                            }
                            // The header row toggles the reasons panel and sends no report. A tap
                            // flips checkState, which recomposes the arrow icon and the panel
                            // below.
                            Row(
                                modifier = Modifier
                                    .height(52.dp)
                                    .pointerInput(Unit) {
                                        detectTapGestures {
                                            checkState.value = checkState.value.not()
                                        }
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(
                                        if (nightMode)
                                            R.drawable.icon_home_delete_report_dark else R.drawable.icon_home_delete_report
                                    ),

                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp)
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                // weight(1f) makes the label take the remaining row width, which
                                // pushes the arrow icon to the trailing end.
                                Text(
                                    "反馈低质内容",
                                    modifier = Modifier.weight(1f),
                                    color = getCl_text_level1(MaterialTheme.colors),
                                    fontSize = 14.sp
                                )

                                // A down arrow shows while the panel is collapsed and an up arrow
                                // while it is open, both driven by checkState.
                                if (!checkState.value) {
                                    Image(
                                        painter = painterResource(R.drawable.icon_arrow_down),
                                        contentDescription = "",
                                        modifier = Modifier.size(16.dp)
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(R.drawable.icon_arrow_up),
                                        contentDescription = "",
                                        modifier = Modifier.size(16.dp)
                                    )
                                }
                            }

                            // The panel is present only while expanded. It holds four reason chips
                            // in two rows of two, with keys 3 to 6.
                            if (checkState.value) {
                                Column(
                                    modifier = Modifier,
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {

                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Each chip takes half of its row through weight(1f), with
                                        // an 8dp gap between the two chips. Key 3 is the clickbait
                                        // reason.
                                        Box(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = remember {
                                                        MutableInteractionSource()
                                                    },
                                                    indication = null
                                                ) {
                                                    submitReport(3)
                                                }
                                                .background(
                                                    getCl_bg_separate(MaterialTheme.colors),
                                                    RoundedCornerShape(2.dp)
                                                )
                                                .weight(1f)
                                                .height(36.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                "标题党",
                                                color = getCl_text_level2(MaterialTheme.colors),
                                                fontSize = 14.sp
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // Key 4 is the reposted-old-news reason, with the same
                                        // chip layout as key 3.
                                        Box(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = remember {
                                                        MutableInteractionSource()
                                                    },
                                                    indication = null
                                                ) {
                                                    submitReport(4)
                                                }
                                                .background(
                                                    getCl_bg_separate(MaterialTheme.colors),
                                                    RoundedCornerShape(2.dp)
                                                )
                                                .weight(1f)
                                                .height(36.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                "旧闻重发",
                                                color = getCl_text_level2(MaterialTheme.colors),
                                                fontSize = 14.sp
                                            )
                                        }
                                    }
                                    Spacer(
                                        modifier = Modifier.height(8.dp)
                                    )
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // Key 5 is the vulgar or pornographic content reason.
                                        Box(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = remember {
                                                        MutableInteractionSource()
                                                    },
                                                    indication = null
                                                ) {
                                                    submitReport(5)
                                                }
                                                .background(
                                                    getCl_bg_separate(MaterialTheme.colors),
                                                    RoundedCornerShape(2.dp)
                                                )
                                                .weight(1f)
                                                .height(36.dp),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                "低俗色情",
                                                color = getCl_text_level2(MaterialTheme.colors),
                                                fontSize = 14.sp
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(8.dp))
                                        // Key 6 is the poor-quality content reason. It is the last
                                        // key sent by this menu.
                                        Box(
                                            modifier = Modifier
                                                .clickable(
                                                    interactionSource = remember {
                                                        MutableInteractionSource()
                                                    },
                                                    indication = null
                                                ) {
                                                    submitReport(6)
                                                }
                                                .background(
                                                    getCl_bg_separate(MaterialTheme.colors),
                                                    RoundedCornerShape(2.dp)
                                                )
                                                .weight(1f)
                                                .height(36.dp),
                                            contentAlignment = Alignment.Center
                                        ) {

                                            Text(
                                                "内容质量差",
                                                color = getCl_text_level2(MaterialTheme.colors),
                                                fontSize = 14.sp
                                            )
                                        }
                                    }

                                    // Bottom padding under the chips, drawn only when the panel is
                                    // expanded.
                                    Spacer(
                                        modifier = Modifier.height(16.dp)
                                    )
                                }
                            }
                        }

                    }

                }
            }
        }

        return ui.root
    }

    /**
     * The view argument is not used. Any background tap simply dismisses the dialog.
     */
    private fun onBackgroundClick(view: View) {
        dismiss()
    }

    /**
     * When the dialog is hosted by a FakeContainerActivity, that activity is finished too, so
     * dismissing the menu does not leave an empty host screen behind.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity
        if (activity is FakeContainerActivity) {
            activity.finish()
        }
    }

    /**
     * The dialog window exists from onStart onward, so window changes are made here rather than in
     * onCreateView.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
        }
        //设置是否可以取消
        dialog?.apply {
            setCancelable(true)
        }
        // A transparent window background leaves the card as the only visible surface, apart from
        // the dim.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val window = dialog?.window
        val params = window?.attributes
        // A window matching the full screen makes the root view cover the whole display. This lets
        // the margins computed in onCreateView act as screen positions and lets background taps
        // reach onBackgroundClick.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.dimAmount = 0.3f // 遮罩层透明度 0 - 1；1透明度最低；为0时完全透明
        window?.attributes = params
    }

    /**
     * Commits the add with commitAllowingStateLoss, so showing the dialog after the host has saved
     * its state does not throw. In that case the dialog may not be restored later.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this@NegativeDialogFragment, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * key identifies the tapped option: 1 is not interested, 2 is block author, and 3 to 6 are the
     * low-quality reasons.
     */
    private fun submitReport(key: Int) {
        // The callback runs first, on every tap. The event, toast and dismissal below happen only
        // when the context is a BaseActivity, which is also needed to read the page view id.
        callback.invoke()
        val activity = (context as? BaseActivity) ?: return

        // The payload identifies the user, the device through SUV, and the content and author. key
        // records which option was chosen.
        val js = JSONObject().apply {
            put("user_id", SHMUserInfoUtils.getUserId())
            put("suv", SUVUtils.getOrCreateSuv())
            put("content_type", contentType)
            put("content_id", id)
            put("author_id", authorId)
            put("key", key)
        }

        //10311负反馈点击上报
        SHEvent.sendActionEventSimple(
            "10311", BuryUtils.createBean(
                spmB,
                "0",
                "0", activity.getPV_ID()
            ), js.toString()
        )

        // The toast shows for every key, including the block-author option. The dialog is then
        // dismissed, which in turn runs onDismiss.
        ToastUtil.showToast("将为你减少此类内容推荐")
        dismiss()
    }
}
