/*
 * Shows a bottom sheet, drawn with Compose inside an inflated FrameLayout, with edit, delete and
 * cancel options for the diary entry at `position` with `blogId`. Edit records an event, closes
 * the sheet and calls openBlogEditor. Delete sets the shared deleteConfirmVisible flag, which
 * brings up confirmDialog. Confirming closes the sheet, records an event and sends a GET to
 * "blog/manage"; on success it removes the confirmed item from the adapter. adapter, position and
 * blogId are read only inside click handlers, so they must be assigned before the user taps an
 * option.
 */
package com.sohu.usercenter.holder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
 * Holds its inputs in plain public fields rather than arguments, so they are not part of any saved
 * state and are empty on a sheet the fragment manager recreates.
 */
class EditBottomSheet : BottomSheetDialogFragment() {
    lateinit var adapter: PersonalZoneAdapter
    /**
     * Kept as a fragment field rather than a local in the composition, so that confirmDialog can
     * clear it from its own dismiss callback.
     */
    private val deleteConfirmVisible = mutableStateOf(false)
    /**
     * Index into adapter.items of the entry this sheet acts on; it is also sent as a string with
     * both tracked events.
     */
    var position = 0
    /**
     * Sent as the blogId parameter of the delete request and put into the JSON of both tracked
     * events.
     */
    var blogId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // here and not in onCreateView.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the window background transparent so the 12dp rounded top corners of the Compose
        // column show instead of a square backdrop; the safe calls skip this if there is no dialog
        // or window yet.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflate = inflater.inflate(R.layout.dialog_edit_diary_layout, container, false)
        // The cast requires the root of dialog_edit_diary_layout to be a FrameLayout; any other
        // root type throws ClassCastException here.
        val view = inflate as FrameLayout
        view.addView(ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it is released
            // when the sheet's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The dark flag is the night mode value read when this content composes.
                DorbeLioTheme(darkTheme = NightManager.getInstance().isNightMode) {
                    // Set to true by the delete option and reset when confirmDialog is dismissed.
                    // Each recomposition while it is true keeps confirmDialog in the tree.
                    val diaryDeleteConfirmDialog = remember {
                        deleteConfirmVisible
                    }
                    if(diaryDeleteConfirmDialog.value){
                        confirmDialog(blogId)
                    }
                    // Fixed 173dp height split between three weight-1 texts and a Divider of
                    // default 1dp thickness, so each option gets about (173 - 1) / 3 ≈ 57.3dp.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .height(173.dp)
                            .fillMaxWidth()
                            .clip(
                                RoundedCornerShape(
                                    topStart = 12.dp,
                                    topEnd = 12.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            )
                    ) {
                        // Edit option: records event "10050", closes the sheet and passes blogId
                        // to openBlogEditor, in that order.
                        Text(
                            text = "编辑",
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }) {
                                    // The event payload holds only blogId; position travels
                                    // separately as the last argument.
                                    val json = JSONObject()
                                    json.put("blogId", blogId)
                                    // Runs before dismiss(), while the fragment still has its
                                    // context; `context` is the nullable Fragment context and is
                                    // passed as is.
                                    trackDiaryEvent(
                                        context,
                                        json,
                                        "10050",
                                        "blog",
                                        position.toString()
                                    )
                                    dismiss()
                                    openBlogEditor(blogId)
                                }
                        )

                        Text(
                            text = "删除",
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }) {
                                    // Writing this state recomposes the content, and the check
                                    // above then adds confirmDialog to the tree.
                                    diaryDeleteConfirmDialog.value = true
                                }
                        )


                        // Separates the cancel option from the two action options.
                        Divider(
                            color = getCl_divider_line(MaterialTheme.colors),
                            modifier = Modifier
                                .fillMaxWidth()
                        )


                        Text(
                            text = "取消",
                            color = getCl_text_level3(MaterialTheme.colors),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .padding(horizontal = 0.dp, vertical = 16.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }) {
                                    // Closes the sheet without recording any event.
                                    dismiss()
                                }
                        )


                    }

                }
            }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    /**
     * Confirmation dialog for deleting blogId. Its cancel closes the whole sheet; its confirm
     * closes the sheet, records an event and sends the delete request.
     */
    @Composable
    private fun confirmDialog(blogId: String) {
        // Starts as true each time confirmDialog enters composition. Dismissing hides this
        // Dialog and clears the caller's flag.
        val dialogShown = remember { mutableStateOf(true) }

        if (dialogShown.value)
            Dialog(onDismissRequest = { dialogShown.value = false; deleteConfirmVisible.value = false }) {
                // Gives the dialog 6dp rounded corners; the column inside draws the dialog
                // background colour.
                Surface(shape = RoundedCornerShape(6.dp)) {
                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(getCl_bg_dialog(MaterialTheme.colors))
                    ) {
                        Text(
                            text = "确定删除这篇日记么？",
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(horizontal = 0.dp, vertical = 18.dp)
                                .fillMaxWidth()
                        )

                        // Horizontal line between the question and the button row.
                        Divider(
                            modifier = Modifier
                                .background(getCl_divider_line(MaterialTheme.colors))
                                .fillMaxWidth(),
                        )

                        // IntrinsicSize.Min sizes the row to its tallest text, so the vertical
                        // divider's fillMaxHeight matches the buttons instead of taking all
                        // available height.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                            modifier = Modifier
                                .height(IntrinsicSize.Min)
                        ) {
                            Text(
                                text = "取消",
                                color = getCl_text_level2(MaterialTheme.colors),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(horizontal = 0.dp, vertical = 18.dp)
                                    .weight(1f)
                                    .clickable(interactionSource = remember { MutableInteractionSource() }) {
                                        // Dismisses the sheet itself, not only this Dialog, so the
                                        // whole flow ends here.
                                        this@EditBottomSheet.dismiss()
                                    }

                            )
                            // 1dp vertical line between the cancel and confirm buttons.
                            Divider(
                                modifier = Modifier
                                    .background(getCl_divider_line(MaterialTheme.colors))
                                    .fillMaxHeight()
                                    .width(1.dp)
                            )

                            // Confirm button. The order of steps is: guard on the adapter, close
                            // the UI, track the event, then check the network and the activity
                            // before sending the request.
                            Text(
                                text = "确定",
                                color = getCl_orange1(MaterialTheme.colors),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(horizontal = 0.dp, vertical = 18.dp)
                                    .weight(1f)
                                    .clickable(interactionSource = remember { MutableInteractionSource() }) {

                                        // A sheet restored by the fragment manager has no adapter
                                        // (nor blogId), so it only closes.
                                        if (!::adapter.isInitialized) {
                                            this@EditBottomSheet.dismiss()
                                            return@clickable
                                        }
                                        // Close the sheet; the entry leaves the local list only once the server
                                        // has deleted it
                                        val item = adapter.items.getOrNull(position)
                                        // The dialog and sheet close only when position is below
                                        // the list size; otherwise they stay open while tracking
                                        // and the request still go ahead.
                                        if (position < adapter.items.size) {
                                            dialogShown.value = false
                                            this@EditBottomSheet.dismiss()
                                        }
                                        // blogId is a String, so put cannot fail on the value
                                        // type; the catch only logs the trace.
                                        val json = JSONObject()
                                        try {
                                            json.put("blogId", blogId)
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                        // Tracking is skipped if the fragment has no context at
                                        // this point.
                                        this@EditBottomSheet.context?.apply {
                                            trackDiaryEvent(
                                                this,
                                                json,
                                                "10051",
                                                "blog",
                                                position.toString()
                                            )
                                        }

                                        // Without a network the toast is shown and no request is
                                        // sent; the entry stays in the local list.
                                        if (!NetworkUtils.isNetworkAvailable(context)) {
                                            ToastUtil.showToast("网络开小差啦，请稍后再试")
                                            return@clickable
                                        }
                                        // The request is executed against a FragmentActivity; if
                                        // the fragment context is anything else, the click ends
                                        // here with no toast and no request.
                                        val activity = context
                                        if (activity !is FragmentActivity) {
                                            return@clickable
                                        }
                                        // When the user is not logged in, the Authorization header
                                        // is still added, with an empty value.
                                        val token: String =
                                            if (SHMUserInfoUtils.isLogin()) SHMUserInfoUtils.getAccessToken() else ""
                                        // A GET to "blog/manage" with this entry's blogId and
                                        // operateType 1, plus a requestId header from
                                        // CommonUtils.generateToken() on each tap.
                                        NetworkClient
                                            .newGet("blog/manage")
                                            .addHeader("Authorization", token)
                                            .addHeader("requestId", CommonUtils.generateToken())
                                            .addParam("blogId", blogId)
                                            .addParam("operateType", 1)
                                            .execute(
                                                activity,
                                                // Read as any JSON value: the answer is a JSON object,
                                                // which does not parse as a String.
                                                Any::class.java,
                                                object : RequestListener<Any>() {
                                                    // Removes the entry that was confirmed, wherever it is
                                                    // now; a failed request leaves it in the list.
                                                    override fun onSuccess(result: Any?) {
                                                        // Finds the entry by identity with the item captured
                                                        // at click time, not by the old position. For
                                                        // example, with position 2 in a list of five, if
                                                        // entry 0 is removed before the reply arrives, the
                                                        // captured item is now at index 1, so index 1 is
                                                        // removed. An entry that is equal but a different
                                                        // object is not matched, and only the first match is
                                                        // removed.
                                                        val index = adapter.items.indexOfFirst { it === item }
                                                        if (index >= 0) adapter.remove(index)
                                                    }

                                                }
                                            )


                                    }

                            )

                        }


                    }

                }
            }


    }

}
