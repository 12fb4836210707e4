/*
 * Holds the link attached to a comment, with defaults that apply when JSON parsing falls back.
 * `linkType` and `articleType` map the raw `type` and `contentType` codes to enums. The adapter
 * uses those enums to style the chip and pick a route.
 */
package com.live.common.comment.bean

import com.google.gson.annotations.SerializedName

data class LinkInfo(
    @SerializedName("link")
    val link: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 1, // 1、文章 2、观点 3、话题  4、频道
    @SerializedName("mpId")
    val mpId: String = "",
    @SerializedName("authorId")
    val authorId: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("contentType")
    val contentType: Int = 1,
) {
    // 根据 type 的值返回对应的 LinkType
    val linkType: LinkType
        get() = when (type) {
            // Any code outside 1 to 4 falls back to `ARTICLE`; for example, `type` 7 is treated as
            // an article link.
            1 -> LinkType.ARTICLE
            2 -> LinkType.VIEW_POINT
            3 -> LinkType.TOPIC
            4 -> LinkType.CHANNEL
            else -> LinkType.ARTICLE
        }

    // 根据 contentType 的值返回对应的 ArticleType
    val articleType: ArticleType
        get() = when (contentType) {
            1 -> ArticleType.TEXT
            // Codes 2 and 5 both mean image-text. Any code not listed, such as 6, falls back to
            // `TEXT`.
            2,5 -> ArticleType.IMAGE_TEXT
            3 -> ArticleType.ALBUM
            4 -> ArticleType.VIDEO
            9 -> ArticleType.DYNAMIC
            else -> ArticleType.TEXT
        }
}
