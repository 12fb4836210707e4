/*
 * Holds one user home-page entry of type subjectType, with optional mounted, main and parent
 * subjects, each a SubjectVO that carries blog details and, if present, vote details. It has no
 * logic: only data classes and plain classes with mutable fields. subType, status and the
 * auditReason fields can change after construction.
 */
package com.sohu.usercenter.bean

/**
 * 用户主页
 */
data class HomePageVO(
    val subjectType: Int,
    val mounter: SubjectVO?, //挂载实体
    val subject: SubjectVO?, //主实体
    val parent: SubjectVO?, //父实体
    val isDelete:Boolean,
    var subType:Int = 0) {

    //实体 包含文章 和投票
    data class SubjectVO(
        val businessId: String,
        val topicId: String,
        val title:String?, //不一定都有
        val cover:String?,
        val link: String,
        val brief: String?,
        val addTime: String,  // 时间戳
        val formatTime: String,
        val author: UserVO?,
        val count: Int,
        val voteLink: String,
        var status: Int,
        var auditReason: String?=null,
        val blogExtro: BlogExtro,
        val voteExtro: VoteExtro?,
        val isDelete:Boolean) {
        /**
         * All four author fields are non-null, so every one must be supplied.
         */
        data class UserVO(
            val name: String,
            val avatar: String,
            val userId: String,
            val userType: Int)

        /**
         * Every field has a default, so BlogExtro() gives an empty instance, which matters because
         * SubjectVO requires a non-null BlogExtro. Its auditReason is separate from
         * SubjectVO.auditReason.
         */
        data class BlogExtro(
            val type: Int = 0,
            var tags:List<Tags>?=null,
            var blogStatus:Int = 0,
            var auditReason: String?=null,
            var location:String?=null,//发贴地址
            var categoryId:Int=0, //文章归属圈子
            var refCategory:Int=0, // 指向具体子圈
            var pics: List<Pics>? = null ,
            var trendCommentCount:Int = 0,//媒体帖子评论数量
            var trendLikeStatus:Boolean = false,//媒体帖子点赞状态
            var trendLikeCount:Int = 0,//媒体帖子点赞数量
            var communityInfo: CommunityInfo?=null //媒体帖子的圈子
        )

        /**
         * This is a plain class, not a data class, so equals compares identity and there is no
         * copy or component functions.
         */
        class VoteExtro{
            var options: List<Options>? = null
            var community:Community?=null
            var intro:String?=null
            var status=0
            var mainFigureImgUrls:List<String>?=null
            var auditReason:String?=""
            /**
             * optionType starts at 1, while the other numeric fields start at 0.
             */
            var optionType=1
            var title:String?=null
            var isForever=0
            /**
             * The three time fields are Long and default to 0 until set.
             */
            var endTime=0L
            var startTime=0L
            var createTime=0L
        }
        class Community{
            var logoUrl:String?=null
            var name:String?=null
            var totalMembers=0
            var intro:String?=null
            var totalDiscussions=0
            var communityId:String?=null
            var createTime:Long = 0L
            var updateTime:Long = 0L
            var administrator:String?=null
            var status = 0
        }
        class Options{
            var percent=0
            var attitudeOptionId:Long=0
            var optionUrl:String?=null
            var id=0
            var userCount=0
            var seq=0
            var name:String?=null
        }

        /**
         * width and height default to 0 when absent.
         */
        data class Pics(
            var url: String? = null,
            var width: Int = 0,
            var height: Int = 0,
            var from: Int = 0
        )

        /**
         * status is a String here, whereas Community.status is an Int.
         */
        data class CommunityInfo(
            var communityId: String? = null,
            var name: String?=null,
            var status: String?=null,
            var logoUrl: String="",
            var communityUrl: String=""
        )

        /**
         * No field has a default, so all four values must be supplied.
         */
        data class Tags(
            val name: String,
            val labelUri: String,
            val status: Int,
            val code: String
        )
    }
}
