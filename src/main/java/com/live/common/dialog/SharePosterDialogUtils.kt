/*
 * Shows a full-screen dialog that previews a poster bitmap and lets the user save it or share it
 * to WeChat, WeChat Moments, QQ or Qzone. A share tap first sends a click event. If privacy
 * consent is missing, the privacy dialog appears, and the share happens only after the user agrees
 * and InitManager.init is called. Otherwise the image goes straight to ShareUtils. The share
 * listener sends a second event when a share starts and shows toasts on errors. All four share
 * buttons, the background, the cancel button and a tap without a drag close the dialog through
 * dismissIfShowing.
 */
package com.live.common.dialog

import android.app.AlertDialog
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import com.core.umshare.utils.ShareUtils
import com.core.utils.PrivacyUtils
import com.core.utils.ToastUtil
import com.live.common.FakeTopicContainerActivity
import com.live.common.R
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.init.InitManager
import com.live.common.widget.privacy.PrivacyDialog
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONObject
import kotlin.math.abs

object SharePosterDialogUtils {
    /**
     * Holds the most recent bitmap passed to showShareDialog.
     */
    private var pendingBitmap: Bitmap? = null

    fun showShareDialog(
        activity: BaseActivity?,
        bitmap: Bitmap,
        shareUrl: String,
        articleId: String,
        currentBury: BuryPointBean,
        callback: sharePosterCallback
    ): AlertDialog? {
        pendingBitmap = bitmap
        var shareDialog: AlertDialog? = null
        // Nothing is built for a null or finishing activity, and the caller then receives null.
        if (activity == null || activity.isFinishing) return null
        val root = activity.layoutInflater.inflate(R.layout.item_post_share_dialog, null)
        shareDialog = AlertDialog.Builder(activity, R.style.style_share_bg).create()
        val shareBg: View = root.findViewById(R.id.share_bg)
        val shareSc: ScrollView = root.findViewById(R.id.share_sc)
        val shareBmp: ImageView = root.findViewById(R.id.share_post_pic)
        val share: View = root.findViewById(R.id.share_save_pic)
        val shareWechat: View = root.findViewById(R.id.share_pop_wechat)
        val shareWechatCircle: View = root.findViewById(R.id.share_pop_friend_circle)
        val shareQqFriend: View = root.findViewById(R.id.share_pop_qq)
        val shareQzone: View = root.findViewById(R.id.share_pop_qq_zone)
        val shareCancel: View = root.findViewById(R.id.btn_share_cancel)

        // A recycled bitmap is not drawn, which leaves the preview empty. shareBitmap checks for
        // recycling again before sharing.
        bitmap?.let {
            if (!it.isRecycled) {
                shareBmp.setImageBitmap(it)
            }
        }

        shareBg.setOnClickListener { shareDialog?.let { dismissIfShowing(it) } }

        // a tap on the scroll area closes the dialog, a drag does not
        shareSc.setOnTouchListener(object : View.OnTouchListener {
            var downY = 0f
            var isMoved = false

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downY = event.y
                        isMoved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // A drag is a vertical move of more than 10 pixels from the down point.
                        // For example, a down at 100 and a move to 105 still dismiss on up, but a
                        // move to 115 does not.
                        if (abs(event.y - downY) > 10) {
                            isMoved = true
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (!isMoved) {
                            dismissIfShowing(shareDialog)
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the ScrollView can still scroll.
                return false
            }
        })

        shareCancel.setOnClickListener { dismissIfShowing(shareDialog) }
        // Saving is left to the caller, and the dialog stays open.
        share.setOnClickListener { callback.onSavePic() }

        shareWechat.setOnClickListener {
            // The share starts before the dialog closes, and it uses the activity, not the dialog,
            // as its context.
            shareBitmap(activity, SHARE_MEDIA.WEIXIN, bitmap, shareUrl, articleId, currentBury)
            dismissIfShowing(shareDialog)
        }

        shareWechatCircle.setOnClickListener {
            shareBitmap(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap, shareUrl, articleId, currentBury)
            dismissIfShowing(shareDialog)
        }

        shareQqFriend.setOnClickListener {
            shareBitmap(activity, SHARE_MEDIA.QQ, bitmap, shareUrl, articleId, currentBury)
            dismissIfShowing(shareDialog)
        }

        shareQzone.setOnClickListener {
            shareBitmap(activity, SHARE_MEDIA.QZONE, bitmap, shareUrl, articleId, currentBury)
            dismissIfShowing(shareDialog)
        }

        shareDialog?.show()
        val dialogWindow = shareDialog?.window
        // Both dimensions are set to MATCH_PARENT with the colorMask background, so the dialog
        // fills the screen.
        dialogWindow?.apply {
            setContentView(root)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawableResource(R.color.colorMask)
            attributes = lp
        }
        return shareDialog
    }

    private fun shareBitmap(
        activity: BaseActivity,
        snsId: SHARE_MEDIA,
        bitmap: Bitmap?,
        shareUrl: String?,
        articleId: String,
        currentBury: BuryPointBean
    ) {
        // A null or recycled bitmap ends the share silently, before any event is sent.
        if (null == bitmap || bitmap.isRecycled) {
            return
        }
        // Sets the channel label used in both events. For example, WEIXIN_CIRCLE gives "moment",
        // and any other platform keeps the "wechat" default.
        var channel = "wechat"
        when (snsId) {
            SHARE_MEDIA.WEIXIN -> channel = "wechat"
            SHARE_MEDIA.WEIXIN_CIRCLE -> channel = "moment"
            SHARE_MEDIA.QQ -> channel = "QQ"
            SHARE_MEDIA.QZONE -> channel = "Qzone"
            else -> {

            }
        }
        val obj = JSONObject()
        obj.put("channel", channel)
        obj.put("content_id", articleId)
        // The click event is sent before the consent check, so it is recorded even if the user
        // then refuses.
        SHEvent.sendActionEventSimple("10489", currentBury, obj.toString())

        // Without consent, refusing records the refusal and shares nothing. Agreeing records
        // consent and calls InitManager.init, and the share runs from the lambda passed to that
        // call.
        if (!PrivacyUtils.isPrivacyAgreed()) {
            val dialog =
                PrivacyDialog(activity, object : PrivacyDialog.OnPrivacyClickListener {
                    override fun onRefuse() {
                        PrivacyUtils.disagreePrivacy()
                    }

                    override fun onAgree() {
                        PrivacyUtils.agreePrivacy()
                        InitManager.init(
                            "FIRST_PAGE",
                            activity.application,
                            null,
                            {
                                shareImage(
                                    activity,
                                    bitmap,
                                    snsId,
                                    articleId,
                                    currentBury,
                                    channel
                                )
                            }
                        )
                    }
                })
            dialog.showShareTip()
        } else {
            shareImage(activity, bitmap, snsId, articleId, currentBury, channel)
        }
    }

    private fun shareImage(
        activity: BaseActivity,
        bitmap: Bitmap,
        snsId: SHARE_MEDIA,
        articleId: String,
        currentBury: BuryPointBean,
        channel: String
    ) {
        ShareUtils.shareBitmap(
            activity,
            bitmap,
            snsId,
            object : UMShareListener {
                override fun onStart(shareMedia: SHARE_MEDIA) {
                    val shareKey: String?
                    val checkApp: String?
                    var obj: JSONObject
                    // Picks the share code and the package name that gates the start event. Other
                    // platforms get null for both, and for them the event is sent without an
                    // install check.
                    when (snsId) {
                        SHARE_MEDIA.WEIXIN -> {
                            shareKey = "hbwx"
                            checkApp = "com.tencent.mm"
                        }

                        SHARE_MEDIA.WEIXIN_CIRCLE -> {
                            shareKey = "hbpyq"
                            checkApp = "com.tencent.mm"
                        }

                        SHARE_MEDIA.QQ -> {
                            shareKey = "hbqq"
                            checkApp = "com.tencent.mobileqq"
                        }

                        SHARE_MEDIA.QZONE -> {
                            shareKey = "hbqqz"
                            checkApp = "com.tencent.mobileqq"
                        }

                        else -> {
                            shareKey = null
                            checkApp = null
                        }
                    }
                    // The start event is sent only when the target app is installed. Its event id
                    // depends on whether the activity is a FakeTopicContainerActivity.
                    if (null == checkApp || UMUtils.isAppInstalled(activity, checkApp)) {
                        obj = JSONObject()
                        obj.put("channel", channel)
                        obj.put("content_id", articleId)
                        obj.put("sharecode", shareKey)
                        SHEvent.sendActionEventSimple(
                            if (activity is FakeTopicContainerActivity) "10762" else "10490",
                            currentBury,
                            obj.toString()
                        )
                    }
                }

                override fun onResult(shareMedia: SHARE_MEDIA) {
                }

                override fun onError(shareMedia: SHARE_MEDIA, throwable: Throwable) {
                    // An error message containing "2008" shows a toast naming WeChat for either
                    // WeChat platform, QQ for either QQ platform, and an empty name otherwise. Any
                    // other error shows a generic failure toast.
                    if (throwable.message.toString().contains("2008")) {
                        var kuanghuanInstall = ""
                        if (shareMedia === SHARE_MEDIA.WEIXIN || shareMedia === SHARE_MEDIA.WEIXIN_CIRCLE) {
                            kuanghuanInstall = "微信"
                        } else if (shareMedia === SHARE_MEDIA.QQ || shareMedia === SHARE_MEDIA.QZONE) {
                            kuanghuanInstall = "QQ"
                        }
                        ToastUtil.showToast("抱歉，您未安装${kuanghuanInstall}客户端，无法进行分享")
                    } else {
                        ToastUtil.showToast("分享失败")
                    }
                }

                override fun onCancel(shareMedia: SHARE_MEDIA) {
                }
            })
    }

    /**
     * Skips null or already closed dialogs, so several close paths firing in turn only dismiss
     * once.
     */
    private fun dismissIfShowing(dialog: AlertDialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
