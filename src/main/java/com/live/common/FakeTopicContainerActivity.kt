/*
 * Runs a short-lived activity with no open or close animation. It reads share parameters from its
 * intent and then does one of three things: shares a video item straight to one platform, opens a
 * video share dialog, or builds a poster image and opens a topic or article share dialog. The
 * poster path runs requestPoster, then loadImages (cover and avatar fetched in parallel with
 * Glide), then generatePoster, then PosterCallBack, with the hasShow flag and a 2 s timer deciding
 * which caller delivers the result. Dialog dismissal and privacy refusal lead to a delayed finish
 * in the paths that handle them. Share outcomes and dialog actions are reported through SHEvent,
 * and onDestroy clears image loads, recycles the poster and dismisses dialogs held in fields.
 */
package com.live.common

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.umshare.bean.ShareItem
import com.core.umshare.utils.ShareDialogUtils
import com.core.utils.BitmapUtil
import com.sohu.shdataanalysis.utils.IPUtils
import com.core.utils.LogPrintUtils
import com.core.utils.PrivacyUtils
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.news.ArticleReportResponse
import com.live.common.bean.report.ReportBean
import com.live.common.constant.NetworkConsts
import com.live.common.dialog.GeneralPostPicUtils
import com.live.common.dialog.ReportDialog
import com.live.common.dialog.SharePosterDialogUtils
import com.live.common.dialog.sharePosterCallback
import com.live.common.init.InitManager
import com.live.common.util.CommonUtils
import com.live.common.util.SohuImagePantherUtils
import com.live.common.widget.permission.PermissionRationalDialog
import com.live.common.widget.privacy.PrivacyDialog
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * onCreate picks the mode once from the isIndividual, sourceFrom and shareType extras. The mutable
 * fields below are filled from the intent at that point and then read by the share-item builders
 * and the poster code.
 */
class FakeTopicContainerActivity : BaseActivity() {

    /**
     * Kept so onDestroy can clear the avatar load. Glide is started with the application context,
     * so the request is not tied to this activity's lifecycle.
     */
    private var avatarTarget: Target<Bitmap>? = null

    private var reportDialog: ReportDialog? = null
    /**
     * Number of dialogs whose dismissal is awaited before finishing. It is raised when the report
     * or video share dialog opens and lowered in their dismiss listeners, and finishIfNoDialogs
     * acts only when it is zero.
     */
    private var openDialogCount: Int = 0

    var isAvatarLoaded: Boolean = false
    /**
     * Selects the flow: 2 uses the article poster and the shareUrl extra, 3 opens the video share
     * dialog, and any other value uses the topic poster with a URL built from base64topicId.
     */
    private var sourceFrom: Int = 0
    /**
     * Chooses the platform for direct sharing when isIndividual is 1: 2 means WeChat moments, 4
     * means QQ, and 1 or any other value means WeChat friends.
     */
    var shareType: Int = 0
    /**
     * When 1, onCreate opens no share dialog and shares the video item directly after the privacy
     * check.
     */
    var isIndividual: Int = 0
    var coverUrl: String ? = null
    private var shareDialog: Dialog ? = null
    var sharePostDialog: AlertDialog? = null
    private var reportBeans: ArrayList<ReportBean>? = null
    /**
     * Toggle shared by the 2 s fallback in requestPoster and by generatePoster, so only the first
     * of the two delivers the poster. The second caller resets it to false instead of delivering.
     */
    var hasShow: Boolean = false
    /**
     * Last generated poster. requestPoster reuses it, the share item carries it, it is saved after
     * a permission grant, and onDestroy recycles it.
     */
    var postPic: Bitmap? = null

    private var coverTarget: Target<Bitmap>? = null

    var topicTitle: String = ""

    var desc: String = ""

    var list: String = ""

    /**
     * Receives the poster, or null when there is no network or the 2 s fallback fires before
     * generation finishes.
     */
    interface PosterCallBack {
        fun onPosterReady(bitmap: Bitmap?)
    }

    var base64topicId: String = ""

    var imageUrl: String = ""
    var descSeo: String? = ""

    var topicId: String = ""
    var shareUrl: String = ""

    var authorIcon: String = ""
    var authorId: String = ""
    var authorName: String = ""
    var newsId: String = ""

    /**
     * Main-thread handler used to post UI work (loading indicator, text, delayed finish) from
     * share and privacy callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Builds a JSON payload from the item and the outcome in result, then sends it with the given
     * bury point. content_type is fixed to video because shareAndBury, the only caller, handles
     * only the direct video share.
     */
    private fun buryShare(shareMedia: SHARE_MEDIA?, shareItem: ShareItem, buryPointBean: BuryPointBean, result: String) {
        val `object` = JSONObject()
        try {
            `object`.put("content_id", shareItem.contentId)
            `object`.put("content_title", shareItem.title)
            `object`.put("status", result)
            `object`.put("content_type", "video")

            // Only WeChat friends, WeChat moments and QQ get a channel field; any other media
            // leaves channel out of the payload.
            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                // 微信好友
                `object`.put("channel", "wechat")
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {

                // 微信朋友圈
                `object`.put("channel", "moment")
            } else if (SHARE_MEDIA.QQ == shareMedia) {
                // QQ好友
                `object`.put("channel", "QQ")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Sent even when building the JSON threw, in which case the payload holds only the fields
        // put before the exception.
        SHEvent.sendActionEventSimple("8037", buryPointBean, `object`.toString())
    }

    /**
     * List position is what the dialog reports, while id is what the server receives, and the two
     * differ. For example, selecting index 2 sends feedbackType 8, and index 4 sends 3.
     */
    private fun initReportBean() {
        reportBeans = ArrayList()
        reportBeans!!.add(ReportBean(1, "广告软文"))
        reportBeans!!.add(ReportBean(2, "低俗色情"))
        reportBeans!!.add(ReportBean(8, "内容不完整"))
        reportBeans!!.add(ReportBean(5, "标题党"))
        reportBeans!!.add(ReportBean(3, "常识性谣言"))
        reportBeans!!.add(ReportBean(7, "政治谣言"))

    }

    /**
     * Builds the report reasons lazily, shows the report dialog and counts it as open, so the
     * activity finishes once that dialog is dismissed and no other counted dialog remains.
     */
    override fun onReportBtnClick(shareItem: ShareItem?) {
        super.onReportBtnClick(shareItem)
        if (reportBeans == null) {
            initReportBean()
        }
        reportDialog = ReportDialog(this@FakeTopicContainerActivity, reportBeans,
            object : ReportDialog.OnReportClickListener {
                override fun onReportSelected(index: Int) {
                    val reportBean = reportBeans!![index]
                    // Sends the report as a GET to article/report, with newsId as articleId,
                    // authorId as accountId and the chosen reason id as feedbackType, plus pvId
                    // and client IP headers.
                    NetworkClient.newGet("article/report").addParam("articleId", newsId)
                        .addParam("accountId", authorId).addParam("feedbackType", reportBean.id)
                        .addHeader("pvId", PV_ID).addHeader("ip", IPUtils.getIpAddress()).withBaseUrl(NetworkConsts.BASE_URL)
                        .execute(this@FakeTopicContainerActivity, ArticleReportResponse::class.java, object : RequestListener<ArticleReportResponse>() {
                                override fun onSuccess(articleReportResponse: ArticleReportResponse?) {
                                    ToastUtil.showToast("举报成功")
                                }

                                override fun onFailure(e: BaseException) {
                                    ToastUtil.showToast("举报成功")
                                }
                            })
                }
            }
        ).setShowTip(true)
        reportDialog?.show()

        // Counted after show and undone by the listener below. Because of the null-safe call, no
        // listener is attached when the report dialog exposes no inner dialog.
        openDialogCount++
        reportDialog?.dialog?.setOnDismissListener { dialog ->
            openDialogCount--
            finishIfNoDialogs()
        }
    }

    // Closes the activity shortly after the last open dialog is gone
    private fun finishIfNoDialogs() {
        if (openDialogCount == 0) {
            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100L)
        }
    }

    /**
     * Starts the cover and avatar loads in parallel. Each outcome, success or failure, marks its
     * side as loaded, and whichever side completes second calls generatePoster. A failed load
     * leaves its bitmap null, so the poster is drawn without that image.
     */
    private fun loadImages(needNotice: Boolean, posterCallBack: PosterCallBack?) {
        coverUrl = imageUrl
        // A URL made only of spaces or control characters counts as empty, since the trim drops
        // every character up to ' '.
        if (coverUrl!!.trim { it <= ' ' }.isNotEmpty()) {
            val curTime: Long = System.currentTimeMillis()
            coverUrl = CommonUtils.withScheme(coverUrl, false)
            val width = ScreenUtils.dp2px(this@FakeTopicContainerActivity, 306f)
            val height = ScreenUtils.dp2px(this@FakeTopicContainerActivity, 204f)
            // After the scheme is normalised, the cover is requested at the pixel size of 306×204
            // dp through resizeUrl.
            coverUrl = SohuImagePantherUtils.resizeUrl(coverUrl!!, width, height)

            // Glide delivers target callbacks on the main thread, so the flag checks in the two
            // loads do not interleave.
            coverTarget = Glide.with(this@FakeTopicContainerActivity.applicationContext).asBitmap().load(coverUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    isCoverLoaded = true
                    if (isCoverLoaded && isAvatarLoaded) {
                        generatePoster(needNotice, posterCallBack)
                    }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    isCoverLoaded = true
                    coverBitmap = resource
                    if (isCoverLoaded && isAvatarLoaded) {
                        generatePoster(needNotice, posterCallBack)
                    }
                }
            })
        } else {
            // With no cover, its side is marked loaded at once, and the poster is generated here
            // only if the avatar side is already done. When both URLs are empty this check fails,
            // and the avatar else-branch below makes the single call.
            coverUrl = "-1"

            isCoverLoaded = true

            if (isAvatarLoaded) {
                generatePoster(needNotice, posterCallBack)
            }
        }

        if (authorIcon.trim().isNotEmpty()) {

            avatarTarget = Glide.with(this@FakeTopicContainerActivity.applicationContext).asBitmap().load(authorIcon).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(placeholder: Drawable?) {
                    super.onLoadFailed(placeholder)
                    isAvatarLoaded = true
                    if (isCoverLoaded && isAvatarLoaded) {
                        generatePoster(needNotice, posterCallBack)
                    }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    isAvatarLoaded = true
                    avatarBitmap = resource
                    if (isCoverLoaded && isAvatarLoaded) {
                        generatePoster(needNotice, posterCallBack)
                    }
                }
            })
        } else {
            // With no avatar, its side is marked loaded immediately, and generation starts if the
            // cover side is already done. That is the case when the cover URL was empty.
            isAvatarLoaded = true
            if (isCoverLoaded) {
                generatePoster(needNotice, posterCallBack)
            }
        }

    }

    /**
     * Inputs for generatePoster, filled by the Glide targets. coverBitmap is cleared after each
     * poster is built.
     */
    var coverBitmap: Bitmap? = null
    var avatarBitmap: Bitmap? = null

    /**
     * Renders postPic with GeneralPostPicUtils from the loaded bitmaps, the text fields and
     * today's date. If needNotice is set, it hands the poster to the callback, subject to the
     * hasShow toggle. It ends by clearing coverUrl and coverBitmap, so a later call would draw
     * without the cover.
     */
    private fun generatePoster(needNotice: Boolean, posterCallBack: PosterCallBack?) {
        var authorName1 = ""
        val utils = GeneralPostPicUtils()
        if (desc.isEmpty()){
            authorName1 = ""
        }
        // Date printed on the poster as a four-digit year, month and day separated by slashes; if
        // formatting throws, an empty string is used.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        var date : String = ""
        try {
            date = sdf.format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val context = WeakReference(this@FakeTopicContainerActivity)
        if (context.get() != null) {
            utils.setArticle(false)
            // Article layout: desc is the body text, and the avatar and author name are drawn.
            if (sourceFrom == 2){
                utils.setArticle(true)
                postPic = utils.createPoster(
                    context.get(),
                    date,
                    topicTitle,
                    coverBitmap,
                    desc,
                    avatarBitmap,
                    authorName,
                    shareUrl)

            } else {
                utils.setArticle(false)
                // Topic layout: list goes in the slot the article layout uses for desc, no avatar
                // is passed, and desc takes the slot of the author name.
                postPic = utils.createPoster(
                    context.get(),
                    date,
                    topicTitle,
                    coverBitmap,
                    list,
                    null,
                    desc,
                    shareUrl
                )
            }

            // With needNotice true, the first delivery between this call and the 2 s timer in
            // requestPoster wins; the later one only flips hasShow back to false.
            if (posterCallBack != null && needNotice) {
                // 防止多次预回调
                if (!hasShow) {
                    hasShow = true
                    posterCallBack.onPosterReady(postPic)
                } else {
                    hasShow = false
                }
            }

        }
        coverUrl = null
        coverBitmap = null

    }

    /**
     * Delivers a poster through the callback from one of three sources, checked in order: null
     * when there is no network, the cached postPic, or a fresh generation raced against a 2 s
     * timeout. Example: if the images load in 800 ms, the callback gets the poster then and the
     * timer only resets hasShow. If they take 3 s, the timer delivers the still-null postPic and
     * the late generation only resets the flag.
     */
    private fun requestPoster(posterCallBack: PosterCallBack?) {
        // 没网不展示海报
        if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
            posterCallBack?.onPosterReady(null)
            return
        }
        // A poster from an earlier request is returned without reloading and without showing the
        // loading indicator.
        if (postPic != null) {
            posterCallBack?.onPosterReady(postPic)
            return
        }
        showLoading()

        // myLooper is null on a thread without a looper; then no fallback is posted and delivery
        // depends on generatePoster alone.
        if (Looper.myLooper() != null) {
            Handler(Looper.myLooper()!!).postDelayed({ // 防止多次预回调
                if (!hasShow) {
                    hasShow = true
                    posterCallBack?.onPosterReady(postPic)
                } else {
                    hasShow = false
                }
            }, 2000L)
        }
        // needNotice is true here, so generatePoster takes part in the hasShow race.
        loadImages(true, posterCallBack)
    }

    /**
     * Share item for the topic or article dialog. It is built inside onPosterReady, so it carries
     * whatever postPic holds at that moment, which is null when the 2 s timeout won.
     */
    private fun buildPosterShareItem(): ShareItem {
        val shareItem = ShareItem()
        shareItem.url = shareUrl
        shareItem.title = topicTitle
        // A null or blank descSeo falls back to the fixed slogan.
        shareItem.description = if (descSeo.isNullOrBlank()) "上示例，知天下" else descSeo
        shareItem.imageUrl = imageUrl
        shareItem.contentId = topicId
        if (sourceFrom == 2) {
            shareItem.contentType = "article"
        } else {
            shareItem.contentType = "topic"
        }
        shareItem.showCollect = false
        shareItem.showReport = false
        shareItem.accessToken = SHMUserInfoUtils.getAccessToken()
        shareItem.needLogin = false

        shareItem.subtitle = desc
        shareItem.posterBitmap = postPic
        return shareItem
    }

    /**
     * Share item for the video flows (direct share and sourceFrom 3). Unlike the poster item, it
     * requires login and carries the author id, name and icon.
     */
    private fun buildVideoShareItem(): ShareItem {
        val shareItem = ShareItem()
        shareItem.contentId = newsId
        shareItem.contentType = "video"
        // The path joins newsId and authorId with an underscore: newsId 123 and authorId 45 give
        // a/123_45.
        shareItem.url = "http://m.news.example/a/" + newsId + "_" + authorId
        shareItem.imageUrl = imageUrl
        shareItem.title = topicTitle
        shareItem.description = "上示例，知天下"

        shareItem.showCollect = false
        shareItem.isVideo = true

        shareItem.accessToken = SHMUserInfoUtils.getAccessToken()

        shareItem.needLogin = true
        shareItem.authorId = authorId
        shareItem.subtitle = authorName
        shareItem.authorIcon = authorIcon
        
        return shareItem
    }

    /**
     * Runs onReady immediately if privacy was already accepted; otherwise it shows the privacy
     * dialog. On agreement it records the choice and runs onReady only after InitManager finishes
     * initialising. On refusal it records the choice and finishes after 100 ms, so onReady never
     * runs.
     */
    fun checkPrivacy(onReady: () -> Unit) {
        if (PrivacyUtils.isPrivacyAgreed()) {
            onReady()
        } else {
            privacyDialog = PrivacyDialog(this@FakeTopicContainerActivity, object : PrivacyDialog.OnPrivacyClickListener {
                override fun onAgree() {
                    PrivacyUtils.agreePrivacy()
                    InitManager.instance.init("FIRST_PAGE", application, null, { onReady() })
                }
                override fun onRefuse() {
                    PrivacyUtils.disagreePrivacy()
                    mainHandler.postDelayed({ finish() }, 100)
                }
            })
            privacyDialog?.showShareTip()
        }
    }

    /**
     * Set by checkPrivacy and by the share dialogs' privacy callbacks. The share dialog's dismiss
     * listener skips its own finish while this dialog is showing.
     */
    @JvmField
    var privacyDialog: PrivacyDialog? = null
    var permissionDialog: PermissionRationalDialog ? = null

    /**
     * Each finish also disables the exit transition, matching the call in onCreate for the enter
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Shares the item directly to one platform without a dialog and reports success, cancel or
     * failure through buryShare. When the sharing code asks for privacy consent, it shows a new
     * PrivacyDialog. buryPointBean must be non-null by the time a result arrives, because each
     * result callback asserts it.
     */
    private fun shareAndBury(
        shareMedia: SHARE_MEDIA,
        shareItem: ShareItem,
        buryPointBean: BuryPointBean?
    ) {
        ShareDialogUtils.share(this, shareMedia, shareItem, object : ShareDialogUtils.ShareCallback {
            // The deferred share runs only after agreement is stored and InitManager has
            // initialised; refusal only records the choice.
            override fun onPrivacyRequired(proceedAction: Runnable) {
                PrivacyDialog(this@FakeTopicContainerActivity, object : PrivacyDialog.OnPrivacyClickListener {
                    override fun onAgree() {
                        PrivacyUtils.agreePrivacy()
                        InitManager.instance.init("FIRST_PAGE", application, null, {
                            proceedAction.run()
                        })
                    }
                    override fun onRefuse() {
                        PrivacyUtils.disagreePrivacy()
                    }
                }).showShareTip()
            }
            override fun onShareResult(media: SHARE_MEDIA) {
                ToastUtil.showToast("分享成功")
                buryShare(shareMedia, shareItem, buryPointBean!!, "success")
            }
            override fun onShareCancel(media: SHARE_MEDIA) {
                ToastUtil.showToast("分享取消")
                buryShare(shareMedia, shareItem, buryPointBean!!, "cancel")
            }
            override fun onShareError(media: SHARE_MEDIA, throwable: Throwable) {
                ToastUtil.showToast("分享错误")
                LogPrintUtils.logDebug("" + throwable.message)
                buryShare(shareMedia, shareItem, buryPointBean!!, "failure")
            }
            override fun onLinkCopied(url: String) { }
            override fun onBeforeShare(media: SHARE_MEDIA) { }
            override fun onPosterClick(posterBitmap: Bitmap) { }
            override fun onReportClick(item: ShareItem) { }
            override fun onShareStart(media: SHARE_MEDIA) { }
        })
    }

    /**
     * Actions.inject runs before super.onCreate, and every extra is read before the mode checks.
     * Each early mode returns, so only one flow starts per launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Actions.inject(this)
        super.onCreate(savedInstanceState)

        // Portrait is requested on every API level except 26, where no orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        overridePendingTransition(0, 0)
        // getStringExtra returns null for a missing extra, which is read here as an empty string.
        // The trim-empty checks in loadImages therefore treat a missing URL as absent.
        topicId = intent.getStringExtra("topicId") ?: ""
        base64topicId = intent.getStringExtra("base64topicId") ?: ""
        imageUrl = intent.getStringExtra("imageUrl") ?: ""
        descSeo = intent.getStringExtra("descSeo") ?: ""
        topicTitle = intent.getStringExtra("title") ?: ""
        desc = intent.getStringExtra("desc") ?: ""
        list = intent.getStringExtra("list") ?: ""

        authorIcon = intent.getStringExtra("authorIcon") ?: ""
        authorId = intent.getStringExtra("authorId") ?: ""
        authorName = intent.getStringExtra("authorName") ?: ""
        newsId = intent.getStringExtra("newsId") ?: ""

        // Missing int extras read as 0, and isIndividual 0 with sourceFrom 0 leads to the topic
        // poster flow.
        sourceFrom = intent.getIntExtra("sourceFrom", 0)
        isIndividual = intent.getIntExtra("isIndividual", 0)
        shareType = intent.getIntExtra("shareType", 0)

        if (isIndividual == 1) {
            val shareItem = buildVideoShareItem()
            // shareType 2 maps to moments and 4 to QQ; 3 or any other unlisted value falls to
            // WeChat friends, with channel wechat.
            val shareMedia = if (shareType == 1) SHARE_MEDIA.WEIXIN
                else if (shareType == 2) SHARE_MEDIA.WEIXIN_CIRCLE
                else if (shareType == 4) SHARE_MEDIA.QQ
                else SHARE_MEDIA.WEIXIN
            
            val channel = if (shareType == 2) "moment" else if (shareType == 4) "QQ" else "wechat"

            checkPrivacy {
                // getBuryWithCD gets the same channel name that buryShare derives from the media,
                // so the two agree for every shareType.
                shareAndBury(shareMedia, shareItem, getBuryWithCD("share-area", channel))
                // No dialog has been counted on this path, so the activity finishes 100 ms after
                // the share call is issued.
                finishIfNoDialogs()
            }
            return
        }

        // Video share dialog from the base class; like the report dialog, its dismissal goes
        // through the open-dialog count.
        if (3 == sourceFrom) {
            val dialog = showShareDialog(buildVideoShareItem(), null)
            openDialogCount++
            dialog.setOnDismissListener { dialog ->
                openDialogCount--
                finishIfNoDialogs()
            }
            return
        }

        if (sourceFrom == 2) {
            shareUrl = intent.getStringExtra("shareUrl").toString()
        } else {
            shareUrl = "https://m.news.example/xtopic/$base64topicId"
        }
        // Local variable shadowing the field of the same name; it is assigned and shown inside the
        // poster callback.
        var shareDialog: Dialog? = null
        // The share dialog is built only after the poster callback, which may pass a null bitmap
        // on timeout; the callback hides the loading indicator first.
        requestPoster(posterCallBack = object : PosterCallBack {
            override fun onPosterReady(bitmap: Bitmap?) {
                hideLoading()
                // Both branches wire the same callbacks: sourceFrom 2 uses the generic share
                // dialog, and other values use the topic-specific one.
                if (sourceFrom == 2) {
                    shareDialog = ShareDialogUtils.createShareDialog(this@FakeTopicContainerActivity, buildPosterShareItem(), object : ShareDialogUtils.ShareCallback {
                        override fun onLinkCopied(url: String?) {
                            val obj = JSONObject()
                            obj.put("sharecode", "topicsharelink")
                            SHEvent.sendActionEventSimple("10761", currentBury, obj.toString())
                            ToastUtil.showToast("已复制到剪贴板")
                        }

                        // Shows loading on the main thread before the share starts; the result,
                        // cancel and error callbacks hide it again.
                        override fun onBeforeShare(shareMedia: SHARE_MEDIA?) {
                            mainHandler.post { showLoading() }
                        }

                        override fun onPosterClick(posterBitmap: Bitmap?) {
                            val resultJson1 = JSONObject()
                            resultJson1.putOpt("content_id", topicId)
                            resultJson1.putOpt("sharecode", "topicsharehb")
                            SHEvent.sendActionEventSimple("10761", currentBury, resultJson1.toString())
                            // The click is reported in every case, but the poster preview opens
                            // only for a non-null, unrecycled bitmap.
                            if (posterBitmap != null && !posterBitmap.isRecycled) {
                                sharePostDialog = SharePosterDialogUtils.showShareDialog(this@FakeTopicContainerActivity, posterBitmap, shareUrl, topicId, currentBury,
                                    object : sharePosterCallback {
                                        override fun onSavePic() {
                                            try {
                                                val resultJson = JSONObject()
                                                resultJson.putOpt("content_id", topicId)
                                                resultJson.putOpt("sharecode", "hbsave")
                                                SHEvent.sendActionEventSimple("10762", currentBury, resultJson.toString())
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            // Storage permission is requested only below API 33
                                            // and only when it is not yet granted. The rationale
                                            // dialog shows alongside the system prompt, and the
                                            // answer comes back in onRequestPermissionsResult
                                            // under code 10000.
                                            if (ContextCompat.checkSelfPermission(this@FakeTopicContainerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                removeContentObserve()
                                                permissionDialog = PermissionRationalDialog(this@FakeTopicContainerActivity)
                                                permissionDialog?.showRationale(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE + "_save"))
                                                ActivityCompat.requestPermissions(this@FakeTopicContainerActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10000)
                                            } else {
                                                if (posterBitmap != null && !posterBitmap.isRecycled) {
                                                    removeContentObserve()
                                                    // The file is named after the current time in
                                                    // milliseconds, so saves made in different
                                                    // milliseconds get different names.
                                                    val fileName = "" + System.currentTimeMillis()
                                                    BitmapUtil.saveBitmapToGallery(posterBitmap, fileName, contentResolver)
                                                    ToastUtil.showToastString("保存成功")
                                                    if (sharePostDialog != null) {
                                                        sharePostDialog?.dismiss()
                                                        sharePostDialog = null
                                                    }
                                                    // addContentObserve runs 5 s after
                                                    // removeContentObserve, and is skipped if the
                                                    // activity is already finishing by then.
                                                    Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) addContentObserve() }, 5000)
                                                }
                                            }
                                        }
                                    })
                            }
                        }

                        // On agreement, the deferred share runs after initialisation and the
                        // activity finishes 500 ms later; on refusal it finishes after 100 ms.
                        override fun onPrivacyRequired(proceedAction: Runnable?) {
                            privacyDialog = PrivacyDialog(this@FakeTopicContainerActivity, object : PrivacyDialog.OnPrivacyClickListener {
                                override fun onAgree() {
                                    PrivacyUtils.agreePrivacy()
                                    InitManager.instance.init("FIRST_PAGE", application, null, {
                                        proceedAction?.run()
                                        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
                                    })
                                }
                                override fun onRefuse() {
                                    PrivacyUtils.disagreePrivacy()
                                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
                                }
                            })
                            privacyDialog?.showShareTip()
                        }

                        // The result text is posted to the main handler after the loading
                        // indicator is hidden.
                        override fun onShareResult(shareMedia: SHARE_MEDIA?) {
                            hideLoading()
                            mainHandler.post { showText("分享成功") }
                        }

                        override fun onShareStart(shareMedia: SHARE_MEDIA?) {
                            // Media outside the four listed map to an empty share code, which is
                            // still sent.
                            val shareCode = when (shareMedia) {
                                SHARE_MEDIA.WEIXIN -> "topicsharewx"
                                SHARE_MEDIA.WEIXIN_CIRCLE -> "topicsharepyq"
                                SHARE_MEDIA.QQ -> "topicshareqq"
                                SHARE_MEDIA.QZONE -> "topicshareqqz"
                                else -> ""
                            }
                            val obj = JSONObject()
                            obj.put("sharecode", shareCode)
                            SHEvent.sendActionEventSimple("10761", currentBury, obj.toString())
                        }

                        override fun onShareCancel(shareMedia: SHARE_MEDIA?) {
                            hideLoading()
                            mainHandler.post { showText("分享取消") }
                        }

                        override fun onShareError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
                            hideLoading()
                            mainHandler.post {
                                // Any QQ error shows the message about the QQ client not being
                                // installed, whatever the throwable holds.
                                if (SHARE_MEDIA.QQ == shareMedia) {
                                    showText("抱歉，您未安装QQ客户端，无法进行分享")
                                } else {
                                    showText("分享失败")
                                }
                            }
                        }
                        override fun onReportClick(shareItem: ShareItem?) { }
                    })
                } else {
                    // Topic variant: the same callback behaviour as the branch above, built with
                    // createTopicShareDialog.
                    shareDialog = ShareDialogUtils.createTopicShareDialog(this@FakeTopicContainerActivity, buildPosterShareItem(), object : ShareDialogUtils.ShareCallback {
                        override fun onLinkCopied(url: String?) {
                            val obj = JSONObject()
                            obj.put("sharecode", "topicsharelink")
                            SHEvent.sendActionEventSimple("10761", currentBury, obj.toString())
                            ToastUtil.showToast("已复制到剪贴板")
                        }
                        override fun onBeforeShare(shareMedia: SHARE_MEDIA?) {
                            mainHandler.post { showLoading() }
                        }
                        override fun onPosterClick(posterBitmap: Bitmap?) {
                            val resultJson1 = JSONObject()
                            resultJson1.putOpt("content_id", topicId)
                            resultJson1.putOpt("sharecode", "topicsharehb")
                            SHEvent.sendActionEventSimple("10761", currentBury, resultJson1.toString())
                            if (posterBitmap != null && !posterBitmap.isRecycled) {
                                sharePostDialog = SharePosterDialogUtils.showShareDialog(this@FakeTopicContainerActivity, posterBitmap, shareUrl, topicId, currentBury,
                                    object : sharePosterCallback {
                                        override fun onSavePic() {
                                            try {
                                                val resultJson = JSONObject()
                                                resultJson.putOpt("content_id", topicId)
                                                resultJson.putOpt("sharecode", "hbsave")
                                                SHEvent.sendActionEventSimple("10762", currentBury, resultJson.toString())
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                            if (ContextCompat.checkSelfPermission(this@FakeTopicContainerActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                                                removeContentObserve()
                                                permissionDialog = PermissionRationalDialog(this@FakeTopicContainerActivity)
                                                permissionDialog?.showRationale(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE + "_save"))
                                                ActivityCompat.requestPermissions(this@FakeTopicContainerActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 10000)
                                            } else {
                                                if (posterBitmap != null && !posterBitmap.isRecycled) {
                                                    removeContentObserve()
                                                    val fileName = "" + System.currentTimeMillis()
                                                    BitmapUtil.saveBitmapToGallery(posterBitmap, fileName, contentResolver)
                                                    ToastUtil.showToastString("保存成功")
                                                    if (sharePostDialog != null) {
                                                        sharePostDialog?.dismiss()
                                                        sharePostDialog = null
                                                    }
                                                    Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) addContentObserve() }, 5000)
                                                }
                                            }
                                        }
                                    })
                            }
                        }
                        override fun onPrivacyRequired(proceedAction: Runnable?) {
                            privacyDialog = PrivacyDialog(this@FakeTopicContainerActivity, object : PrivacyDialog.OnPrivacyClickListener {
                                override fun onAgree() {
                                    PrivacyUtils.agreePrivacy()
                                    InitManager.instance.init("FIRST_PAGE", application, null, {
                                        proceedAction?.run()
                                        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 500)
                                    })
                                }
                                override fun onRefuse() {
                                    PrivacyUtils.disagreePrivacy()
                                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
                                }
                            })
                            privacyDialog?.showShareTip()
                        }
                        override fun onShareResult(shareMedia: SHARE_MEDIA?) {
                            hideLoading()
                            mainHandler.post { showText("分享成功") }
                        }
                        override fun onShareStart(shareMedia: SHARE_MEDIA?) {
                            val shareCode = when (shareMedia) {
                                SHARE_MEDIA.WEIXIN -> "topicsharewx"
                                SHARE_MEDIA.WEIXIN_CIRCLE -> "topicsharepyq"
                                SHARE_MEDIA.QQ -> "topicshareqq"
                                SHARE_MEDIA.QZONE -> "topicshareqqz"
                                else -> ""
                            }
                            val obj = JSONObject()
                            obj.put("sharecode", shareCode)
                            SHEvent.sendActionEventSimple("10761", currentBury, obj.toString())
                        }
                        override fun onShareCancel(shareMedia: SHARE_MEDIA?) {
                            hideLoading()
                            mainHandler.post { showText("分享取消") }
                        }
                        override fun onShareError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
                            hideLoading()
                            mainHandler.post {
                                if (SHARE_MEDIA.QQ == shareMedia) {
                                    showText("抱歉，您未安装QQ客户端，无法进行分享")
                                } else {
                                    showText("分享失败")
                                }
                            }
                        }
                        override fun onReportClick(shareItem: ShareItem?) { }
                    })
                }
                // Dismissal finishes the activity after 100 ms unless a privacy dialog is showing.
                // In that case the privacy callbacks, which schedule their own finish, decide when
                // the activity ends.
                if (shareDialog != null) shareDialog!!.show()
                shareDialog?.setOnDismissListener {
                    val isPrivacyShowing = privacyDialog?.dialog?.isShowing ?: false
                    if (!isPrivacyShowing) {
                        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
                    }
                }
            }
        })

    }

    /**
     * Clears both Glide targets, because they were started with the application context. It also
     * recycles the poster and dismisses the dialogs held in fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (coverTarget != null) {
            Glide.with(applicationContext).clear(coverTarget)
        }
        if (avatarTarget != null) {
            Glide.with(applicationContext).clear(avatarTarget)
            avatarTarget = null
        }
        // After recycling, postPic is set to null. onSavePic and the permission result both check
        // isRecycled before saving.
        if(postPic != null) {
            if(!postPic!!.isRecycled()) {
                LogPrintUtils.logInfo("zhangsan:回收图片")
                postPic!!.recycle()
            }
            LogPrintUtils.logInfo("zhangsan:图片直null")
            postPic = null
        }
        if (sharePostDialog !=null ){
            sharePostDialog?.dismiss()
        }
        if (shareDialog != null){
            shareDialog?.dismiss()
        }
        if (permissionDialog != null){
            permissionDialog?.dismiss()
        }
    }

    /**
     * Handles the storage request made in onSavePic. For any result it closes the rationale dialog
     * first. For code 10000 it saves postPic, not the bitmap that was previewed, if postPic is
     * still usable and permission was granted.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissionDialog != null) {
            permissionDialog?.dismiss()
            permissionDialog = null
        }
        if (requestCode == 10000) {
            if (postPic != null && !postPic!!.isRecycled) {
                if (permissions.size > 0 && permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                    // On API 33 and above a result counts as granted regardless; onSavePic only
                    // requests below that level.
                    if (grantResults.size > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                        removeContentObserve()
                        val fileName = "" + System.currentTimeMillis()
                        BitmapUtil.saveBitmapToGallery(
                            postPic!!, fileName,
                            contentResolver
                        )
                        ToastUtil.showToastString("保存成功")
                        if (sharePostDialog != null) {
                            sharePostDialog?.dismiss()
                            sharePostDialog = null
                        }
                    } else {
                        // On denial, shows a message asking the user to enable storage permission
                        // in system settings.
                        ToastUtil.showToastString("请前往系统设置为示例网App开启\"存储权限\"")
                    }
                }
            }
        }
    }

    /**
     * Cover-side completion flag; generatePoster runs only once both this and isAvatarLoaded are
     * true.
     */
    var isCoverLoaded: Boolean = false
    
}
