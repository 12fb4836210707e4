/*
 * Drives the privacy and safety settings screen: a personalized-recommendation switch, a
 * privacy-agreement switch and, for logged-in users only, two switches that hide the zone and
 * follow lists. The local switches read and write SPUtils and PrivacyUtils. The hide switches load
 * their state from a user-info request and send each change back through a POST. Listeners are
 * bound before the stored states are applied, so those assignments can fire them. Turning a local
 * switch off first snaps it back on and waits for a dialog; a skip flag then lets the final off
 * change pass its listener silently.
 */
package com.sohu.usercenter.view.activity

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.core.ui.nightmode.widget.ColorRelativeLayout
import com.core.ui.nightmode.widget.ColorTextView
import com.core.utils.PrivacyUtils
import com.core.utils.SPUtils
import com.core.utils.ToastUtil
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.constant.NetworkConsts
import com.live.common.dialog.UniversalDialog
import com.live.common.nightmode.NightManager
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.usercenter.R
import com.sohu.usercenter.bean.RefreshPersonalStatusEvent
import com.sohu.usercenter.bean.VisitUserResponse
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * 隐私与安全setting页
 */
class PrivacyAndSafeActivity : BaseActivity() {

    lateinit var recommendSwitch: SwitchCompat

    lateinit var privacySwitch: SwitchCompat

    private lateinit var tvPrivacy: ColorTextView

    /**
     * SPUtils key for the recommendation switch; when nothing is stored it reads as false.
     */
    private val switchStateKey = "switch_state"

    private lateinit var hideZoneSwitch: SwitchCompat

    private lateinit var hideFollowSwitch: SwitchCompat

    private lateinit var crlHide: ColorRelativeLayout

    private lateinit var followHide: ColorRelativeLayout

    /**
     * Set just before a programmatic uncheck so the listener swallows that one change and clears
     * the flag, instead of reopening the dialog.
     */
    var skipPrivacyCallback = false

    var skipRecommendCallback = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPM_B = "privacy-setting"
        setContentView(R.layout.activity_privacy_and_safe)
        setSwipeBackEnable(true)
        recommendSwitch = findViewById(R.id.recommend_switch)
        tvPrivacy = findViewById(R.id.tv_privacy)
        privacySwitch = findViewById(R.id.privacy_switch)
        hideZoneSwitch = findViewById(R.id.hide_zone_switch)
        hideFollowSwitch = findViewById(R.id.hide_follow_switch)
        crlHide = findViewById(R.id.crl_hide)
        followHide = findViewById(R.id.follow_hide)
        val isLogin = SHMUserInfoUtils.isLogin()
        // Logged-out users get no user-info request and no hide rows, but the hide listeners are
        // still bound below.
        if (isLogin) {
            initData()
            crlHide.visibility = View.VISIBLE
            followHide.visibility = View.VISIBLE
        } else {
            crlHide.visibility = View.GONE
            followHide.visibility = View.GONE
        }

        bindSwitchListeners()
        // Runs after bindSwitchListeners, so if the stored value differs from the switch's current
        // state the recommendation listener fires.
        recommendSwitch.isChecked = SPUtils.getBoolean2(switchStateKey, false)
        // If this turns the privacy switch on, its listener calls agreePrivacy and also checks the
        // recommendation switch, which saves true.
        privacySwitch.isChecked = PrivacyUtils.isPrivacyAgreed()
        setupPrivacyText()
        initStatusBar()
        setTitle("隐私与安全")
        addBackBtn()
    }

    private fun initData() {
        NetworkClient.newGet("personal/userInfo")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("ownerId", SHMUserInfoUtils.getUserInfo().userId)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .execute(this, VisitUserResponse::class.java, object : RequestListener<VisitUserResponse>() {

                override fun onSuccess(response: VisitUserResponse?) {
                    // The switch shows the inverse of the server flag; a null response, data or
                    // field counts as true, so the switch stays off. If the reply lands after the
                    // listeners are bound, a changed checked state fires the hide listener, which
                    // posts that state back.
                    var status = response?.data?.status ?: true
                    hideZoneSwitch.isChecked = !status
                    var followStatus = response?.data?.followStatus ?: true
                    hideFollowSwitch.isChecked = !followStatus
                }
            })
    }

    /**
     * Themes only the recommendation and privacy switches; the hide switches keep their layout
     * drawables.
     */
    private fun applySwitchTheme(isNight: Boolean) {
        if (isNight) {
            val thumbRes = R.drawable.switch_white_thumb_selector_night
            val trackRes = R.drawable.switch_selector_track_night
            recommendSwitch.setThumbResource(thumbRes)
            recommendSwitch.setTrackResource(trackRes)
            privacySwitch.setThumbResource(thumbRes)
            privacySwitch.setTrackResource(trackRes)
        } else {
            val thumbRes = R.drawable.switch_white_thumb_selector_day
            val trackRes = R.drawable.switch_selector_track_day
            recommendSwitch.setThumbResource(thumbRes)
            recommendSwitch.setTrackResource(trackRes)
            privacySwitch.setThumbResource(thumbRes)
            privacySwitch.setTrackResource(trackRes)
        }
    }

    override fun onResume() {
        super.onResume()
        applySwitchTheme(NightManager.getInstance().isNightMode)
    }

    /**
     * Reapplies the same night or day drawables as applySwitchTheme when the theme changes while
     * the screen is open.
     */
    override fun themeChangeCallback() {
        super.themeChangeCallback()
        val isNight = NightManager.getInstance().isNightMode
        if (isNight) {
            recommendSwitch.setThumbResource(R.drawable.switch_white_thumb_selector_night)
            recommendSwitch.setTrackResource(R.drawable.switch_selector_track_night)
            privacySwitch.setThumbResource(R.drawable.switch_white_thumb_selector_night)
            privacySwitch.setTrackResource(R.drawable.switch_selector_track_night)
        } else {
            recommendSwitch.setThumbResource(R.drawable.switch_white_thumb_selector_day)
            recommendSwitch.setTrackResource(R.drawable.switch_selector_track_day)
            privacySwitch.setThumbResource(R.drawable.switch_white_thumb_selector_day)
            privacySwitch.setTrackResource(R.drawable.switch_selector_track_day)
        }
    }

    private fun setupPrivacyText() {
        val fullText = "同意《示例网隐私政策》"
        val spannableString = SpannableString(fullText)
        // Offset 2 skips the two-character prefix, so in this 11-character text the span covers
        // [2, 11), the bracketed policy title.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_3388FF)),
            2,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startH5Activity(
                    "https://m.portal.example/ucenter/privacy",
                    "示例网隐私政策",
                    "privacy",
                    "0",
                    "0"
                )
            }

            // Not calling super keeps the default link color and underline off, so the
            // ForegroundColorSpan color shows.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(
            clickableSpan,
            2,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvPrivacy.text = spannableString
        // Without LinkMovementMethod the ClickableSpan gets no clicks; the transparent highlight
        // hides the press background.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.highlightColor = resources.getColor(android.R.color.transparent)
    }

    private fun bindSwitchListeners() {
        recommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (skipRecommendCallback) {
                skipRecommendCallback = false
                return@setOnCheckedChangeListener
            }
            // Blocks turning recommendations off while privacy is agreed. Setting true re-enters
            // this listener with isChecked true, which reaches the final put2 and saves true.
            if (privacySwitch.isChecked && !isChecked) {
                ToastUtil.showToastString("请先取消同意《示例网隐私政策》")
                recommendSwitch.isChecked = true
                return@setOnCheckedChangeListener
            }
            if (!isChecked) {
                // Snap back on before the dialog; that re-entry also saves true. The switch goes
                // off only if the dialog's second branch runs.
                recommendSwitch.isChecked = true
                UniversalDialog.show(
                    this, "",
                    "关闭个性化推荐之后将无法看到我们专门为您推荐的优质内容，确定要关闭吗？",
                    "确认关闭", "再想想",
                    DialogInterface.OnClickListener { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            return@OnClickListener
                        }
                        skipRecommendCallback = true
                        recommendSwitch.isChecked = false
                        SPUtils.put2(switchStateKey, false)
                    }
                )
                return@setOnCheckedChangeListener
            }
            // An "off" change is saved only from the dialog, once the user confirms it.
            SPUtils.put2(switchStateKey, isChecked)
        }
        privacySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (skipPrivacyCallback) {
                skipPrivacyCallback = false
                return@setOnCheckedChangeListener
            }
            if (!isChecked) {
                // Re-entering with isChecked true takes the else branch, so this revert calls
                // agreePrivacy again and checks the recommendation switch.
                privacySwitch.isChecked = true
                UniversalDialog.show(
                    this, "",
                    "不同意《示例网隐私政策》，将无法体验完整而丰富的产品功能，确定要关闭吗？",
                    "确认关闭", "再想想",
                    DialogInterface.OnClickListener { _, which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            return@OnClickListener
                        }
                        // The flag makes the listener ignore the uncheck on the next line.
                        // disagreePrivacy is called only here, and the recommendation switch is
                        // left as it was.
                        skipPrivacyCallback = true
                        privacySwitch.isChecked = false
                        PrivacyUtils.disagreePrivacy()
                    }
                )
            } else {
                PrivacyUtils.agreePrivacy()
                // Agreeing forces recommendations on; the recommendation listener then saves true.
                recommendSwitch.isChecked = true
            }
        }
        hideZoneSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            val param = if (isChecked) 2 else 1
            val jsonObject = JSONObject()
            // A JSONException here is only printed, so the event is still sent, possibly with an
            // empty object.
            try {
                jsonObject.put("param", param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            SHEvent.sendActionEventSimple(
                "9971",
                currentBury,
                jsonObject.toString()
            )
            // The event carries the visible state, the inverse of the switch, matching the
            // inversion used in initData.
            EventBus.getDefault().post(RefreshPersonalStatusEvent(!isChecked))
            // The reply is ignored. A failed request leaves the switch, the event and the server
            // out of step, and the switch is not reverted.
            NetworkClient.newPost("personal/status/operate")
                .addParam("operationType", param)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, String::class.java, object : RequestListener<String>() {
                    override fun onSuccess(response: String?) {}
                })
        }

        // Works like the zone switch with its own event id and endpoint, but posts no EventBus
        // event.
        hideFollowSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            val param = if (isChecked) 2 else 1
            val jsonObject = JSONObject()
            try {
                jsonObject.put("param", param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            SHEvent.sendActionEventSimple(
                "10091",
                currentBury,
                jsonObject.toString()
            )

            NetworkClient.newPost("personal/status/follow/operate")
                .addParam("operationType", param)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, String::class.java, object : RequestListener<String>() {
                    override fun onSuccess(response: String?) {}
                })
        }
    }
}
