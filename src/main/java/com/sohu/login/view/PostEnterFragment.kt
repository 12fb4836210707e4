/*
 * Shows a bottom sheet with two posting tiles, one for a moment and one for a diary, and a
 * draft-box link that shows how many drafts there are. onCreate sets the sheet style and starts a
 * draft-count request; its callback writes into draftCount, a Compose state that the view built in
 * onCreateView reads, so the label updates when the response arrives. Every tap goes through
 * toJump, which runs its action at once for a logged-in user and otherwise only after a login that
 * succeeds. The two open methods navigate through Actions routes and report an analytics event
 * built from spmPageId and spmBlockId.
 */
package com.sohu.login.view

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.common.R
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.basemodule.activity.DraftActivity
import com.live.common.bean.DraftCountResponse
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_text_level2
import com.sohu.action_core.Actions
import com.sohu.login.open.SHMLoginUtils
import com.sohu.login.open.callback.SHMAuthorListener
import com.sohu.login.open.configure.SHMPlatformMedia
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import org.json.JSONException
import org.json.JSONObject

/**
 * The no-argument constructor is the one the framework uses when it recreates the fragment, so it
 * must stay; the secondary constructor only sets the from field.
 */
class PostEnterFragment() : BottomSheetDialogFragment() {

    /**
     * Held as Compose MutableState so that a write from the network callback recomposes the draft
     * label; the starting value 0 shows the label without a count.
     */
    var draftCount = mutableStateOf(0)

    /**
     * Both ids go into SPMUtils.buildSpm with a third part of "0" for every analytics event sent
     * here; callers can overwrite them before the sheet is shown.
     */
    var spmPageId = "0"
    var spmBlockId = "0"

    /**
     * Forwarded only by openPostMoment, as the integer extra "from" on the post-moment route.
     */
    var from = 0

    constructor(from: Int) : this() {
        this.from = from
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the BottomSheetDialog
        // style is not applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // Fires once for each fragment creation, sending the current access token as the
        // Authorization header; only onSuccess is overridden, so a failed request leaves the count
        // at its last value.
        NetworkClient.newGet("blog/draft/count")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .execute(this, DraftCountResponse::class.java, object : RequestListener<DraftCountResponse>() {
                override fun onSuccess(response: DraftCountResponse?) {
                    // A null response keeps the old count; for example, data = 3 makes the label
                    // read "草稿箱（3）".
                    if (null != response) {
                        draftCount.value = response.data
                    }
                }
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Clears the dialog window background so that only the backgrounds of the inflated layout
        // and the Compose content show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        val root = inflater.inflate(R.layout.dialog_edit_diary_layout, container, false) as FrameLayout
        val composeView = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
        // view is merely detached, so the content survives the detach and reattach the dialog may
        // do.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Night mode is read with a plain call, not through state, so the theme and icons
            // follow the value current when the content was composed.
            DorbeLioTheme(NightManager.getInstance().isNightMode()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The close icon switches drawable with night mode; a null indication
                        // means no ripple on tap, and the tap only dismisses the sheet.
                        Image(
                            painter = painterResource(id = if (NightManager.getInstance().isNightMode()) R.drawable.icon_close_enter_dark else R.drawable.icon_close_enter),
                            contentDescription = null,
                            modifier = Modifier
                                .width(16.dp)
                                .height(16.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    dismiss()
                                }
                        )

                        // remember returns the same draftCount object on each recomposition;
                        // reading it through the delegate subscribes this scope, so a later value
                        // from onCreate's callback redraws the Text.
                        val draftNum by remember { draftCount }

                        Text(
                            text = if (draftNum == 0) "草稿箱" else "草稿箱（${draftNum}）",
                            color = getCl_text_level2(MaterialTheme.colors),
                            fontSize = 14.sp,
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // If the user is not logged in, DraftActivity opens only after
                                // login succeeds. Here the sheet is dismissed after the activity
                                // starts, while the two tiles dismiss before calling toJump.
                                toJump {
                                    val intent = Intent(composeView.context, DraftActivity::class.java)
                                    startActivity(intent)
                                    dismiss()
                                }
                                // The event is sent on every tap, even when login is still pending
                                // or fails; the extra payload is the empty object "{}".
                                val json = JSONObject()
                                val draftDataBean = BuryPointBean()
                                draftDataBean.spm = SPMUtils.buildSpm(spmPageId, spmBlockId, "0")
                                SHEvent.sendActionEventSimple("10155", draftDataBean, json.toString())
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(18.dp))

                    // Two tiles of equal weight, 80dp high, split the width, with a 12dp gap
                    // between them.
                    Row(
                        modifier = Modifier
                            .height(80.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(color = Color(0x1AE5ECF9), shape = RoundedCornerShape(4.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // The sheet closes first; the deferred openPostMoment still
                                    // reads from, spmPageId and spmBlockId from this fragment
                                    // instance when it runs later.
                                    dismiss()
                                    toJump {
                                        openPostMoment()
                                    }
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .padding(start = 12.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = "动态",
                                    fontSize = 16.sp,
                                    color = Color(0xFF3676F5),
                                    fontWeight = FontWeight.Bold
                                )

                                Spacer(modifier = Modifier.height(2.dp))

                                Text(
                                    text = "分享趣事",
                                    fontSize = 12.sp,
                                    color = Color(0xFF3676F5)
                                )
                            }

                            // An 80dp-wide box that stacks the icon over a background image
                            // filling the box; the icon's padding of 24/16/22/22 dp sets its place
                            // and size.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(80.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_post_bg),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .fillMaxWidth()
                                )

                                Image(
                                    painter = painterResource(id = R.drawable.icon_post),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = 24.dp, end = 16.dp, top = 22.dp, bottom = 22.dp)
                                )
                            }
                        }

                        // Gap between the moment tile and the diary tile.
                        Spacer(modifier = Modifier.width(12.dp))

                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(color = Color(0x1AFEF5E5), shape = RoundedCornerShape(4.dp))
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Same order as the moment tile: dismiss, then navigate to the
                                    // diary editor through toJump.
                                    dismiss()
                                    toJump {
                                        openCreateContent()
                                    }
                                },
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .padding(start = 12.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = "日记",
                                    fontSize = 16.sp,
                                    color = Color(0xFFF79D00),
                                    fontWeight = FontWeight.Bold
                                )

                                Spacer(modifier = Modifier.height(2.dp))

                                Text(
                                    text = "记录时光",
                                    fontSize = 12.sp,
                                    color = Color(0xFFF79D00)
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .width(80.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_diary_bg),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .fillMaxWidth()
                                )

                                Image(
                                    painter = painterResource(id = R.drawable.icon_diary),
                                    contentDescription = null,
                                    modifier = Modifier.padding(start = 24.dp, end = 16.dp, top = 22.dp, bottom = 22.dp)
                                )
                            }
                        }
                    }
                }
            }
        }

        root.addView(
            composeView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        return root
    }

    private fun openCreateContent() {
        // Opens the content editor with an empty blogId, which stands for a new post here, and
        // passes the current token and user id; no result is awaited.
        Actions.build("sohu://com.telvira.publish_blog/create_content")
            .withString("blogId", "")
            .withString("token", SHMUserInfoUtils.getAccessToken())
            .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
            .navigationWithoutResult()

        // Analytics type 2 marks the diary entry, against type 1 in openPostMoment; both use event
        // 10154. If put throws, the stack trace is printed and the event is still sent with "{}".
        val json = JSONObject()
        try {
            json.put("type", 2)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The spm is rebuilt at call time, so changes to spmPageId or spmBlockId made after the
        // sheet opened are still picked up.
        val MPEditDataBean = BuryPointBean()
        MPEditDataBean.spm = SPMUtils.buildSpm(spmPageId, spmBlockId, "0")
        SHEvent.sendActionEventSimple("10154", MPEditDataBean, json.toString())
    }

    private fun openPostMoment() {
        // Same shape as openCreateContent, with an empty momentId and the extra from value taken
        // from the constructor (0 by default).
        Actions.build("sohu://com.telvira.post_moment/post")
            .withString("momentId", "")
            .withString("token", SHMUserInfoUtils.getAccessToken())
            .withString("userId", SHMUserInfoUtils.getUserInfo().userId)
            .withInt("from", from)
            .navigationWithoutResult()

        // Type 1 tags this event as the moment entry under the shared event id 10154.
        val json = JSONObject()
        try {
            json.put("type", 1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val MPEditDataBean = BuryPointBean()
        MPEditDataBean.spm = SPMUtils.buildSpm(spmPageId, spmBlockId, "0")
        SHEvent.sendActionEventSimple("10154", MPEditDataBean, json.toString())
    }

    // Runs the action right away when logged in, otherwise after a successful login
    private fun toJump(function: () -> Unit) {
        if (SHMUserInfoUtils.isLogin()) {
            function.invoke()
        } else {
            // The host activity must be a BaseActivity or null for this cast to succeed; the empty
            // first argument and "follow" are passed to the login flow as they stand.
            SHMLoginUtils.authorizeWithPlatform(
                "",
                "follow",
                activity as BaseActivity?,
                object : SHMAuthorListener {
                    // Nothing is done when login starts; the action waits for onComplete.
                    override fun onStart(platform: SHMPlatformMedia?) {}

                    override fun onComplete(
                        platform: SHMPlatformMedia?,
                        action: Int,
                        userInfo: SHMUserInfo?
                    ) {
                        // User info is saved first and the login state is then checked again, so
                        // the action runs only when the saved info counts as logged in; a null or
                        // incomplete userInfo drops it.
                        SHMUserInfoUtils.saveUserInfo(userInfo)
                        if (SHMUserInfoUtils.isLogin()) {
                            function.invoke()
                        }
                    }

                    // Errors are ignored: the pending action is dropped and nothing is retried or
                    // shown.
                    override fun onError(
                        platform: SHMPlatformMedia?,
                        action: Int,
                        t: Throwable?
                    ) {
                    }

                    // A cancelled login also drops the action without notice.
                    override fun onCancel(platform: SHMPlatformMedia?) {}
                })
        }
    }


}
