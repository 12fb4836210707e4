/*
 * Shows a centered confirmation dialog for deleting a question or an answer, with its card drawn
 * by Compose inside a view-binding layout. Tapping the delete button closes the dialog and checks
 * the network. It then runs the caller's callback and sends an analytics event, and finally fires
 * the matching delete request. Tapping cancel sends the same analytics event with a cancel marker
 * and closes the dialog. The window is made full-screen, transparent and dimmed in onStart, and
 * show() adds the fragment through a commit that tolerates state loss.
 */
package com.sohu.usercenter.view.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.utils.ToastUtil
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.comment.bean.CommentDeleteResponse
import com.live.common.constant.NetworkConsts
import com.live.common.databinding.DialogFragmentNegativeBinding
import com.live.common.nightmode.NightManager
import com.live.common.theme.DorbeLioTheme
import com.live.common.theme.getCl_bg_card
import com.live.common.theme.getCl_bg_separate
import com.live.common.theme.getCl_red1
import com.live.common.theme.getCl_text_level1
import com.live.common.util.CommonUtils
import com.live.common.util.SUVUtils
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * blogId is sent as the question id or the answer id, depending on type, and type is compared only
 * against "question", so every other value is handled as an answer; sourceId is sent only with
 * answer deletions, and callback runs once per delete tap that passes the network check.
 */
class NegativeDeleteDialogFragment(
    private val blogId: String,
    private val articleId: String,
    private val sourceId: String,
    private val type: String,
    private val callback: () -> Unit,
) : DialogFragment() {

    /**
     * The fragment framework recreates fragments through a no-argument constructor, so this one
     * fills every field with empty values and a callback that does nothing.
     */
    constructor(): this("","","","", {}) {

    }

    /**
     * Assigned in onCreateView; both click handlers read ui.container.context, so they must not
     * run before the view is created.
     */
    private lateinit var ui: DialogFragmentNegativeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's context instead of the inflater passed in,
        // and a tap anywhere on the root view closes the dialog.
        ui = DialogFragmentNegativeBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        ui.root.setOnClickListener {
            dismiss()
        }
        // The cast needs the container's parent to be a FrameLayout; the gravity is changed on the
        // existing params object, which centers the card once the arrow icons are hidden.
        val linearContainerLayoutParams = ui.linearContainer.layoutParams as FrameLayout.LayoutParams
        ui.iconTop.visibility = View.GONE
        ui.iconBottom.visibility = View.GONE
        linearContainerLayoutParams.gravity = Gravity.CENTER
        // 使用 Compose 实现 UI
        ui.container.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        ui.container.setContent {
            // Night mode is read when the content composes, so the card picks its colors from the
            // mode active at that moment.
            DorbeLioTheme(NightManager.getInstance().isNightMode) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 48.dp)
                        .fillMaxWidth()
                        .background(
                            getCl_bg_separate(MaterialTheme.colors),
                            RoundedCornerShape(4.dp)
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 32.dp, bottom = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Only the exact string "question" gives the question title; any other
                        // type shows the answer title.
                        Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = if (type == "question") "确认删除此问题" else "确认删除此回答",
                            color = getCl_text_level1(MaterialTheme.colors),
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The interaction source is remembered across recompositions, and
                            // indication = null means the button shows no press ripple.
                            val interactionSource = remember { MutableInteractionSource() }
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(36.dp)
                                    .background(
                                        getCl_bg_card(MaterialTheme.colors),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .clickable(interactionSource = interactionSource, indication = null) {
                                        // The dialog is dismissed before anything else, so even a
                                        // tap that stops at the offline toast closes it, and in
                                        // that case neither the callback, the event nor the
                                        // request happens.
                                        dismiss()
                                        if (!NetworkUtils.isNetworkConnected(ui.container.context)) {
                                            ToastUtil.showToast("网络开小差啦，请稍后再试")
                                            return@clickable
                                        }
                                        // The callback runs before any request is sent and does
                                        // not wait for the server's answer.
                                        callback.invoke()
                                        // Builds the event payload; for example, type "question"
                                        // with blogId "42" gives type, articleId, confirm "delete"
                                        // and questionId "42", while any other type puts the same
                                        // id under answerId instead.
                                        var json = JSONObject()
                                        try {
                                            json.put("type", type)
                                            json.put("articleId", articleId)
                                            json.put("confirm", "delete")
                                            if (type == "question") {
                                                json.put("questionId", blogId)
                                            } else {
                                                json.put("answerId", blogId)
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                        // The page key comes from the host activity: "user-space"
                                        // inside PersonalZoneActivity and "my" everywhere else,
                                        // while delete and cancel share event id 10606 and differ
                                        // only in the confirm field.
                                        if (ui.container.context is PersonalZoneActivity) {
                                            SHEvent.sendActionEventSimple(
                                                "10606",
                                                BuryUtils.createBean("user-space", "0", "0", ""),
                                                json.toString()
                                            )
                                        } else {
                                            SHEvent.sendActionEventSimple(
                                                "10606",
                                                BuryUtils.createBean("my", "0", "0", ""),
                                                json.toString()
                                            )
                                        }
                                        // execute() takes the activity as its first argument, so
                                        // when the container's context is not a FragmentActivity
                                        // no delete request is sent, although the callback and the
                                        // event have already fired.
                                        if (ui.container.context is FragmentActivity) {
                                            // When the user is logged out, the request carries an
                                            // empty Authorization header.
                                            val token =  if (SHMUserInfoUtils.isLogin()) {
                                                SHMUserInfoUtils.getAccessToken()
                                            } else ""
                                            // Questions are deleted by a GET to blog/manage with
                                            // operateType 1 and a fresh requestId header; answers
                                            // by a POST to comment/delete on the app base URL,
                                            // with the same id sent as commentId.
                                            if (type == "question") {
                                                //删除问题
                                                NetworkClient
                                                    .newGet("blog/manage")
                                                    .addHeader("Authorization", token)
                                                    .addHeader("requestId", CommonUtils.generateToken())
                                                    .addParam("blogId", blogId)
                                                    .addParam("operateType", 1)
                                                    .execute(
                                                        ui.container.context as FragmentActivity,
                                                        String::class.java,
                                                        object : RequestListener<String>(){
                                                            override fun onSuccess(t: String) {

                                                            }

                                                        }
                                                    )
                                            } else {
                                                //删除回答
                                                NetworkClient
                                                    .newPost("comment/delete")
                                                    .withBaseUrl(NetworkConsts.APP_URL)
                                                    .addParam("sourceId", sourceId)
                                                    .addParam("commentId", blogId)
                                                    .addHeader("authorization", token)
                                                    .execute(
                                                        ui.container.context as FragmentActivity,
                                                        CommentDeleteResponse::class.java,
                                                        object : RequestListener<CommentDeleteResponse>(){
                                                            override fun onSuccess(commentResponse: CommentDeleteResponse) {

                                                            }

                                                            override fun onFailure(e: BaseException) {

                                                            }

                                                        }
                                                    )
                                            }
                                        }
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = "删除",
                                    color = getCl_red1(MaterialTheme.colors),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Spacer(modifier = Modifier.width(8.dp))
                            val cancelInteractionSource = remember { MutableInteractionSource() }
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(36.dp)
                                    .background(
                                        getCl_bg_card(MaterialTheme.colors),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .clickable(interactionSource = cancelInteractionSource, indication = null) {
                                        // Cancel builds the same payload as delete, but with
                                        // confirm set to "cancel", and it makes no network check.
                                        var json = JSONObject()
                                        try {
                                            json.put("type", type)
                                            json.put("articleId", articleId)
                                            json.put("confirm", "cancel")
                                            if (type == "question") {
                                                json.put("questionId", blogId)
                                            } else {
                                                json.put("answerId", blogId)
                                            }
                                        } catch (e: JSONException) {
                                            e.printStackTrace()
                                        }
                                        if (ui.container.context is PersonalZoneActivity) {
                                            SHEvent.sendActionEventSimple(
                                                "10606",
                                                BuryUtils.createBean("user-space", "0", "0", ""),
                                                json.toString()
                                            )
                                        } else {
                                            SHEvent.sendActionEventSimple(
                                                "10606",
                                                BuryUtils.createBean("my", "0", "0", ""),
                                                json.toString()
                                            )
                                        }
                                        // Unlike delete, cancel dismisses only after the event has
                                        // been sent.
                                        dismiss()
                                    },
                                contentAlignment = Alignment.TopStart
                            ) {
                                Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = "取消",
                                    color = getCl_text_level1(MaterialTheme.colors),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
        return ui.root
    }

    /**
     * Runs after super.onStart so that the dialog and its window exist; both back presses and taps
     * outside the window can close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // 设置 Dialog 背景为透明色
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Making the window fill the screen lets the root view cover the whole screen, so a tap
        // outside the card reaches its dismiss listener, and a dim of 0.3 darkens the screen
        // behind it.
        val windowParams = dialog?.window?.attributes
        windowParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams?.dimAmount = 0.3f  // 添加遮罩层透明度
        // The attributes are assigned back to the window so that the changed width, height and dim
        // take effect.
        dialog?.window?.attributes = windowParams
    }

    /**
     * Adds the fragment with no back stack entry; commitAllowingStateLoss avoids the exception a
     * plain commit throws after the host has saved its state, but an add made then may not survive
     * a restore.
     */
    override fun show(manager: FragmentManager, id: String?) {
        val bft = manager.beginTransaction()
        bft.add(this, id)
        bft.commitAllowingStateLoss()
    }

    private fun reportNegativeFeedback(key: Int) {
        callback.invoke()
        if (context is BaseActivity) {
            val jsonObject = JSONObject()
            jsonObject.put("user_id", SHMUserInfoUtils.getUserId())
            jsonObject.put("suv", SUVUtils.getOrCreateSuv())
            jsonObject.put("content_type", type)
            jsonObject.put("content_id", id)
            jsonObject.put("key", key)
            ToastUtil.showToast("将为你减少此类内容推荐")
            dismiss()
        }
    }
}
