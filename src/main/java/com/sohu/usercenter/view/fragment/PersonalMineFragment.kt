/*
 * Shows a user profile page with a collapsing header, follow and fan counts, a follow or edit
 * button, a weather card, shortcut tools and a five-tab pager of PersonalZoneFragment lists,
 * hosted either by PersonalZoneActivity or embedded in another screen. The binding is inflated in
 * onCreate, before onCreateView returns its root. PersonalProfileViewModel LiveData then drives
 * the header: userInfo feeds bindUserInfo, followAndFans feeds bindFollowCounts and followStatus
 * feeds applyFollowState. Clicks go through onClick, which acts at once when logged in, or goes
 * through loginAndNavigate with a pending-action code that resumes the action after login. userId
 * and isMine can change; switchUser replaces them and pushes the new id into every tab fragment,
 * while EventBus events and message-center listeners, the latter active only while resumed,
 * refresh login state, tab selection, lock state and badges.
 */
package com.sohu.usercenter.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.core.network.callback.RequestListener
import com.core.network.exception.BaseException
import com.core.network.newer.net.NetworkClient
import com.core.ui.rect.NightImageView
import com.core.utils.ImageLoader
import com.core.utils.LogPrintUtils
import com.core.utils.ScreenUtils
import com.core.utils.ToastUtil
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.basemodule.fragment.BaseFragment
import com.live.common.bean.UpdatePersonalZoneEvent
import com.live.common.bean.login.SHMUserInfo
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.usercenter.response.LocationResponse
import com.live.common.bean.usercenter.response.WeatherResponse
import com.live.common.comment.MyCommentActivity
import com.live.common.comment.MyCommentReplyActivity
import com.live.common.constant.EventConsts
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.util.BuildConfigUtils
import com.live.common.util.CommonUtils
import com.live.common.util.DeviceUtil
import com.live.common.util.SUVUtils
import com.sohu.action_core.Actions
import com.sohu.action_core.result.PostResult
import com.sohu.login.open.SHMLoginUtils
import com.sohu.login.open.callback.SHMAuthorListener
import com.sohu.login.open.configure.SHMPlatformMedia
import com.sohu.login.view.PostEnterFragment
import com.sohu.mobile.msgCenter.MsgCenterManager
import com.sohu.news.flutter.DorbeLioFlutterActivity
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.usercenter.R
import com.sohu.usercenter.bean.FollowStatusResponse
import com.sohu.usercenter.bean.RefreshPersonalStatusEvent
import com.sohu.usercenter.bean.UserFollowResponse
import com.sohu.usercenter.bean.VisitUserInfoVO
import com.sohu.usercenter.databinding.ActivityPersonalMineBinding
import com.sohu.usercenter.model.WeatherModel
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import com.sohu.usercenter.view.activity.ProfileEditActivity
import com.sohu.usercenter.view.activity.SettingsActivity
import com.sohu.usercenter.viewmodel.PersonalProfileViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class PersonalMineFragment : BaseFragment, View.OnClickListener {
    /**
     * Id of the profile being shown; switchUser overwrites it and copies it into every tab
     * fragment, and an empty value means no user is shown (the logged-out header).
     */
    var userId: String
    /**
     * True when the profile belongs to the logged-in user; switchUser recomputes it inside
     * PersonalZoneActivity, and it decides edit versus follow buttons, how a locked profile is
     * shown and whether follow status is loaded.
     */
    var isMine: Boolean
    /**
     * Picks the starting tab in onCreate: 1 stays 1, 4 maps to pager index 3, and any other value
     * is used as the index unchanged.
     */
    val fromType: Int
    /**
     * Page identifier copied into SPM_B in onCreate and given to the post-entry dialog as its page
     * id.
     */
    val spmB: String

    constructor(userId: String,
                isMine: Boolean,
                fromType: Int,
                spmB: String) {
        this.userId = userId
        this.isMine = isMine
        this.fromType = fromType
        this.spmB = spmB
    }

    /**
     * No-argument constructor, which Android needs to re-create a fragment; it yields an empty
     * user, not own profile, tab 0 and page id "my".
     */
    constructor() : this("", false, 0, "my")

    /**
     * Inflated in onCreate rather than onCreateView, so setup code in onCreate can already touch
     * views; onCreateView only returns the root.
     */
    lateinit var binding: ActivityPersonalMineBinding

    private lateinit var viewModel: PersonalProfileViewModel
    private lateinit var innerAdapter: InnerAdapter
    /**
     * Selected pager index, 0 to 4; it is also sent as the block id of the post-entry dialog.
     */
    private var tabIndex = 0
    /**
     * Set true once the user closes the floating follow button, so later scrolls keep it hidden;
     * applyFollowState clears it on every follow-status change.
     */
    private var floatExpanded = false
    /**
     * Result of the latest onOffsetChanged decision; applyFollowState shows the float again after
     * an unfollow only when this is true.
     */
    private var floatShown = false
    /**
     * Created in onCreateView, so getWeatherData must not run before the view exists.
     */
    private lateinit var weatherModel: WeatherModel

    /**
     * Chooses what a tap on the weather card does in onClick: true retries getWeatherData, false
     * opens the weather web page.
     */
    var isWeatherLoaded = false
    /**
     * Loads weather in two chained requests: first the device location, then the weather for the
     * located city, whose result goes to WeatherRequestListener with this fragment. Both requests
     * are bound to viewLifecycleOwner, so they follow the view's lifecycle rather than the
     * fragment's.
     */
    private fun getWeatherData() {
        weatherModel.loadLocation(viewLifecycleOwner, object : RequestListener<LocationResponse>() {
            override fun onFailure(e: BaseException) {
                LogPrintUtils.logError(e.toString())
                binding.rlWeatherContent.visibility = View.GONE
                binding.tvWeatherError.text = "小狐狸被神秘力量挟持了，试试点击\n重新揭开我的庐山真面目"
                // The right arrow is hidden because a tap in this state retries the request
                // instead of navigating.
                binding.ivRight.visibility = View.GONE
                binding.ivWeatherCover.imageView.setImageResource(R.drawable.weather_bg_default)
                // A failure sets isWeatherLoaded to true, so tapping the weather area retries
                // getWeatherData instead of opening the city search page.
                isWeatherLoaded = true
                SHEvent.sendActionEventSimple("8811", currentBury, "")
            }

            override fun onSuccess(locationResponse: LocationResponse) {
                LogPrintUtils.logError(locationResponse.toString())
                val locationData = locationResponse.data
                // Weather is requested only when the location exists, its country code is "CN" and
                // it has a non-empty city name; any other result shows the city-not-found state.
                if (locationData != null && "CN" == locationData.country_code && !TextUtils.isEmpty(locationData.city_name)) {
                    weatherModel.loadWeather(viewLifecycleOwner, locationData.city_name, "0", WeatherRequestListener(this@PersonalMineFragment))
                } else {
                    binding.rlWeatherContent.visibility = View.GONE
                    binding.tvWeatherError.text = "小狐狸在中国找不到你的家，试试点击\n查找你想要的城市天气"
                    // The arrow is shown here because a tap in this state opens the weather page
                    // to search for a city.
                    binding.ivRight.visibility = View.VISIBLE
                    binding.ivWeatherCover.imageView.setImageResource(R.drawable.weather_bg_default)
                    // Outside China or with no city, isWeatherLoaded is false, so a tap opens the
                    // weather search page instead of retrying.
                    isWeatherLoaded = false
                    SHEvent.sendActionEventSimple("8813", currentBury, "")
                }
            }
        })
    }

    /**
     * Handler for the post button; isFastClick drops rapid repeat taps so the dialog is not opened
     * twice.
     */
    private fun onPostEnterClick(view: View) {
        if (CommonUtils.isFastClick()) {
            return
        }
        openPostEnter()
    }

    /**
     * Kept in a field so onPause removes the same instance that onResume added. The message tip is
     * shown only when the text is non-empty, someone is logged in and the profile shown is their
     * own; in every other case it is hidden.
     */
    private val showTipCallback: (String?) -> Unit = { tip ->
        if (!TextUtils.isEmpty(tip) && SHMUserInfoUtils.isLogin() && userId == SHMUserInfoUtils.getUserId()) {
            binding.tvTip.visibility = View.VISIBLE
            binding.tvTip.text = tip
        } else {
            binding.tvTip.visibility = View.GONE
        }
    }

    /**
     * Applies the same rule as showTipCallback to the new-fans badge; each time the badge is
     * shown, an exposure event is also sent.
     */
    private val showFansCallback: (String?) -> Unit = { fans ->
        if (!TextUtils.isEmpty(fans) && SHMUserInfoUtils.isLogin() && userId == SHMUserInfoUtils.getUserId()) {
            binding.tvFansTip.visibility = View.VISIBLE
            binding.tvFansTip.text = fans
            SHEvent.sendActionEventSimple("10236", currentBury, "")
        } else {
            binding.tvFansTip.visibility = View.GONE
        }
    }

    /**
     * Reacts to header scrolling; f is 100dp in pixels, computed in onCreate. The toolbar fades in
     * as |verticalOffset| / f, so with f = 300 an offset of -150 gives alpha 0.5.
     */
    private fun onOffsetChanged(f: Float, appBarLayout: AppBarLayout, verticalOffset: Int) {
        val distanceToFull = Math.abs(verticalOffset)
        binding.flTool.alpha = distanceToFull / f
        // The header counts as fully collapsed once the offset reaches the app bar's whole scroll
        // range.
        val isAtTop = Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
        val followState = viewModel.followStatus.value

        // The floating follow button appears only when the header is fully collapsed, the viewer
        // does not follow this user (status 0), the float was not closed and the profile is
        // someone else's. Each offset callback that meets all of these also sends a float exposure
        // event.
        floatShown = if (isAtTop && followState != null && followState == 0 && !floatExpanded && !isMine) {
            binding.floatFollowContainer.visibility = View.VISIBLE
            val bean = PageInfoBean()
            bean.content_id = userId
            SHEvent.sendEv(bean, getBuryWithCD("float", "0"))
            true
        } else {
            binding.floatFollowContainer.visibility = View.GONE
            false
        }
        // Past f pixels of scroll the status bar switches to dark font; within f it uses light
        // font, as onResume sets it.
        if (Math.abs(verticalOffset) >= f) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init()
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
        }
    }

    /**
     * Starts login with no follow source; 0 as pendingAction matches no branch in
     * loginAndNavigate, so it only logs in.
     */
    private fun requireLoginThen(pendingAction: Int) {
        loginAndNavigate(pendingAction, 0)
    }

    /**
     * Shows a loader and starts platform login, hiding the loader again on complete, error or
     * cancel. On success the user info is saved first, so the token and user id read below already
     * belong to the new user. pendingAction then picks the screen to open; followSource is used
     * only by the follow branch.
     */
    private fun loginAndNavigate(pendingAction: Int, followSource: Int) {
        showLoading()
        SHMLoginUtils.authorizeWithPlatform(SPM_B, "", activity as BaseActivity, object : SHMAuthorListener {
            override fun onStart(media: SHMPlatformMedia) {}
            override fun onComplete(media: SHMPlatformMedia, action: Int, info: SHMUserInfo) {
                LogPrintUtils.logDebug(info.toJson())

                hideLoading()
                SHMUserInfoUtils.saveUserInfo(info)

                // When embedded, the header is refreshed for the newly logged-in user right away;
                // inside PersonalZoneActivity this step is skipped.
                if (context !is PersonalZoneActivity) {
                    refreshLoginState(false)
                }
                // The fragment may be detached by the time login returns; then the pending action
                // is dropped.
                val fragmentActivity: FragmentActivity? = getActivity()
                if (fragmentActivity != null) {
                    if (pendingAction == followAuthorTab) {
                        val intent = Intent(fragmentActivity, DorbeLioFlutterActivity::class.java)
                        intent.putExtra("routeName", "FollowAuthorList")
                        startActivity(intent, "fun-list1", "2")
                    } else if (pendingAction == commentTab) {
                        val intent = Intent(fragmentActivity, MyCommentActivity::class.java)
                        startActivity(intent, "fun-list1", "5")
                    } else if (pendingAction == replyTab) {
                        val intent = Intent(fragmentActivity, MyCommentReplyActivity::class.java)
                        startActivity(intent, "fun-list1", "6")
                    } else if (pendingAction == messageTab) {
                        Actions.build("sohu://com.telvira.msg_center/msg_page")
                                .withContext(fragmentActivity)
                                .withString("appId", "YOUR_APP_ID")
                                .withString("spmA", "smshwap")
                                .withString("token", SHMUserInfoUtils.getAccessToken())
                                .navigationWithoutResult()
                    } else if (pendingAction == participationTab) {
                        // Builds the same parameter map as the participation branch in onClick;
                        // userId is empty when no user info is stored.
                        val map = HashMap<String, Any?>()
                        map["os"] = "android"
                        map["name"] = "recommend"
                        map["brand"] = Build.BRAND
                        map["appVersion"] = BuildConfigUtils.flavor
                        map["appId"] = "YOUR_APP_ID"
                        map["did"] = SUVUtils.getSuv()
                        map["suv"] = SUVUtils.getSuv()
                        if (SHMUserInfoUtils.getUserInfo() == null) {
                            map["userId"] = ""
                        } else {
                            map["userId"] = SHMUserInfoUtils.getUserInfo().userId
                        }
                        map["token"] = SHMUserInfoUtils.getAccessToken()
                        map["appName"] = DeviceUtil.getInstance().appName
                        // The user agent comes from the JVM "http.agent" system property.
                        val openUA: String = System.getProperty("http.agent")
                        map["ua"] = openUA
                        map["from"] = 1
                        map["mid"] = ""
                        map["pid"] = ""
                        Actions.build("sohu://com.telvira.view_point/participation")
                                .withContext(context)
                                .withParams(map as Map<String, Any>)
                                .navigationWithoutResult()
                    } else if (pendingAction == loginTab) {
                        // Resumes the follow tap that required login, passing on the button that
                        // started it.
                        toggleFollow(followSource)
                    }
                }
            }

            override fun onError(media: SHMPlatformMedia, action: Int, t: Throwable) {
                hideLoading()
                ToastUtil.showToast("登录失败")
            }

            override fun onCancel(media: SHMPlatformMedia) {
                hideLoading()
            }
        })
    }

    /**
     * Opens the post-entry bottom dialog; its fromType is 2 inside PersonalZoneActivity and 1 when
     * embedded, and the analytics "from" value is 3 and 2 for those same cases.
     */
    private fun openPostEnter() {
        val fromType = if (context is PersonalZoneActivity) 2 else 1
        val fragment: PostEnterFragment = PostEnterFragment(fromType)
        fragment.spmPageId = spmB
        // The dialog's block id is the selected tab, so tab 3 gives "3".
        fragment.spmBlockId = "$tabIndex"
        fragment.show(childFragmentManager, "enter")
        val object3 = JSONObject()
        try {
            if (context is PersonalZoneActivity) {
                object3.put("from", 3)
            } else {
                object3.put("from", 2)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        SHEvent.sendActionEventSimple("10047", BuryUtils.copyBeanWithSpm(getCurrentBuryBean(), "0", fragment.spmBlockId), object3.toString())
    }

    /**
     * Pending-action codes for loginAndNavigate; each selects what to open once login succeeds,
     * and no code uses 0.
     */
    private val followAuthorTab = 1
    private val commentTab = 2
    private val replyTab = 3
    private val messageTab = 4
    private val participationTab = 5
    private val loginTab = 6

    /**
     * Sends a follow toggle. operateType carries the current followStatus, so the server applies
     * the change, and the followStatus it returns is written back to the LiveData, which makes
     * applyFollowState redraw the buttons.
     */
    private fun toggleFollow(source: Int) {
        // Following oneself is refused with a toast before any request is made.
        if (userId == SHMUserInfoUtils.getUserId()) {
            ToastUtil.showToast("不可以关注自己噢")
            return
        }
        NetworkClient.newPost("follow/v2")
                .withBaseUrl(NetworkConsts.APP_URL)
                .addParam("followAccountId", userId)
                .addParam("operateType", viewModel.followStatus.value)
                .addParam("followingType", 8)
                .addParam("followingUserType", 1)
                .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
                .execute(this, FollowStatusResponse::class.java, object : RequestListener<FollowStatusResponse>() {
                    override fun onSuccess(response: FollowStatusResponse?) {
                        // A missing response or missing data resets the state to 0, which shows
                        // the not-following buttons.
                        if (response == null || response.data == null) {
                            viewModel.followStatus.value = 0
                        } else {
                            viewModel.followStatus.value = response.data?.followStatus
                            // The follow analytics event is sent only when the new status is 1 or
                            // 2, with index "2"; the tap itself was already reported from onClick
                            // with index "1".
                            if (viewModel.followStatus.value == 1 || viewModel.followStatus.value == 2) {
                                val subscribe = JSONObject()
                                subscribe.put("user_id", userId)
                                subscribe.put("index", "2")
                                subscribe.put("from", source)
                                SHEvent.sendActionEventSimple("10092", currentBury, subscribe.toString())
                            }
                        }
                    }
                })
    }

    /**
     * Fills the header from loaded profile data. An empty introduction becomes a tappable prompt
     * to open the profile editor on one's own profile, and a fixed placeholder on anyone else's.
     */
    private fun bindUserInfo(vo: VisitUserInfoVO) {
        if (!TextUtils.isEmpty(vo.introduction)) {
            binding.detailDesc.text = vo.introduction
        } else {
            if (userId == SHMUserInfoUtils.getUserId()) {
                binding.detailDesc.text = "填写简介更容易获得大家的关注噢，点击填写>"
                binding.detailDesc.setOnClickListener { view -> openProfileEdit(view) }
            } else {
                binding.detailDesc.text = "这个用户很神秘，还没有介绍自己"
            }
        }
        // The address row always gets text; with no address it shows a dash after the label.
        if (!TextUtils.isEmpty(vo.address)) {
            binding.detailArea.visibility = View.VISIBLE
            binding.detailArea.text = "所在地：" + vo.address
        } else {
            binding.detailArea.text = "所在地：-"
        }
        binding.detailName.text = vo.nickname
        binding.tabName.text = vo.nickname
        binding.floatName.text = vo.nickname
        // status false locks the profile: the owner still sees the tabs, with lock icons from
        // lockTabs, while visitors see the lock view in place of the tabs. status true unlocks the
        // titles and shows the tabs.
        if (!vo.status) {
            if (isMine) {
                innerAdapter.lockTabs()
            } else {
                binding.vpTab.visibility = View.GONE
                binding.llTab.visibility = View.GONE
                binding.llLock.visibility = View.VISIBLE
            }
        } else {
            innerAdapter.setUnlocked(true)
            binding.vpTab.visibility = View.VISIBLE
            binding.llTab.visibility = View.VISIBLE
            binding.llLock.visibility = View.GONE
        }

        // Only gender 1 and 2 get a label and icon; any other value hides the gender view.
        when (vo.gender) {
            1 -> {
                binding.detailGender.text = "男"
                binding.detailGender.setCompoundDrawablesWithIntrinsicBounds(context?.let {
                    AppCompatResources.getDrawable(it, R.drawable.detail_boy)
                }, null, null, null)
            }
            2 -> {
                binding.detailGender.text = "女"
                binding.detailGender.setCompoundDrawablesWithIntrinsicBounds(context?.let {
                    AppCompatResources.getDrawable(it, R.drawable.detail_girl)
                }, null, null, null)
            }
            else -> binding.detailGender.visibility = View.GONE
        }
        // The same avatar is loaded into the header and into the floating follow bar.
        ImageLoader.loadImageUrl(context, vo.avatar, binding.avatar.imageView)
        ImageLoader.loadImageUrl(context, vo.avatar, (binding.floatAvatar as NightImageView).imageView)
    }

    private fun openProfileEdit(view: View) {
        SHEvent.sendActionEventSimple("10240", currentBury, null)
        startActivity(Intent(context, ProfileEditActivity::class.java))
    }

    private fun bindFollowCounts(countsMap: UserFollowResponse.FollowAndFansMap) {
        binding.followCount.text = countsMap.followCnt.toString()
        binding.fansCount.text = countsMap.fansCnt.toString()
    }

    /**
     * Runs on every followStatus change. It triggers the follow_update route, then clears
     * floatExpanded so a closed float can appear again after the state changes.
     */
    private fun applyFollowState(status: Int) {
        Actions.build("sohu://com.telvira.follow/follow_update").navigationWithoutResult()
        floatExpanded = false
        // Status 0 means not following: both buttons read "关注" with a plus icon. Any other value
        // shows "已关注" with no icon and hides the float.
        if (status == 0) {
            binding.tvEdit.text = "关注"
            binding.follow.text = "关注"
            val drawable = context?.let {
                AppCompatResources.getDrawable(it, R.drawable.ic_follow_add)
            }
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            binding.follow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            binding.editContainer.setBackgroundResource(R.drawable.shape_profile_edit_unfollow_bg)
            binding.followContainer.setBackgroundResource(R.drawable.shape_profile_edit_unfollow_bg)
            // 恢复悬浮按钮
            if (floatShown) {
                val bean = PageInfoBean()
                bean.content_id = userId
                SHEvent.sendEv(bean, getBuryWithCD("float", "0"))
                binding.floatFollowContainer.visibility = View.VISIBLE
            }
        } else {
            binding.tvEdit.text = "已关注"
            binding.follow.text = "已关注"
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.follow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.editContainer.setBackgroundResource(R.drawable.shape_profile_edit_bg)
            binding.followContainer.setBackgroundResource(R.drawable.shape_profile_edit_bg)
            // 隐藏悬浮按钮
            binding.floatFollowContainer.visibility = View.GONE
        }
    }

    /**
     * Syncs the header with login state. When logged in, it loads the user's own info, also loads
     * counts when silentLoading is true, and switches to the user's own id. When logged out, it
     * expands the header again and switches to an empty user.
     */
    private fun refreshLoginState(silentLoading: Boolean) {
        val loggedIn = SHMUserInfoUtils.isLogin()
        if (loggedIn) {
            viewModel.loadUserInfo(SHMUserInfoUtils.getUserId(), isMine, this)
            if (silentLoading) {
                viewModel.loadFollowAndFans(SHMUserInfoUtils.getUserId(), this)
            }
            switchUser(SHMUserInfoUtils.getUserId(), -1)
            binding.loginHeader.visibility = View.VISIBLE
            binding.flNoLogin.visibility = View.GONE
        } else {
            // 未登录：重置AppBarLayout偏移
            val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            if (params.behavior != null) {
                (params.behavior as AppBarLayout.Behavior).setTopAndBottomOffset(0)
            }
            switchUser("", -1)
            binding.loginHeader.visibility = View.GONE
            binding.flNoLogin.visibility = View.VISIBLE
        }
    }

    /**
     * The five tab fragments in pager order; switchUser, changeTheme and tab selection index into
     * this list.
     */
    val tabFragments: java.util.ArrayList<PersonalZoneFragment> = java.util.ArrayList()

    /**
     * Builds the five tabs; each position passes its own first argument to newInstance (0, 5, 2,
     * 4, 7), and the title list matches these positions. offscreenPageLimit 5 keeps every tab
     * alive, and the post button is shown only on one's own profile.
     */
    private fun initView() {
        tabFragments.add(PersonalZoneFragment.newInstance(0, userId, isMine))
        tabFragments.add(PersonalZoneFragment.newInstance(5, userId, isMine))
        tabFragments.add(PersonalZoneFragment.newInstance(2, userId, isMine))
        tabFragments.add(PersonalZoneFragment.newInstance(4, userId, isMine))
        tabFragments.add(PersonalZoneFragment.newInstance(7, userId, isMine))
        val stringList = java.util.ArrayList<String>()
        stringList.add("全部")
        stringList.add("动态")
        stringList.add("讨论")
        stringList.add("日记")
        stringList.add("视野")
        // context!! requires the fragment to be attached, which holds because initView runs from
        // onCreate.
        innerAdapter = InnerAdapter(context!!, stringList, tabFragments, childFragmentManager)
        binding.vpTab.adapter = innerAdapter
        binding.vpTab.offscreenPageLimit = 5
        binding.vpTab.currentItem = tabIndex
        binding.llTab.setupWithViewPager(binding.vpTab)
        if (isMine) {
            // 发布按钮
            binding.diaryAdd.visibility = View.VISIBLE
            binding.diaryAdd.setOnClickListener {
                view -> onPostEnterClick(view)
            }
        }
    }

    /**
     * Sets the buttons for own profile ("编辑资料" with the follow container hidden) or for others
     * ("关注" with a plus icon and the follow container shown).
     */
    private fun updateFollowButton() {
        if (isMine) {
            binding.tvEdit.text = "编辑资料"
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.followContainer.visibility = View.GONE
            binding.editContainer.setBackgroundResource(R.drawable.shape_profile_edit_bg)
        } else {
            binding.tvEdit.text = "关注"
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(context?.let {
                AppCompatResources.getDrawable(it, R.drawable.ic_follow_add)
            }, null, null, null)
            binding.editContainer.setBackgroundResource(R.drawable.shape_profile_edit_unfollow_bg)
            binding.followContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Points the page at uid and can also select a tab. Inside PersonalZoneActivity, isMine
     * becomes true only for a non-empty uid equal to the logged-in id, the buttons are reset, the
     * header is expanded and follow status is loaded for other users.
     */
    fun switchUser(uid: String, tab: Int) {
        if (context is PersonalZoneActivity) {
            isMine = !TextUtils.isEmpty(uid) && uid == SHMUserInfoUtils.getUserId()

            // switchUser 时重置 CoordinatorLayout 布局状态
            updateFollowButton()
            val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
            if (params.behavior != null) {
                (params.behavior as AppBarLayout.Behavior).setTopAndBottomOffset(0)
            }

            if (!isMine) {
                viewModel.loadFollowStatus(uid, this)
            }
        }
        // Tabs and header data reload only when the id actually changes; calling again with the
        // same uid leaves them as they are.
        if (uid != userId) {
            // 更新用户id
            userId = uid
            // 刷新各个tab
            tabFragments.forEach {
                it.userId = userId
                it.reloadData()
            }
            // 刷新 关注、粉丝、头部数据
            viewModel.loadUserInfo(uid, isMine, this)
            viewModel.loadFollowAndFans(uid, this)
        }
        // tab -1 keeps the current selection. Otherwise 4 selects index 3, 1 selects index 1 and
        // anything else selects index 0, so tab 2 opens the first tab.
        if (tab >= 0) {
            tabIndex = when (tab) {
                4 -> 3
                1 -> 1
                else -> 0
            }
            binding.vpTab.currentItem = tabIndex
            tabFragments[tabIndex].reloadData()
        }
    }

    /**
     * Themes every tab fragment, even before the binding exists. The isInitialized guard covers
     * calls made before onCreate; selected and unselected titles get the same color, light in
     * night mode and dark otherwise.
     */
    fun changeTheme() {
        tabFragments.forEach {
            it.changeTheme()
        }
        if (::binding.isInitialized) {
            if (NightManager.getInstance().isNightMode) {
                binding.llTab.setTabTextColors(Color.parseColor("#E8E8E9"), Color.parseColor("#E8E8E9"))
                binding.llTab.setSelectedTabIndicatorColor(Color.parseColor("#E8E8E9"))
            } else {
                binding.llTab.setTabTextColors(Color.parseColor("#242529"), Color.parseColor("#242529"))
                binding.llTab.setSelectedTabIndicatorColor(Color.parseColor("#242529"))
            }
            binding.llTab.invalidate()
        }
    }

    /**
     * Single click dispatcher for every view registered in onCreate, matched by view id.
     */
    override fun onClick(v: View) {
        if (v.id == binding.back.id || v.id == binding.tabBack.id) {
            // 返回
            if (context is Activity) {
                (context as Activity).finish()
            }

        } else if (v.id == binding.editContainer.id || v.id == binding.floatFollow.id || v.id == binding.followContainer.id) {
            // 关注按钮 / 编辑资料
            if (isMine) {
                // On one's own profile the follow or edit buttons open the profile detail route
                // instead of following.
                if (CommonUtils.isFastClick()) {
                    return
                }
                SHEvent.sendActionEventSimple("9954", currentBury, null)
                Actions.build("sohu://com.telvira.userinfo/detail")
                        .withContext(context)
                        .navigationWithoutResult()
            } else {
                // The follow source is 2 for the edit container, 3 for the float and 1 for the
                // follow container. The event is chosen by the status before the toggle: 10093
                // when already following, 10092 otherwise.
                val subscribe = JSONObject()
                subscribe.put("user_id", userId)
                subscribe.put("index", "1")
                subscribe.put("from", if (v.id == binding.editContainer.id) 2 else if (v.id == binding.floatFollow.id) 3 else if (v.id == binding.followContainer.id) 1 else 0)
                if (viewModel.followStatus.value != 0) {
                    SHEvent.sendActionEventSimple("10093", currentBury, subscribe.toString())
                } else {
                    SHEvent.sendActionEventSimple("10092", currentBury, subscribe.toString())
                }
                // When logged out, the follow runs after login through the loginTab pending
                // action, with the same source.
                if (!SHMUserInfoUtils.isLogin()) {
                    // 需要先登录
                    loginAndNavigate(loginTab, if (v.id == binding.editContainer.id) 2 else if (v.id == binding.floatFollow.id) 3 else if (v.id == binding.followContainer.id) 1 else 0)
                } else {
                    toggleFollow(if (v.id == binding.editContainer.id) 2 else if (v.id == binding.floatFollow.id) 3 else if (v.id == binding.followContainer.id) 1 else 0)
                }
            }

        } else if (v.id == binding.floatClose.id) {
            // 关闭浮动按钮
            floatExpanded = true
            // Hidden until the next follow-status change clears floatExpanded.
            SHEvent.sendActionEventSimple("10138", currentBury, "")
            binding.floatFollowContainer.visibility = View.GONE

        } else if (v.id == binding.llCollect.id) {
            // 收藏
            if (CommonUtils.isFastClick()) {
                return
            }
            // Opens the user-info route with forceLogin and waits for its result through an Rx
            // subscription.
            val rxAuthorize = Actions.build("sohu://com.sohu.mobile/user/userInfo")
                    .withContext(activity)
                    .withString("spmB", SPM_B)
                    .withString("spmD", spmD)
                    .withBoolean("forceLogin", true)
                    .navigationWithRx()
            rxAuthorize.subscribe { result: PostResult ->
                try {
                    // Only a positive state goes on, using the returned user's token to open the
                    // collection page. A missing or mistyped userInfo extra throws inside the try,
                    // so nothing opens.
                    if (result.state > 0) {
                        val info: SHMUserInfo = result.extras["userInfo"] as SHMUserInfo
                        Actions.build("sohu://com.telvira.user_center/my_collection")
                                .withContext(activity)
                                .withString("authorization", info.access_token)
                                .navigationWithoutResult()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (v.id == binding.llBrowsingHistory.id) {
            // History opens without any login check.
            if (CommonUtils.isFastClick()) {
                return
            }
            // 历史
            Actions.build("sohu://com.telvira.user_center/my_history")
                    .withContext(mContext)
                    .navigationWithoutResult()

        } else if (v.id == binding.llDiscuss.id) {
            if (CommonUtils.isFastClick()) {
                return
            }
            // 点评
            if (!SHMUserInfoUtils.isLogin()) {
                // 需要先登录
                requireLoginThen(commentTab)
                return
            }
            // Opened with the same report values as the post-login comment branch in
            // loginAndNavigate.
            startActivity(Intent(activity, MyCommentActivity::class.java), "fun-list1", "5")

        } else if (v.id == binding.fl.id) {
            if (CommonUtils.isFastClick()) {
                return
            }
            // 参与
            if (!SHMUserInfoUtils.isLogin()) {
                // 需要先登录
                requireLoginThen(participationTab)
                return
            }

            // Same parameter map as the participation branch in loginAndNavigate.
            val map = HashMap<String, Any?>()
            map["os"] = "android"
            map["name"] = "recommend"
            map["brand"] = Build.BRAND
            map["appVersion"] = BuildConfigUtils.flavor
            map["appId"] = "YOUR_APP_ID"
            map["did"] = SUVUtils.getSuv()
            map["suv"] = SUVUtils.getSuv()
            if (SHMUserInfoUtils.getUserInfo() == null) {
                map["userId"] = ""
            } else {
                map["userId"] = SHMUserInfoUtils.getUserInfo().userId
            }
            map["token"] = SHMUserInfoUtils.getAccessToken()
            map["appName"] = DeviceUtil.getInstance().appName
            val openUA: String = System.getProperty("http.agent")
            map["ua"] = openUA
            map["from"] = 1
            map["mid"] = ""
            map["pid"] = ""
            Actions.build("sohu://com.telvira.view_point/participation")
                    .withContext(context)
                    .withParams(map as Map<String, Any>)
                    .navigationWithoutResult()


        } else if (v.id == binding.ivUcMsgCenter.id) {
            if (CommonUtils.isFastClick()) {
                return
            }
            // 消息中心
            if (!SHMUserInfoUtils.isLogin()) {
                // 需要先登录
                requireLoginThen(messageTab)
                return
            }

            SHEvent.sendActionEventSimple("9816", currentBury, "")
            // Opens the message center with the current access token.
            Actions.build("sohu://com.telvira.msg_center/msg_page")
                    .withContext(activity)
                    .withString("appId", "YOUR_APP_ID")
                    .withString("spmA", "smshwap")
                    .withString("token", SHMUserInfoUtils.getAccessToken())
                    .navigationWithoutResult()

        } else if (v.id == binding.rlWeather.id) {
            if (CommonUtils.isFastClick())
                return
            // Retries after a failed load, otherwise opens the weather web page for choosing a
            // city.
            if (isWeatherLoaded) {
                getWeatherData()
                SHEvent.sendActionEventSimple("8812", currentBury, "")
            } else {
                startH5Activity("http://weather.example/?navigationBarHidden=1&statusBarStyle=2", "", "weather",
                        "fun-list", "weather", "")
            }
        } else if (v.id == binding.setting.id || v.id == binding.nologinSetting.id || v.id == binding.tabSetting.id) {
            if (CommonUtils.isFastClick())
                return
            // 设置
            val intent = Intent(mContext, SettingsActivity::class.java)
            // Settings opens for a result with request code 1007.
            startActivityForResult(intent, 1007, "fun-list1", "10")
        } else if (v.id == binding.flToLogin.id) {
            // 登录按钮
            requireLoginThen(0)
        } else if (v.id == binding.flFollow.id) {
            // 关注 列表
            if (CommonUtils.isFastClick()) {
                return
            }
            // isOpen is always true for one's own profile while logged in; otherwise it takes the
            // shown user's followStatus and is true when no profile data is loaded yet.
            val followStatus = if (SHMUserInfoUtils.isLogin() && isMine) {
                true
            } else {
                viewModel.userInfo.value?.followStatus ?: true
            }

            Actions.build("sohu://com.telvira.follow_list/my_follow_list")
                    .withContext(context)
                    .withString("token", SHMUserInfoUtils.getAccessToken())
                    .withString("userId", userId)
                    .withBoolean("isMine", isMine)
                    .withBoolean("isOpen", followStatus)
                    .navigationWithoutResult()
            val subscribe = JSONObject()
            SHEvent.sendActionEventSimple("10238", currentBury, subscribe.toString())

        } else if (v.id == binding.flFans.id) {
            // 粉丝列表
            if (CommonUtils.isFastClick()) {
                return
            }

            // The same isOpen rule as the follow list, written with the condition inverted.
            val followStatus = if (!SHMUserInfoUtils.isLogin() || !isMine) {
                viewModel.userInfo.value?.followStatus ?: true
            } else {
                true
            }
            Actions.build("sohu://com.telvira.follow_list/my_fans_list")
                    .withContext(context)
                    .withString("token", SHMUserInfoUtils.getAccessToken())
                    .withString("userId", userId)
                    .withBoolean("isOpen", followStatus)
                    .navigationWithoutResult()
            val subscribe = JSONObject()
            if (binding.tvFansTip.visibility == View.VISIBLE) {
                subscribe.put("status", 2) // 有小红点
            } else {
                subscribe.put("status", 1) // 无小红点
            }
            SHEvent.sendActionEventSimple("10221", currentBury, subscribe.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before refreshTabs and initView run below.
        binding = ActivityPersonalMineBinding.inflate(layoutInflater)
        refreshTabs()
        // tabIndex is set before initView so the pager opens on that tab.
        tabIndex = when (fromType) {
            1 -> 1
            4 -> 3
            else -> fromType
        }

        // Copies this page's id into SPM_B, which loginAndNavigate and the collection route use.
        SPM_B = spmB
        initView()
        updateFollowButton()
        // The view model is created after the view setup, which does not use it. Observers are
        // bound to the fragment's own lifecycle and are removed in onDestroy.
        viewModel = ViewModelProvider(this).get(PersonalProfileViewModel::class.java)
        viewModel.userInfo.observe(this) { data -> bindUserInfo(data) }
        viewModel.followAndFans.observe(this) { data -> bindFollowCounts(data) }
        viewModel.followStatus.observe(this) { data -> applyFollowState(data) }

        // Follow status is needed only when viewing someone else.
        if (!isMine) {
            viewModel.loadFollowStatus(userId, this)
        }
        // Inside PersonalZoneActivity the header data loads at once, and tools and settings show
        // only on one's own profile. When embedded, the tools always show and loading waits for
        // onVisibilityChangedToUser.
        if (context is PersonalZoneActivity) {
            viewModel.loadUserInfo(userId, isMine, this)
            viewModel.loadFollowAndFans(userId, this)
            if (userId == SHMUserInfoUtils.getUserId()) {
                binding.llTools.visibility = View.VISIBLE
                binding.setting.visibility = View.VISIBLE
                binding.tabSetting.visibility = View.VISIBLE
            } else {
                binding.llTools.visibility = View.GONE
                binding.setting.visibility = View.GONE
                binding.tabSetting.visibility = View.GONE
            }
        } else {
            binding.llTools.visibility = View.VISIBLE
        }

        binding.back.setOnClickListener(this)
        binding.tabBack.setOnClickListener(this)
        binding.editContainer.setOnClickListener(this)
        binding.floatClose.setOnClickListener(this)
        binding.floatFollow.setOnClickListener(this)
        binding.followContainer.setOnClickListener(this)
        binding.llCollect.setOnClickListener(this)
        binding.llBrowsingHistory.setOnClickListener(this)
        binding.llDiscuss.setOnClickListener(this)
        binding.fl.setOnClickListener(this)
        binding.ivUcMsgCenter.setOnClickListener(this)
        binding.rlWeather.setOnClickListener(this)
        binding.setting.setOnClickListener(this)
        binding.tabSetting.setOnClickListener(this)
        binding.nologinSetting.setOnClickListener(this)
        binding.flToLogin.setOnClickListener(this)
        binding.flFollow.setOnClickListener(this)
        binding.flFans.setOnClickListener(this)
        // The toolbar's top margin equals the status bar height, so it sits below the transparent
        // status bar.
        val border = ImmersionBar.getStatusBarHeight(this)
        val clp: FrameLayout.LayoutParams = binding.toolBar.layoutParams as FrameLayout.LayoutParams
        clp.topMargin = border
        // The 100dp threshold passed to onOffsetChanged for toolbar fading and status-bar font.
        val f = ScreenUtils.dp2px(context, 100f).toFloat()
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> onOffsetChanged(f, appBarLayout, verticalOffset) })
    }

    /**
     * A non-empty userId shows the profile header; an empty one shows the logged-out view and
     * hides both badges. Back buttons appear only inside PersonalZoneActivity, since only there
     * does back finish the host activity.
     */
    private fun refreshTabs() {
        if (!TextUtils.isEmpty(userId)) {
            binding.loginHeader.visibility = View.VISIBLE
            binding.flNoLogin.visibility = View.GONE
        } else {
            binding.tvFansTip.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
            binding.loginHeader.visibility = View.GONE
            binding.flNoLogin.visibility = View.VISIBLE
        }
        if (context !is PersonalZoneActivity) {
            binding.back.visibility = View.GONE
            binding.tabBack.visibility = View.GONE
        } else {
            binding.back.visibility = View.VISIBLE
            binding.tabBack.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the view inflated in onCreate; weatherModel is created here before any weather load
     * can run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        weatherModel = WeatherModel()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the three observers registered in onCreate.
        viewModel.userInfo.removeObservers(this)
        viewModel.followAndFans.removeObservers(this)
        viewModel.followStatus.removeObservers(this)
    }

    /**
     * Login events refresh only one's own profile or an empty one. loggedIn doubles as
     * silentLoading, so a login also reloads counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventConsts.LoginStatusEvent) {
        if (isMine || TextUtils.isEmpty(userId)) {
            refreshLoginState(event.loggedIn)
        }
    }

    override fun onPause() {
        super.onPause()
        // Listeners are active only between onResume and onPause.
        MsgCenterManager.removeMessageListener(showTipCallback)
        MsgCenterManager.removeFansListener(showFansCallback)
    }

    /**
     * Locks or unlocks the tab titles from the event's refreshing flag.
     */
    @Subscribe
    fun onRefreshStatusEvent(e: RefreshPersonalStatusEvent) {
        innerAdapter.setUnlocked(e.refreshing)
    }

    override fun onResume() {
        super.onResume()
        MsgCenterManager.addMessageListener(showTipCallback)
        MsgCenterManager.addFansListener(showFansCallback)
        // Resets to light status-bar font, matching an expanded header.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init()
    }


    /**
     * True until the first visibility change, so only the first refresh passes silentLoading true.
     */
    private var initialRefresh = true

    /**
     * Each time the page becomes visible, counts reload (once the view model exists) and weather
     * reloads. Embedded copies also resync login state.
     */
    override fun onVisibilityChangedToUser(isVisibleToUser: Boolean) {
        super.onVisibilityChangedToUser(isVisibleToUser)
        if (isVisibleToUser) {
            // 刷新关注、粉丝数据
            if (::viewModel.isInitialized) {
                viewModel.loadFollowAndFans(userId, this)
            }
            // 加载天气数据
            getWeatherData()
        }
        if (isVisibleToUser && context !is PersonalZoneActivity) {
            refreshLoginState(initialRefresh)
        }
        initialRefresh = false
    }

    /**
     * Selects a tab from an event: 4 maps to 3, 1 stays 1, any other position is used as the
     * index. The result must be within 0 to 4 for the list lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: UpdatePersonalZoneEvent) {
        // 选中对应tab
        tabIndex = when (event.position) {
            4 -> 3
            1 -> 1
            else -> event.position
        }
        binding.vpTab.currentItem = tabIndex
        tabFragments[tabIndex].reloadData()
    }

    /**
     * Pager adapter over fixed title and fragment lists. The default beh of 1 is
     * FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the current tab is
     * resumed; unlocked chooses plain or lock-icon titles.
     */
    class InnerAdapter(val context : Context,
                       titleList: List<String>,
                       fragmentList: List<Fragment>, fm: FragmentManager, beh: Int = 1) : FragmentPagerAdapter(fm, beh) {
        val titles = titleList
        val fragments = fragmentList
        private var unlocked: Boolean = true
        val isUnlocked: Boolean
            get() = unlocked


        /**
         * notifyDataSetChanged makes the tab layout redraw the titles with lock icons.
         */
        fun lockTabs() {
            unlocked = false
            this.notifyDataSetChanged()
        }
        fun setUnlocked(unlocked: Boolean) {
            this.unlocked = unlocked
            this.notifyDataSetChanged()
        }
        /**
         * Changes the flag without notifying, so titles update only at the next data-set refresh.
         */
        fun setUnlockedSilently(unlocked: Boolean) {
            this.unlocked = unlocked
        }
        override fun getCount(): Int {
            return fragments.size
        }
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
        /**
         * Adds a placeholder character after the title and covers it with the lock icon through an
         * ImageSpan. "全部" + "a" has length 3, so the span covers index 2 to 3. When unlocked, the
         * plain title is returned instead.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val ssb = SpannableString(titles[position] + "a")
            val drawable = ResourcesCompat.getDrawable(context.resources ,
                R.drawable.icon_lock_item, null)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight) //必须设置图片大小，否则不显示
            val span = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
            ssb.setSpan (span, titles[position].length, titles[position].length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return if (unlocked) (titles[position]) else ssb
        }
    }

    /**
     * Exposes this fragment as a LifecycleOwner for callers that need one.
     */
    fun getLifeCycleOwner(): LifecycleOwner = this

}
