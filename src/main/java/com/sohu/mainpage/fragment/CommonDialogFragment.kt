/*
 * A DialogFragment that places a Compose update popup inside an inflated FrameLayout and sends
 * analytics when the popup appears and when either of its two controls is tapped. The popup bean
 * is stored as JSON in the fragment arguments, and the bean getter parses it again on each read,
 * so onCreate and setContent each work on their own copy. The close icon and the main button both
 * send an action event, record the update time through AppLaunchTimeUtil and call dismiss(). The
 * button also routes bean.action through Actions before those steps. show commits with
 * commitAllowingStateLoss, so it can be called after the host has saved its state.
 */
package com.sohu.mainpage.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.core.utils.ToastUtil
import com.google.gson.Gson
import com.live.common.R
import com.live.common.bean.mainpage.response.PopUpVO
import com.sohu.action_core.Actions
import com.sohu.mainpage.utils.AppLaunchTimeUtil
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import org.json.JSONObject

/**
 * Shows one update popup built from bean.data. With no bean or no data, setContent draws nothing.
 * The bean is kept in the arguments, so a fragment that the system recreates through the
 * no-argument path shows the same popup.
 */
class CommonDialogFragment(bean: PopUpVO? = null) : DialogFragment() {

    init {
        // Runs before the fragment is attached. With a null bean the key is stored with a null
        // value, so the getter below returns null.
        arguments = Bundle().apply { putString("bean", bean?.let { Gson().toJson(it) }) }
    }

    /**
     * Nothing is cached: every access runs a Gson parse and returns a new object, and it returns
     * null when the arguments or the key are missing.
     */
    val bean: PopUpVO? get() = arguments?.getString("bean")?.let { Gson().fromJson(it, PopUpVO::class.java) }

    /**
     * The header Box puts a white strip, padded 28dp from the top, behind the background image and
     * overlays the close icon at the top end. A white body column below it holds the texts and the
     * button.
     */
    @Composable
    fun UpdateDialog(bean: PopUpVO.Data) {
        // The empty handler means back presses and outside taps on this Compose dialog window have
        // no effect. Only the two click handlers below call dismiss().
        Dialog(onDismissRequest = {

        }) {
            Column(
                modifier = Modifier.width(280.dp)
            ) {
                Box(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                ) {
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .fillMaxWidth()
                            .height(92.dp)
                            .background(
                                Color.White,
                                RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                            )
                    )
                    Image(
                        painter = painterResource(id = R.drawable.icon_update_bg),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                    // When mode is true no close icon is drawn, so the button is the only way to
                    // leave the popup. onCreate passes the same flag to setCancelable.
                    if (!bean.mode) Image(
                        painter = painterResource(id = R.drawable.icon_close_update_dialog),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 10.dp, top = 38.dp)
                            .clickable(
                                interactionSource = remember {
                                    // remember keeps one interaction source across recompositions,
                                    // and indication = null removes the press ripple.
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = {
                                    try {
                                        // The close tap is reported under event id 10022 with the
                                        // same spm that is used for the exposure event and the
                                        // button event.
                                        val bean2: BuryPointBean = BuryPointBean()
                                        bean2.spm = SPMUtils.buildSpm(
                                            "home",
                                            "update-popup",
                                            "0"
                                        )
                                        // JSONObject.put with a null value removes the key, so a
                                        // missing title or action is left out of the payload
                                        // rather than sent as null.
                                        val jo = JSONObject()
                                        jo.put("content_title", bean.title)
                                        jo.put("url", bean.action)
                                        SHEvent.sendActionEventSimple(
                                            "10022",
                                            bean2,
                                            jo.toString()
                                        )
                                        // Any exception in this block is swallowed and skips the
                                        // steps after it, including dismiss().
                                        recordUpdateDialogTime(bean2)
                                        dismiss()
                                    } catch (_: Exception) {

                                    }
                                }
                            )
                            .align(Alignment.TopEnd)
                    )
                }
                Column(
                    modifier = Modifier
                        .background(
                            Color.White,
                            RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)
                        )
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each null text field of the bean is drawn as an empty string.
                    Text(
                        text = bean.title ?: "",
                        color = Color(0xFF111111),
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = bean.subTitle ?: "",
                        color = Color(0xFFCCCCCC),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Turns the two-character sequence backslash-n into a real line break, so
                    // content sent as "a\\nb" shows "a" and "b" on separate lines.
                    Text(
                        text = bean.content?.replace("\\n", "\n") ?: "",
                        color = Color(0xFF999999),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember {
                                    MutableInteractionSource()
                                },
                                indication = null,
                                onClick = {
                                    try {
                                        // The button tap is reported under event id 10023, using
                                        // the same payload shape as the close tap.
                                        val bean2: BuryPointBean = BuryPointBean()
                                        bean2.spm = SPMUtils.buildSpm(
                                            "home",
                                            "update-popup",
                                            "0"
                                        )
                                        val jo = JSONObject()
                                        jo.put("content_title", bean.title)
                                        jo.put("url", bean.action)
                                        SHEvent.sendActionEventSimple(
                                            "10023",
                                            bean2,
                                            jo.toString()
                                        )
                                        // Navigation runs before the time is recorded, so if
                                        // toAction throws, neither recordUpdateDialogTime nor
                                        // dismiss() runs.
                                        toAction(bean)
                                        recordUpdateDialogTime(bean2)
                                        dismiss()
                                    } catch (_: Exception) {
                                    }
                                }
                            )
                            .background(Color(0xFFFFD100), RoundedCornerShape(4.dp))
                            .height(36.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = bean.button ?: "",
                            color = Color(0xFF111111),
                            fontSize = 14.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // With no bean or no data, setCancelable is not called and cancelability keeps the
        // DialogFragment default.
        bean?.data?.mode?.let {
            dialog?.setCancelable(it)
        }
    }


    /**
     * The inflated layout's root is cast to FrameLayout. Any other root type makes the cast throw
     * a ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The transparent window background lets the rounded corners drawn in Compose show
        // through.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val root: View = inflater.inflate(R.layout.dialog_edit_diary_layout, container, false)
        val diaryComposeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The exposure event is sent inside the composable content, so it fires each time
                // this lambda composes, not only once per show.
                bean?.data?.let {
                    // This local shadows the fragment's bean property. Inside this block, bean is
                    // the page info for the event.
                    val bean = PageInfoBean()
                    bean.content_title = it.title
                    bean.url = it.action
                    val bean2 = BuryPointBean()
                    bean2.spm = SPMUtils.buildSpm(
                        "home",
                        "update-popup",
                        "0"
                    )
                    SHEvent.sendEv(bean, bean2)
                    UpdateDialog(it)
                }
            }
        }
        (root as FrameLayout).addView(diaryComposeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }


    /**
     * The flag and the timestamp on AppLaunchTimeUtil are set before recordAppLaunchTime, so that
     * call sees both values. Both tap handlers use this shared static state.
     */
    private fun recordUpdateDialogTime(bean: BuryPointBean) {
        AppLaunchTimeUtil.isUpdateShow = true
        AppLaunchTimeUtil.AppUpdateTime = System.currentTimeMillis()
        AppLaunchTimeUtil.recordAppLaunchTime(bean)
    }

    private fun toAction(data: PopUpVO.Data) {
        if (!TextUtils.isEmpty(data.action) && data.action!!.startsWith("sohu://com.sohu.mobile/native/upgrade"))
            ToastUtil.showToast("正在下载最新版本")
        // Only this exact invalid action skips navigation. Any other value, including null,
        // reaches Actions.build.
        if (data.action == "sohu://com.sohu.mobile/native/invalid") return
        Actions.build(data?.action).withContext(context)
            .navigationWithoutResult()
    }


    /**
     * The fragment is added in a transaction committed with commitAllowingStateLoss, so calling
     * this after onSaveInstanceState does not throw. The add can be lost if the state is later
     * restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }
}
