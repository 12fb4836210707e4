/*
 * Shows one user's personal-zone items in a paged RecyclerView that is fed by
 * PersonalZoneViewModel's homePageList LiveData. reloadData resets to page 1 and sets
 * isRefreshing, so the next emission replaces the adapter contents. loadMoreData moves to the next
 * page and clears the flag, so the next emission is appended instead. Scrolling is watched to
 * trigger loadMoreData, and each item shown on screen sends an analytics event that depends on
 * type. EventBus subscribers either patch like counts in dataList in place or switch subType and
 * reload.
 */
package com.sohu.usercenter.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.live.common.basemodule.fragment.BaseFragment
import com.live.common.bean.login.SHMUserInfoUtils
import com.sohu.news.WebNotifyNativeEvent
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.RefreshVisionEvent
import com.sohu.usercenter.databinding.FragmentPersonalZoneBinding
import com.sohu.usercenter.utils.NpaLinearLayoutManager
import com.sohu.usercenter.view.activity.PersonalZoneActivity
import com.sohu.usercenter.viewmodel.PersonalZoneViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor arguments are stored directly as properties: type selects the analytics segment
 * and is sent with every load, and isSelf and type are handed to the adapter.
 */
@StabilityInferred(parameters = 0)
class PersonalZoneFragment(
    val type: Int = 0,
    var userId: String = "",
    private val isSelf: Boolean = false
) : BaseFragment() {
    private lateinit var viewModel: PersonalZoneViewModel
    private lateinit var binding: FragmentPersonalZoneBinding
    private lateinit var adapter: PersonalZoneAdapter
    /**
     * Sent with every load request; only refreshVisionEvent changes it, and only to 0 or 1.
     */
    private var subType = 0 // 类型分发key
    /**
     * Written by onScrolled and compared against the item count once scrolling stops.
     */
    private var lastVisiblePosition = 0 //最后一个可见位置
    /**
     * Handed to the adapter, and scanned by index in notifyPostUpdate, where the indices are used
     * as adapter positions.
     */
    private val dataList = ArrayList<HomePageVO>()

    //默认初始页数为1
    private var page: Int = 1

    /**
     * True means the next homePageList emission replaces the list; false means it is appended. It
     * starts true, so the first emission replaces.
     */
    private var isRefreshing = true

    /**
     * Read once when the fragment object is constructed and then reused for every request.
     */
    private val token = SHMUserInfoUtils.getAccessToken()

    companion object {
        const val TYPE_COMMENT: Int = 0 // 评论
        const val TYPE_VIEWPOINT: Int = 1 // 观点
        const val TYPE_VOTE: Int = 2 // 投票
        const val TYPE_ALL: Int = 3 // 全部
        const val TYPE_BLOG: Int = 4 // 博客
        const val TYPE_FRIEND: Int = 5
        const val TYPE_VISION: Int = 7

        const val REQUEST_LOGIN: Int = 1001
        const val REQUEST_EDIT: Int = 1002


        // The arguments Bundle stays empty; type, userId and isSelf reach the fragment only
        // through the constructor.
        fun newInstance(type: Int, userId: String, isSelf: Boolean): PersonalZoneFragment {
            val args = Bundle()
            val fragment = PersonalZoneFragment(type, userId, isSelf)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Increments page before requesting. For example, after reloadData sets page to 1, the first
     * call asks for page 2.
     */
    private fun loadMoreData() {
        page++
        isRefreshing = false
        if (this::viewModel.isInitialized) {
            viewModel.loadHomePages(this, page, SPM_B, userId, type, token, subType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onCreateView calls reloadData, so the isInitialized guard in
        // reloadData passes on the first load.
        viewModel = ViewModelProvider(this).get(PersonalZoneViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPersonalZoneBinding.inflate(inflater)
        adapter = PersonalZoneAdapter(requireContext(), dataList, isSelf, type)
        val layoutManager = NpaLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvZone.layoutManager = layoutManager
        binding.rvZone.adapter = adapter

        binding.rvZone.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 停止滚动且最后一个item可见时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val itemCount = layoutManager.itemCount
                    // For example, with 20 items and position 19 last visible when scrolling
                    // stops, page+1 is requested.
                    if (lastVisiblePosition == itemCount - 1) {
                        loadMoreData()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //获取屏幕的最后一个item的下标数
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            }
        })

        binding.rvZone.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // A view without a bound adapter position yields -1. The size check also skips
                // positions beyond the adapter's list.
                val position: Int = binding.rvZone.getChildAdapterPosition(view)
                if (position > -1) {
                    if (position < adapter.getList().size) {
                        val pointBean = BuryPointBean()
                        val pageInfoBean = PageInfoBean()
                        // TYPE_FRIEND, TYPE_VISION and TYPE_ALL all fall through to the "all"
                        // segment. Only TYPE_VOTE also fills content_id, taken from the item's
                        // subject.
                        pointBean.spm = when (type) {
                            TYPE_VIEWPOINT -> SPMUtils.buildSpm(
                                "user-space",
                                "viewpoint",
                                position.toString()
                            )

                            TYPE_VOTE -> {
                                pageInfoBean.content_id = adapter.getList()[position].subject?.businessId
                                SPMUtils.buildSpm("user-space", "vote", position.toString())
                            }

                            TYPE_BLOG -> SPMUtils.buildSpm(
                                "user-space",
                                "blog",
                                position.toString()
                            )

                            TYPE_COMMENT -> SPMUtils.buildSpm(
                                "user-space",
                                "comment",
                                position.toString()
                            )

                            else -> SPMUtils.buildSpm("user-space", "all", position.toString())
                        }
                        SHEvent.sendEv(pageInfoBean, pointBean)
                    }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        // When the adapter invokes this callback, the empty layout is shown and the list is
        // hidden.
        adapter.listener = {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.rvZone.visibility = View.GONE
        }

        // In refresh mode, a null or empty result clears the adapter and shows the empty layout
        // while leaving the list visible. In load-more mode, a null result is ignored and a
        // non-null result is appended.
        viewModel.homePageList.observe(viewLifecycleOwner) {
            if (isRefreshing) {
                if (it != null) {
                    if (it.isEmpty()) {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.rvZone.visibility = View.VISIBLE
                        adapter.resetItems()
                    } else {
                        binding.emptyLayout.visibility = View.GONE
                        binding.rvZone.visibility = View.VISIBLE
                        adapter.refreshData(it)
                    }
                } else {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.rvZone.visibility = View.VISIBLE
                    adapter.resetItems()
                }
            } else {
                it?.let { it1 ->
                    adapter.appendItems(
                        it1
                    )
                }
            }
        }

        reloadData()
        return binding.root
    }

    /**
     * Rebinds every current item so views redraw without any change to the data.
     */
    fun changeTheme() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeObservers(this) detaches observers whose owner is the fragment itself. The
        // observer in onCreateView is tied to viewLifecycleOwner.
        viewModel.homePageList.removeObservers(this)
    }

    override fun onVisibilityChangedToUser(isVisible: Boolean) {
    }

    /**
     * Called from onCreateView and refreshVisionEvent. It sends the current subType along with
     * page 1.
     */
    fun reloadData() {
        //默认初始页数为1
        page = 1
        isRefreshing = true
        if (this::viewModel.isInitialized) {
            viewModel.loadHomePages(this, page, SPM_B, userId, type, token, subType)
        }
    }

    @Subscribe
    fun notifyPostUpdate(event: WebNotifyNativeEvent) {
        // Only events of type 1 are handled, and only by friend or comment fragments.
        if (event.type != 1) return
        if (type == PersonalZoneFragment.TYPE_FRIEND || type == PersonalZoneFragment.TYPE_COMMENT) {
            val momentId = event.param.optString("momentId")
            val isLike = event.param.optBoolean("like")
            // Every item whose subject businessId matches momentId is updated. A like adds one and
            // an unlike subtracts one (for example, 5 becomes 6 or 4), with no lower bound.
            for (i in dataList.indices) {
                if (dataList[i].subject?.businessId == momentId) {
                    val blogExtro = dataList[i].subject?.blogExtro
                    if (blogExtro != null) {
                        blogExtro.trendLikeStatus = isLike
                        if (isLike) {
                            blogExtro.trendLikeCount = blogExtro.trendLikeCount + 1
                        } else {
                            blogExtro.trendLikeCount = blogExtro.trendLikeCount - 1
                        }
                        // The event can arrive before onCreateView has built the adapter; the data
                        // is still patched, and the change is drawn when the adapter binds later.
                        if (this::adapter.isInitialized) {
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshVisionEvent(event: RefreshVisionEvent) {
        // Acts only on vision fragments and only for subType 0, reported as "question", or subType
        // 1, reported as "answer".
        if ((event.subType == 0 || event.subType == 1) && type == TYPE_VISION) {
            val json = JSONObject()
            try {
                json.put("type", if (event.subType == 0) "question" else "answer")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The bury bean's page is "user-space" when the host is PersonalZoneActivity and "my"
            // otherwise.
            when (context) {
                is PersonalZoneActivity -> {
                    SHEvent.sendActionEventSimple(
                        "10604",
                        BuryUtils.createBean("user-space", "0", "0", ""),
                        json.toString()
                    )
                }
                else -> {
                    SHEvent.sendActionEventSimple(
                        "10604",
                        BuryUtils.createBean("my", "0", "0", ""),
                        json.toString()
                    )
                }
            }
            // subType is stored before reloadData so the new request carries it, and the adapter
            // receives the same value through visionCount.
            subType = event.subType
            adapter.visionCount = subType
            reloadData()
        }
    }


}
