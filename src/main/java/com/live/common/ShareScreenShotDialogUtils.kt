/*
 * Shows a bottom sheet with a thumbnail of a screenshot, from which the user can send it to one of
 * four social platforms or pass it to a feedback page. Each share button goes through shareBitmap.
 * It logs event 10469 with a channel name and builds a new image: the screenshot on top, a footer
 * drawable below it, and a QR code of the share URL. It then shares that image at once, or only
 * after the user accepts a privacy dialog. The feedback button instead writes the screenshot as a
 * PNG and opens the feedback route with the file's path. Closing the sheet always goes through
 * dismissDialog.
 */
package com.live.common

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.core.umshare.utils.ShareUtils
import com.core.utils.PrivacyUtils
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.init.InitManager
import com.live.common.widget.privacy.PrivacyDialog
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.json.JSONObject

/**
 * 分享截图底部弹窗
 */
object ShareScreenShotDialogUtils {

    /**
     * 弹出截图分享dialog
     *
     * @param activity     activity
     * @param bitmap       截图
     * @param shareUrl     分享url
     * @param screenshotId 截图id
     * @param currentBury  当前埋点
     */
    fun showShareDialog(activity: BaseActivity?, bitmap: Bitmap, shareUrl: String?, screenshotId: String?, currentBury: BuryPointBean) {
        // Returns without a dialog when the activity is missing or finishing, or when the URL or
        // id is null. The lambdas below capture these same checked values, which is what lets the
        // click handlers use !! on them.
        if (activity == null || activity.isFinishing || shareUrl == null || screenshotId == null) {
            return
        }

        //get layout view
        val inflate: View = activity.getLayoutInflater().inflate(R.layout.item_screen_shot_share_dialog, null)

        //bind views
        val dialog = AlertDialog.Builder(activity, R.style.style_share_bg).create()
        // Views are looked up on the inflated layout before it is attached; the layout reaches the
        // window only after show().
        val wechat: View = inflate.findViewById(R.id.share_pop_wechat)
        val friendCircle: View = inflate.findViewById(R.id.share_pop_friend_circle)
        val qq: View = inflate.findViewById(R.id.share_pop_qq)
        val qzone: View = inflate.findViewById(R.id.share_pop_qq_zone)
        val feedback: View = inflate.findViewById(R.id.feedback)
        val ivScreenShot: ImageView = inflate.findViewById(R.id.iv_screen_shot_small)
        inflate.findViewById<View>(R.id.btn_share_cancel).setOnClickListener{
            onCancelClick(dialog, it)
        }

        //set cover
        ivScreenShot.setImageBitmap(bitmap)

        //bind listeners
        feedback.setOnClickListener {
            onFeedbackClick(activity, bitmap, screenshotId, currentBury, dialog, it)
        }
        wechat.setOnClickListener {
            onWechatClick(activity, bitmap, shareUrl, screenshotId, currentBury, dialog, it)
        }
        friendCircle.setOnClickListener {
            onWechatCircleClick(
                activity,
                bitmap,
                shareUrl,
                screenshotId,
                currentBury,
                dialog,
                it
            )
        }
        qq.setOnClickListener {
            onQqClick(activity, bitmap, shareUrl, screenshotId, currentBury, dialog, it)
        }
        qzone.setOnClickListener {
            onQzoneClick(activity, bitmap, shareUrl, screenshotId, currentBury, dialog, it)
        }

        //show dialog
        dialog.show()
        // The content and layout params are applied after show() because an AlertDialog sets up
        // its own layout when first shown. Full width with bottom gravity makes the inflated sheet
        // span the bottom of the screen.
        val window = dialog.getWindow()
        if (window != null) {
            window.setContentView(inflate)
            val params = window.getAttributes()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawableResource(R.color.color_share)
            window.setAttributes(params)
        }
    }

    /**
     * The sheet is dismissed as soon as shareBitmap returns. That can happen before the privacy
     * dialog is answered or the share finishes.
     */
    private fun onQzoneClick(
        activity: BaseActivity?,
        drawable: Bitmap,
        shareUrl: String?,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        dialog: AlertDialog,
        it: View?
    ) {
        shareBitmap(activity!!, SHARE_MEDIA.QZONE, drawable, shareUrl!!, screenshotId, noticeArticleBury)
        dismissDialog(dialog)
    }

    /**
     * Same flow as onQzoneClick, with the QQ platform and channel "QQ".
     */
    private fun onQqClick(
        activity: BaseActivity?,
        drawable: Bitmap,
        shareUrl: String?,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        dialog: AlertDialog,
        it: View?
    ) {
        shareBitmap(activity!!, SHARE_MEDIA.QQ, drawable, shareUrl!!, screenshotId, noticeArticleBury)
        dismissDialog(dialog)
    }

    /**
     * Same flow as onQzoneClick, with WEIXIN_CIRCLE, which shareBitmap logs as channel "moment".
     */
    private fun onWechatCircleClick(
        activity: BaseActivity?,
        drawable: Bitmap,
        shareUrl: String?,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        dialog: AlertDialog,
        it: View?
    ) {
        shareBitmap(activity!!, SHARE_MEDIA.WEIXIN_CIRCLE, drawable, shareUrl!!, screenshotId, noticeArticleBury)
        dismissDialog(dialog)
    }

    /**
     * Same flow as onQzoneClick, with WEIXIN, which keeps shareBitmap's default channel "wechat".
     */
    private fun onWechatClick(
        activity: BaseActivity?,
        drawable: Bitmap,
        shareUrl: String?,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        dialog: AlertDialog?,
        it: View?
    ) {
        shareBitmap(activity!!, SHARE_MEDIA.WEIXIN, drawable, shareUrl!!, screenshotId, noticeArticleBury)
        dismissDialog(dialog)
    }
    private fun onFeedbackClick(
        activity: BaseActivity,
        drawable: Bitmap,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        dialog: AlertDialog,
        it: View?
    ) {
        // Dismissal is left to saveScreenShot, so the sheet stays open when the file could not be
        // written.
        saveScreenShot(activity, drawable, screenshotId, noticeArticleBury, dialog, it)

    }
    private fun onCancelClick(dialog: AlertDialog?, it: View?) {
        dismissDialog(dialog)
    }

    // 截图
    private fun saveScreenShot(
        activity: BaseActivity,
        drawSCreenShot: Bitmap,
        screenshotId: String,
        noticeArticleBury: BuryPointBean?,
        dialog: AlertDialog,
        it: View?
    ) {
        // App-specific external pictures directory, which the app can write to without a storage
        // permission.
        val filesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // The file is named image<millis>.png, so saves made at different milliseconds never
        // overwrite each other.
        val file = File(filesDir, "image" + System.currentTimeMillis() + ".png")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the encoder ignores the quality value of 100.
            drawSCreenShot.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Logging, navigation and dismissal happen only if the file exists. If opening the stream
        // threw, nothing is logged and the sheet stays open.
        if (file.exists()) {

            val json = JSONObject()
            json.put("channel", "feedback")
            json.put("content_id", screenshotId)
            // This is the same event id that shareBitmap sends; channel "feedback" tells the two
            // apart.
            SHEvent.sendActionEventSimple("10469", noticeArticleBury, json.toString())

            // The feedback route receives the PNG's absolute path under the key screen_shot_path.
            Actions.build("sohu://com.sohu.mobile/feedback/page")
                .withString("screen_shot_path", file.absolutePath).navigationWithoutResult()

            dismissDialog(dialog)
        }
    }

    private fun shareBitmap(activity: BaseActivity, sharePlatform: SHARE_MEDIA, sourceBitmap: Bitmap, shareUrl: String, screenshotId: String, noticeArticleBury: BuryPointBean) {
        // "wechat" is the default, so WEIXIN and any platform without a case below keep it. For
        // example, QZONE becomes "Qzone".
        var channel = "wechat"
        when (sharePlatform) {
            SHARE_MEDIA.WEIXIN_CIRCLE -> channel = "moment"
            SHARE_MEDIA.QQ -> channel = "QQ"
            SHARE_MEDIA.QZONE -> channel = "Qzone"
            else -> {}
        }
        val jsonObject = JSONObject()
        jsonObject.put("channel", channel)
        jsonObject.put("content_id", screenshotId)
        // The tap is logged before the image is built and before consent is checked, so it is
        // recorded even if the user then refuses the privacy dialog.
        SHEvent.sendActionEventSimple("10469", noticeArticleBury, jsonObject.toString())

        //组装分享图
        val shareBitmap = buildShareImage(activity, sourceBitmap, shareUrl)
        //判断是否同意隐私协议,同意就直接分享,否则弹隐私协议窗口,同意后分享
        if (PrivacyUtils.isPrivacyAgreed()) {
            doShare(activity, shareBitmap, sharePlatform, screenshotId, noticeArticleBury, channel)
        } else {
            PrivacyDialog(
                activity,
                object : PrivacyDialog.OnPrivacyClickListener {
                    override fun onAgree() {
                        PrivacyUtils.agreePrivacy()
                        // doShare is the trailing callback of InitManager.init rather than a call
                        // placed after it, so it runs whenever init invokes that callback.
                        InitManager.init("FIRST_PAGE", activity.application, null) {
                            doShare(
                                activity,
                                shareBitmap,
                                sharePlatform,
                                screenshotId,
                                noticeArticleBury,
                                channel
                            )
                        }
                    }

                    override fun onRefuse() {
                        PrivacyUtils.disagreePrivacy()
                    }
                },
            ).showShareTip()
        }
    }

    // 组装分享内容
    private fun buildShareImage(activity: BaseActivity, sourceBitmap: Bitmap, shareUrl: String): Bitmap {
        //计算二维码
        var qrCodeBitmap: Bitmap? = null
        val writer = MultiFormatWriter()
        try {
            // The URL's UTF-8 bytes are re-read as ISO-8859-1 so that each byte becomes one char,
            // which the QR writer then encodes byte for byte; non-ASCII characters survive as
            // their UTF-8 bytes. The code is 60dp square.
            val matrix = writer.encode(
                String(shareUrl.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1),
                BarcodeFormat.QR_CODE,
                ScreenUtils.dp2px(activity, 60f),
                ScreenUtils.dp2px(activity, 60f)
            )
            qrCodeBitmap = BarcodeEncoder().createBitmap(matrix)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        //计算分享图
        val shareBitmap = Bitmap.createBitmap(
            sourceBitmap.width,
            sourceBitmap.height + ScreenUtils.dp2px(activity, 88f),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(shareBitmap)
        // The light grey fill shows wherever the footer drawable leaves the bottom strip
        // uncovered.
        canvas.drawColor(Color.parseColor("#FFF8F8F8"))
        val destRect = Rect(0, 0, sourceBitmap.width, sourceBitmap.height)
        // The null source rect takes the whole screenshot, and the destination rect matches its
        // size, so it is copied unscaled into the top of the image.
        canvas.drawBitmap(sourceBitmap, null, destRect, null)
        val tb: Drawable = activity.getResources().getDrawable(R.drawable.share_bottom_img)
        val tbBitmap = toBitmap(tb)
        if (tbBitmap != null) {
            // The footer is drawn at its own pixel size from the left edge, starting at the
            // screenshot's bottom; it is not scaled to the width.
            canvas.drawBitmap(tbBitmap, 0f, sourceBitmap.height.toFloat(), null)
        }
        if (qrCodeBitmap != null) {
            // The QR code sits 18dp from the right and bottom edges. Inside the 88dp strip, 60dp
            // of code plus 18dp of margin leaves 10dp above it.
            canvas.drawBitmap(
                qrCodeBitmap,
                canvas.width.toFloat() - qrCodeBitmap.width - ScreenUtils.dp2px(activity, 18f),
                canvas.height.toFloat() - qrCodeBitmap.height - ScreenUtils.dp2px(activity, 18f),
                null
            )
        }
        return shareBitmap
    }

    private fun doShare(
        activity: BaseActivity,
        shareBitmap: Bitmap,
        sharePlatform: SHARE_MEDIA,
        screenshotId: String,
        noticeArticleBury: BuryPointBean,
        channel: String,
    ) {
        // Event 10470 fires when the share actually starts, while 10469 was sent on the tap.
        // Errors show a toast; results and cancels do nothing.
        ShareUtils.shareBitmap(
            activity, shareBitmap, sharePlatform,
            object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {
                    val json = JSONObject()
                    json.put("channel", channel)
                    json.put("content_id", screenshotId)
                    SHEvent.sendActionEventSimple("10470", noticeArticleBury, json.toString())
                }

                override fun onResult(share_media: SHARE_MEDIA) {}
                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                    ToastUtil.showToast("分享失败")
                }

                override fun onCancel(share_media: SHARE_MEDIA) {}
            }
        )
    }

    // 将 Drawable 转换为 Bitmap
    private fun toBitmap(drawable: Drawable): Bitmap? {
        // A BitmapDrawable hands back its own backing bitmap. Any other drawable is drawn at its
        // intrinsic size onto a new ARGB_8888 bitmap.
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            return bitmapDrawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }
    }

    /**
     * A null dialog or one that is not showing is ignored, so every handler can call this without
     * checking first.
     */
    private fun dismissDialog(dialog: AlertDialog?) {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
