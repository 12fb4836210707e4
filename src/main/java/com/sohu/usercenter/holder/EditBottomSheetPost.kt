/*
 * Shows a bottom sheet of actions for one moment in a list: edit (only when editable is set),
 * delete, and cancel, drawn in Compose inside an inflated frame layout. Callers set momentId,
 * position, adapter and editable on the fragment before showing it, and the Compose handlers read
 * those fields when tapped. Edit closes the sheet, passes the id to openPostMoment and logs an
 * event. Delete opens ConfirmDialog. Confirming there logs a second event, sends a GET to the
 * server and, once the server answers with success, removes the matching row from the adapter.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.holder.PostHolderKt.openPostMoment
import com.sohu.usercenter.holder.PostHolderKt.trackMomentEvent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.fragment.app.FragmentActivity
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.utils.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_dialog
import com.live.common.theme.getCl_divider_line
import com.live.common.theme.getCl_orange1
import com.live.common.theme.getCl_text_level1
import com.live.common.theme.getCl_text_level2
import com.live.common.theme.getCl_text_level3
import com.live.common.util.CommonUtils
import com.sohu.usercenter.R
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import org.json.JSONException
import org.json.JSONObject

/**
 * The four fields are plain properties and are not kept in arguments or saved state, so a fragment
 * the system recreates starts with the defaults below and an uninitialized adapter.
 */
class EditBottomSheetPost : BottomSheetDialogFragment() {

    /**
     * The id sent as moment_id in both tracked events and as blogId in the server request.
     */
    var momentId: String = ""
    /**
     * Index into adapter.items. It is reported with both events and used to pick the row to
     * remove. Nothing here checks it against the list except the bound test in the confirm
     * handler.
     */
    var position: Int = 0
    /**
     * Only the confirm handler and its network callback use this. The confirm handler tests
     * isInitialized before touching it.
     */
    lateinit var adapter: PersonalZoneAdapter
    /**
     * When false, the edit row is left out and the sheet shows only delete and cancel.
     */
    var editable: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment style must be set before its dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The window adds no background of its own around the content, so only the clipped Compose
        // column is painted. The safe call skips this if no dialog exists yet.
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // The root of the layout must be a FrameLayout; any other root type makes this cast throw.
        val layout = inflater.inflate(R.layout.dialog_edit_diary_layout, container, false) as FrameLayout
        val composeView = ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Night mode is read from NightManager when this content composes, and it picks
                // the colors used by every row and by the confirm dialog.
                DorbeLioTheme(
                    darkTheme = NightManager.getInstance().isNightMode()
                ) {

                    // This flag is only ever set true, so once shown the confirm dialog stays in
                    // composition until the sheet itself is dismissed. Each tap on delete bumps
                    // dialogKey, which composes the dialog afresh so that it shows again.
                    var dialogVisible by remember {
                        mutableStateOf(false)
                    }
                    var dialogKey by remember { mutableStateOf(0) }
                    if (dialogVisible) {
                        // A new key throws away ConfirmDialog's remembered state, so its own
                        // visibility flag restarts at true. Example: the first tap sets the key to
                        // 1 and the dialog shows; back press clears only the inner flag; a second
                        // tap sets the key to 2, and a fresh instance shows again.
                        key(dialogKey) { ConfirmDialog(momentId) }
                    }
                    // Only the top corners are rounded, at 12dp; the bottom corners stay square.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )

                    ) {
                        if (editable) {
                            // Each row takes taps through clickable with a null indication, so
                            // pressing it draws no ripple.
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // The sheet closes first. Then openPostMoment receives the
                                        // ComposeView's own context, since this lambda sits inside
                                        // ComposeView.apply, along with the current id.
                                        this@EditBottomSheetPost.dismiss()
                                        openPostMoment(context, momentId)
                                        val json = JSONObject()
                                        json.put("moment_id", momentId)
                                        // Event 10178 carries moment_id in its JSON and the row
                                        // position.
                                        trackMomentEvent(context, json, "10178", position)
                                    }
                                    .fillMaxWidth()
                                    .height(50.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "编辑",
                                    color = getCl_text_level1(colors = MaterialTheme.colors),
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // The delete row is always shown, whatever editable is; its tap only
                        // raises the confirm dialog and sends nothing.
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    dialogVisible = true
                                    dialogKey++
                                }
                                .fillMaxWidth()
                                .height(50.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "删除",
                                color = getCl_text_level1(colors = MaterialTheme.colors),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                        }
                        // The divider separates cancel from the action rows above it.
                        Divider(
                            Modifier.fillMaxWidth(),
                            color = getCl_divider_line(colors = MaterialTheme.colors)
                        )
                        Box(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Cancel only closes the sheet; nothing is logged or sent.
                                    this@EditBottomSheetPost.dismiss()
                                }
                                .fillMaxWidth()
                                .height(50.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "取消",
                                color = getCl_text_level3(colors = MaterialTheme.colors),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                        }

                    }

                }
            }
        }
        // The ComposeView spans the full width and wraps its height, so the sheet is 150dp of rows
        // plus the divider when editable, or 100dp plus the divider otherwise.
        layout.addView(composeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return layout
    }

    /**
     * Declared as a member of the fragment, so dismiss() and context inside refer to the fragment
     * and not to the dialog. The momentId parameter is passed the fragment's own field. Its
     * visibility flag starts true each time it enters composition. onDismissRequest clears only
     * that flag, which hides this dialog but leaves the sheet open.
     */
    @Composable
    private fun ConfirmDialog(
        momentId:String
    ) {
        var dialogVisible by remember { mutableStateOf(true) }
        if (dialogVisible) {
            Dialog(onDismissRequest = { dialogVisible = false }) {
                Surface(
                    shape = RoundedCornerShape(6.dp),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(getCl_bg_dialog(colors = MaterialTheme.colors))
                    ) {
                        Text(
                            text = "确定删除这篇动态么？",
                            modifier = Modifier
                                .padding(top = 36.dp, bottom = 36.dp, start = 0.dp, end = 0.dp)
                                .fillMaxWidth(),
                            color = getCl_text_level1(colors = MaterialTheme.colors),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                        Divider(
                            Modifier
                                .background(getCl_divider_line(colors = MaterialTheme.colors))
                                .fillMaxWidth()
                        )
                        // The row takes its minimum intrinsic height, so the fillMaxHeight divider
                        // between the buttons matches their 50dp height instead of filling all
                        // available space.
                        Row(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            verticalAlignment = Alignment.Top
                        ) {
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // This is the fragment's dismiss, so cancel here closes
                                        // the whole sheet, not only the dialog. The dialog then
                                        // goes away with the sheet's composition when its view
                                        // tree is destroyed.
                                        dismiss()
                                    }
                                    .weight(1f)
                                    .height(50.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "取消",
                                    color = getCl_text_level2(colors = MaterialTheme.colors),
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            Divider(
                                Modifier
                                    .background(getCl_divider_line(colors = MaterialTheme.colors))
                                    .fillMaxHeight()
                                    .width(1.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null
                                    ) {
                                        // Dismissal happens only when position is still inside
                                        // the adapter list; the event and the server request below
                                        // run either way. With a three-item list and position 3,
                                        // the sheet stays open.
                                        if (!::adapter.isInitialized) {
                                            // Without an adapter there is no list to update, so
                                            // the sheet just closes and nothing is logged or sent.
                                            dismiss()
                                            return@clickable
                                        }
                                        val listSize = adapter.items.size
                                        // The row object is captured now, at tap time, so the
                                        // callback can find it later even if the list has changed
                                        // meanwhile. getOrNull gives null when position is out of
                                        // range.
                                        val item = adapter.items.getOrNull(position)
                                        if (position < listSize) {
                                            // The row leaves the local list only once the server
                                            // has deleted it.
                                            dialogVisible = false
                                            // Closing the sheet does not stop this handler. The
                                            // code below still runs, and the callback keeps using
                                            // the adapter and item captured above.
                                            dismiss()
                                        }

                                        // A JSONException is printed and otherwise ignored, so the
                                        // event is still logged with whatever the object holds.
                                        val json = JSONObject()
                                        try {
                                            json.put("moment_id",momentId)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                        // Here context is the fragment's nullable context, not the
                                        // ComposeView's. When it is null, event 10179 is skipped,
                                        // but the network check and request below still go ahead.
                                        context?.let { trackMomentEvent(it, json, "10179", position) }
                                        // When offline, only a toast is shown and the row stays.
                                        if (!NetworkUtils.isNetworkConnected(context)) {
                                            ToastUtil.showToast("网络开小差啦，请稍后再试")
                                        } else {
                                            // The request needs a FragmentActivity to run against,
                                            // so with any other context nothing is sent and the
                                            // row stays.
                                            if (context is FragmentActivity){
                                                // A GET to blog/manage with blogId set to the moment
                                                // and operateType 1. Authorization carries the
                                                // access token only while the user is logged in, and
                                                // requestId is freshly generated for each confirm
                                                // tap.
                                                NetworkClient.newGet("blog/manage")
                                                    .addHeader(
                                                        "Authorization",
                                                        if (SHMUserInfoUtils.isLogin()) SHMUserInfoUtils.getAccessToken() else ""
                                                    )
                                                    .addHeader("requestId", CommonUtils.generateToken())
                                                    .addParam("blogId", momentId)
                                                    .addParam("operateType", 1)
                                                    // Read as any JSON value: the answer is a JSON
                                                    // object, which does not parse as a String.
                                                    .execute((context as FragmentActivity), Any::class.java,
                                                        object : RequestListener<Any>() {
                                                            // Removes the confirmed row wherever it is now;
                                                            // a failed request leaves it in the list.
                                                            override fun onSuccess(t: Any?) {
                                                                // The match is by identity: only the exact object
                                                                // captured at tap time is removed. If the list has
                                                                // since been rebuilt from new objects, index is -1
                                                                // and nothing is removed.
                                                                val index = adapter.items.indexOfFirst { it === item }
                                                                if (index >= 0) adapter.remove(index)
                                                            }

                                                        })
                                            }
                                        }
                                    }
                                    .weight(1f)
                                    .height(50.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "确定",
                                    color = getCl_orange1(colors = MaterialTheme.colors),
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }

                        }

                    }

                }

            }
        }

    }
}
