/*
 * Holds an emergency-news item as immutable data: a header with title, image, tag and topic id,
 * plus a list of ContentData entries that may carry ExtraInfo and Image entries. Every property is
 * nullable, so callers must handle any field being absent.
 */
package com.live.common.bean.mainpage

/**
 * 紧急要闻接口实体类
 */
data class EmergencyItemEntity(
    val contentData: List<ContentData>?,
    val hasTop: Boolean?,
    val image: String?,
    val tag: String?,
    val title: String?,
    val topicId: Int?,
    val innerTag: String?,
    val businessType: String?
) {

    /**
     * One entry of contentData; the fields typed Any? have no declared structure, so readers must
     * check their runtime type before use.
     */
    data class ContentData(
        val authorCover: String?,
        val authorHomePage: String?,
        val authorId: String?,
        val authorName: String?,
        val autoNews: Any?,
        val beBold: Boolean?,
        val brief: String?,
        val businessType: String?,
        val cardContent: Any?,
        val channelId: Int?,
        val comments: Int?,
        val content: String?,
        val contentType: Int?,
        val cover: List<String?>?,
        val extraData: List<Any?>?,
        val extraInfo: String?,
        val extraInfoList: List<ExtraInfo?>?,
        val groupTitle: String?,
        val icon: String?,
        val id: String?,
        val imageList: List<Image?>?,
        val innerNews: Any?,
        val postTime: Long?,
        val pv: Int?,
        val routeName: String?,
        val subGroupTitle: String?,
        val tagList: Any?,
        val tags: String?,
        val title: String?,
        val topNews: Any?,
        val topicTitle: String?,
        val total: String?,
        val url: String?,
        val videoUrl: String?
    ) {
        /**
         * An image, text and url set listed in extraInfoList; both the list and each element may
         * be null.
         */
        data class ExtraInfo(
            val image: String?,
            val text: String?,
            val url: String?
        )

        /**
         * Wraps one image string; imageList holds these wrappers, while cover holds bare strings.
         */
        data class Image(
            val image: String?
        )
    }
}
