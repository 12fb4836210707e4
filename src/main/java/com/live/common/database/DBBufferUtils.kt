/*
 * Fetches one article's detail from the network and caches it. The success callback sends the
 * response to a background pool, which builds its HTML, copies key fields up from the nested
 * article and stores the result in both the database and ArticleDataManager. Each request is tied
 * to the given LifecycleOwner, and failures are left to RequestListener's own handling. A private
 * helper builds a duration event payload.
 */
package com.live.common.database

import androidx.lifecycle.LifecycleOwner
import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.core.utils.ContextUtils
import com.sohu.shdataanalysis.thread.SHPoolExecutor
import com.live.common.bean.news.ArticleDataManager
import com.live.common.bean.news.ArticleDetail
import com.live.common.bean.news.response.ArticleDetailResponse
import com.live.common.constant.NetworkConsts
import com.live.common.util.HtmlUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import org.json.JSONException
import org.json.JSONObject

/**
 * 请求文章详情并保存到本地数据库
 */
object DBBufferUtils {
    /**
     * 保存到缓存数据库
     *
     * @param mpId
     * @param authorId
     * @param pvID
     * @param lifeCycleOwner
     */
    fun requestDetailAndSave2DB(
        mpId: Long,
        authorId: String,
        pvID: String,
        lifeCycleOwner: LifecycleOwner
    ) {
        NetworkClient.request("article/v3/detail")
            .baseUrl(NetworkConsts.BASE_URL)
            .addLongParam("mpId", mpId)
            .addStringParam("authorId", authorId)
            .addExtraParam("pvId", pvID)
            .execute(
                lifeCycleOwner,
                ArticleDetailResponse::class.java,
                object : RequestListener<ArticleDetailResponse>() {

                   override fun onSuccess(articleDetailResponse: ArticleDetailResponse) {
                        //保存完整数据
                        if (articleDetailResponse.data != null) {
                            // Saving runs on SHPoolExecutor so HTML building and the database
                            // insert stay off the callback thread, and a response with null data
                            // is skipped entirely.
                            SHPoolExecutor.getInstance().submit {
                                saveArticleDetail(articleDetailResponse)
                            }
                        }
                    }

                    private fun saveArticleDetail(articleDetailResponse: ArticleDetailResponse) {
                        val articleDetail: ArticleDetail = articleDetailResponse.data
                        val h5Content: String = HtmlUtils.buildH5Content(ContextUtils.getContext(), articleDetail)
                        articleDetail.h5Content = h5Content
                        // The row id is the nested article id as a string, which is the key that
                        // getArticleById and deleteById take; publishDateTime is copied up from
                        // the nested article in the same way.
                        articleDetail.id = articleDetail.article.id.toString()
                        articleDetail.publishDateTime = articleDetail.article.publishDateTime
                        // The object goes to the database first and then to ArticleDataManager,
                        // and both get it with h5Content already set.
                        ArticleDetailDBManager.saveArticle(articleDetail)
                        ArticleDataManager.getInstance().addData(articleDetail)
                    }
                }
            )
    }

    // 上报时长事件，仅在时长小于 5000 时上报
    private fun reportDuration(duration: Long) {
        val params = JSONObject()
        try {
            params.put("time", duration)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val beanSpm = BuryPointBean()

        beanSpm.spm = SPMUtils.buildSpm("content", "0", "0")

        // The JSON and spm are built even when the event is skipped: a duration of 4999 is sent,
        // while 5000 or more is dropped.
        if (duration < 5000) {
            SHEvent.reportEvent("9707", beanSpm, params.toString())
        }

    }
}
