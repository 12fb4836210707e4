/*
 * Holds one video item's metadata and playback state, and converts it to and from a JSON string.
 * The secondary constructor reads the same keys that toJSON writes, so a bean can be stored as
 * text and rebuilt later. The nested recommendBeans list travels with the Parcelable form but is
 * never written to or read from JSON.
 */
package com.live.common.bean.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class CommonFocusVideoBean(
    var videoId: Long = 0L,
    var newsId: String? = null,
    var title: String? = null,
    var authorId: String? = null,
    var authorName: String? = null,
    var authorPic: String? = null,
    var url: String? = null,
    var height: Int = 0,
    var width: Int = 0,
    var duration: String? = null,
    var smartDuration: String? = null,
    var cover: String? = null,
    var site: Int = 0,
    var playingCount: String? = null,
    var scm: String? = null,
    var commentCount: String? = null,
    var likeCount: String? = null,
    var publicTime: String? = null,
    //视频推荐列表
    var recommendBeans: MutableList<CommonFocusVideoBean>? = null,
    var progressRecord: Int = 0,
    var isRecord: Boolean = false,
    var index: Int = 0,
    var playState: Int = 0,
    var recommendPlayingPosition: Int = -1,
    var isShowRecommendUI: Boolean = false
) : Parcelable {
    /**
     * Starts from the no-argument defaults and then overwrites fields in order. A null string
     * leaves every default untouched. If parsing throws partway, the fields before the failure
     * keep their parsed values and the rest keep their defaults.
     */
    constructor(json: String?) : this() {
        json?.let {
            try {
                val jsonObject = JSONObject(it)
                // A missing videoId becomes -1 here, while the primary constructor defaults it to
                // 0.
                videoId = jsonObject.optLong("videoId", -1L)
                // A missing string key becomes "" rather than null.
                newsId = jsonObject.optString("newsId", "")
                title = jsonObject.optString("title", "")
                authorId = jsonObject.optString("authorId", "")
                authorName = jsonObject.optString("authorName", "")
                authorPic = jsonObject.optString("authorPic", "")
                url = jsonObject.optString("url", "")
                height = jsonObject.optInt("height", 0)
                width = jsonObject.optInt("width", 0)
                duration = jsonObject.optString("duration", "")
                smartDuration = jsonObject.optString("smartDuration", "")
                cover = jsonObject.optString("cover", "")
                // A missing site becomes -1, while the primary constructor defaults it to 0.
                site = jsonObject.optInt("site", -1)
                playingCount = jsonObject.optString("playingCount", "")
                scm = jsonObject.optString("scm", "")
                commentCount = jsonObject.optString("commentCount", "")
                likeCount = jsonObject.optString("likeCount", "")
                // The JSON key is "publishTime" although the property is publicTime; toJSON writes
                // the same key.
                publicTime = jsonObject.optString("publishTime", "")
                progressRecord = jsonObject.optInt("progressRecord", 0)
                // Unlike the opt calls, getBoolean throws when "isRecord" is absent or is not a
                // boolean. The catch below then skips index, playState, recommendPlayingPosition
                // and isShowRecommendUI, which keep their defaults.
                isRecord = jsonObject.getBoolean("isRecord")
                index = jsonObject.optInt("index", 0)
                playState = jsonObject.optInt("playState", 0)
                recommendPlayingPosition = jsonObject.optInt("recommendPlayingPosition", -1)
                isShowRecommendUI = jsonObject.optBoolean("isShowRecommendUI", false)
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null String property is not written as a key, because JSONObject.put removes the mapping
     * for a null value. Reading the output back therefore turns, for example, title = null into
     * title = "".
     */
    fun toJSON(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("videoId", videoId)
            jsonObject.put("newsId", newsId)
            jsonObject.put("title", title)
            jsonObject.put("authorId", authorId)
            jsonObject.put("authorName", authorName)
            jsonObject.put("authorPic", authorPic)
            jsonObject.put("url", url)
            jsonObject.put("height", height)
            jsonObject.put("width", width)
            jsonObject.put("duration", duration)
            jsonObject.put("smartDuration", smartDuration)
            jsonObject.put("cover", cover)
            jsonObject.put("site", site)
            jsonObject.put("playingCount", playingCount)
            jsonObject.put("scm", scm)
            jsonObject.put("commentCount", commentCount)
            jsonObject.put("likeCount", likeCount)
            jsonObject.put("progressRecord", progressRecord)
            jsonObject.put("isRecord", isRecord)
            jsonObject.put("index", index)
            jsonObject.put("playState", playState)
            jsonObject.put("recommendPlayingPosition", recommendPlayingPosition)
            jsonObject.put("isShowRecommendUI", isShowRecommendUI)
            jsonObject.put("publishTime", publicTime)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }
}
