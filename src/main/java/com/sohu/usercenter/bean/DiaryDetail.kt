/*
 * Nested data classes hold one diary's author, post record and body extras, grouped under a parent
 * whose three parts are all nullable. Every property has a default, so any of these classes can be
 * built with no arguments.
 */
package com.sohu.usercenter.bean

data class DiaryDetail(
    val userInfo: UserInfo? = null,
    val blogInfo: BlogInfo? = null,
    val ext: Ext? = null
){
    /**
     * avatar is the only var here, so it alone can be reassigned after construction.
     */
    data class UserInfo(
        val userId : String = "",
        var avatar : String="",
        val nickname : String=""
    )
    /**
     * publishTime is a Long, while updateTime is kept as a String.
     */
    data class BlogInfo(
        val id: String = "",
        val status: Int = 0,
        val title: String = "",
        val userId: String = "",
        val category: Int = 0,
        val cover: String = "",
        val type: Int = 0,
        val contentId: String="",
        val biz : String="",
        val ip : String="",
        val auditReason : String="",
        val publishTime : Long = 0L,
        val updateTime : String="",
        val auditSysStatus : String="",
    )
    /**
     * The list fields default to null rather than to empty lists, so readers must handle null.
     */
    data class Ext(
        val id: String = "",
        val blogId: String= "",
        val brief: String= "",
        val content: String= "",
        val imageList: List<String>? = null,
        val pics: List<Pic>? = null,
        val videoList: List<String>? = null,
        val tags: List<HomePageVO.SubjectVO.Tags>? = null
    )
    /**
     * width and height are 0 when not supplied.
     */
    data class Pic(
        val url: String= "",
        val width: Int = 0,
        val height: Int = 0,
    )
}
