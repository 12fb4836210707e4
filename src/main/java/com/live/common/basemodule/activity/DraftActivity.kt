/*
 * Shows the user's draft blogs on a Compose screen and lets them be deleted. onCreate builds a
 * Scaffold whose top bar and body are helper objects that are given this activity. The snapshot
 * list is shared by that body, the confirm dialog and both network methods. Because of that,
 * loadData appending a page or deleteItem removing a draft recomposes the screen.
 */
package com.live.common.basemodule.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.utils.ToastUtil
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.bean.mainpage.BlogDetail
import com.live.common.bean.mainpage.response.BlogDetailResponse
import com.live.common.constant.NetworkConsts
import com.live.common.nightmode.NightManager
import com.live.common.util.CommonUtils
import com.sohu.action_annotation.Action

@Action(path = "sohu://com.sohu.mobile/publish/draft_list")
class DraftActivity : BaseActivity() {
    var log_time: Long = 0
    var timestamp: Long = 0
    /**
     * Snapshot-backed so Compose observes it; loadData appends to it and deleteItem removes from
     * it.
     */
    val list = mutableStateListOf<BlogDetail>()
    /**
     * Sent as the page index by loadData, which reads it but does not change it.
     */
    var pageNo = 1
    var pageSize = 10

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        SPM_B = "draft"
        setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setStatusBarColor(Color.White, darkIcons = true)
            val lazyListState = rememberLazyListState()

            Scaffold(
                modifier = Modifier
                    .background(Color.White)
                    .padding(top = if (NightManager.getInstance().isNightMode) 30.dp else 0.dp)
                    .fillMaxSize(),
                topBar = {
                    DraftActivityTopBar(this@DraftActivity)()
                },
                content = { innerPadding ->
                    DraftActivityContent(this@DraftActivity, lazyListState)(innerPadding)
                }
            )
        }
    }

    @Composable
    fun ConfirmDialog(
        list: SnapshotStateList<BlogDetail>,
        detail: BlogDetail?,
        onDismiss: (Boolean) -> Unit
    ) {
        // Tapping outside or pressing back reports false to onDismiss, the same value
        // DraftCancelAction sends.
        Dialog(onDismissRequest = { onDismiss(false) }) {
            ConfirmDialogBody(onDismiss, 0, this@DraftActivity, list, detail)()
        }
    }

    fun deleteItem(list: SnapshotStateList<BlogDetail>, detail: BlogDetail?) {
        // When offline, shows a toast and returns before touching the list, so the draft stays
        // visible.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showToast("网络开小差啦，请稍后再试")
            return
        }
        // Removed before the request is sent, so the row disappears at once; a null or absent
        // detail leaves the list unchanged.
        list.remove(detail)
        //删除草稿箱中的内容
        val token = if (SHMUserInfoUtils.isLogin()) SHMUserInfoUtils.getAccessToken() else ""
        // operateType 1 with the draft's blog id asks blog/manage to delete it; the reply is read
        // as a plain String.
        NetworkClient.newGet("blog/manage")
            .addHeader("Authorization", token)
            .addHeader("requestId", CommonUtils.generateToken())
            .addParam("blogId", detail?.blogInfo?.id)
            .addParam("operateType", 1)
            .execute(
                this,
                String::class.java,
                DeleteItemListener()
            )
    }



    fun loadData() {
        NetworkClient.newGet("blog/draft/list")
            .withBaseUrl(NetworkConsts.APP_URL)
            .addParam("pageNo", pageNo)
            .addParam("pageSize", pageSize)
            .addHeader("Authorization", SHMUserInfoUtils.getAccessToken())
            .execute(this, BlogDetailResponse::class.java, object : RequestListener<BlogDetailResponse>() {
                // A null response or null data adds nothing; otherwise the page is appended rather
                // than swapped in, so earlier pages stay.
                override fun onSuccess(response: BlogDetailResponse?) {
                    response?.let {
                        returnData  ->
                        returnData.data?.let { list.addAll(it) }
                    }
                }

            })

    }
}
