/*
 * Drives a RecyclerView feed of HomePageVO items. Each item's subjectType picks a view type, and
 * type-7 items also use their position and subType. onCreateViewHolder builds the matching holder,
 * and onBindViewHolder sends an analytics exposure event for some holder classes before binding.
 * The items list comes from the caller. appendItems, refreshData, resetItems and remove change
 * that list in place and send the matching range notifications. When pageType is 7, a placeholder
 * type-7 item is put at position 0 and renders as the vision header, which reads visionCount.
 */
package com.sohu.usercenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.shdataanalysis.pub.BuryUtils
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.bean.PageInfoBean
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.databinding.LayoutCommentVoteItemBinding
import com.sohu.usercenter.databinding.LayoutMomentItemBinding
import com.sohu.usercenter.databinding.LayoutVisionHeaderBinding
import com.sohu.usercenter.holder.CommentAndVoteHolder
import com.sohu.usercenter.holder.DiaryHolder
import com.sohu.usercenter.holder.MomentHolder
import com.sohu.usercenter.holder.PersonalZoneHolder
import com.sohu.usercenter.holder.PostHolder
import com.sohu.usercenter.holder.VisionAnswerHolder
import com.sohu.usercenter.holder.VisionAskHolder
import com.sohu.usercenter.holder.VisionHeaderHolder
import com.sohu.usercenter.view.activity.PersonalZoneActivity

/**
 * items is held by reference and getList returns that same list, so changes a caller makes
 * directly send no notification. The constructor list is also not filtered the way appendItems and
 * refreshData filter.
 */
class PersonalZoneAdapter(
    val context: Context,
    val items: ArrayList<HomePageVO>,
    private val isOwner: Boolean,
    private val pageType: Int
) : RecyclerView.Adapter<PersonalZoneHolder>() {

    /**
     * These two values select the same CommentAndVoteHolder layout.
     */
    companion object {
        const val VIEW_TYPE_COMMENT = 0
        const val VIEW_TYPE_VOTE = 1
    }

    /**
     * getItemViewType returns this only for a type-7 item at position 0, which is the header
     * placeholder.
     */
    private val visionHeaderType = -1
    var listener: () -> Unit = {}

    /**
     * This is read twice: once when the header holder is created, and again as colorMode on every
     * header bind. A new value reaches a header already on screen only when it is rebound.
     */
    var visionCount = 0

    // Invoked when the last item has been removed
    fun setEmptyListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalZoneHolder {
        val holder: PersonalZoneHolder
        // Any view type not listed here falls through to CommentAndVoteHolder. With subjectType
        // limited to 7 or less, that covers types 3 and 6. Type 7 never arrives here, because
        // getItemViewType maps it to -1, 1001 or 1002.
        when (viewType) {
            VIEW_TYPE_COMMENT, VIEW_TYPE_VOTE -> {
                val binding = LayoutCommentVoteItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = CommentAndVoteHolder(context, binding, isOwner, pageType)
            }
            2 -> {
                val binding = LayoutMomentItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = MomentHolder(context, binding, isOwner, pageType)
            }
            4 -> {
                // 日记类型
                holder = DiaryHolder(context, ComposeView(context), isOwner)
            }
            5 -> {
                // 发帖类型
                holder = PostHolder(context, ComposeView(context), isOwner, pageType)
            }
            1001 -> {
                // 主观提问类型
                holder = VisionAskHolder(context, ComposeView(context), isOwner, pageType)
            }
            1002 -> {
                // 主观回答类型
                holder = VisionAnswerHolder(context, ComposeView(context), isOwner, pageType)
            }
            visionHeaderType -> {
                val binding = LayoutVisionHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                // visionCount is captured at creation, so a recycled header keeps this value until
                // onBindViewHolder sets colorMode.
                holder = VisionHeaderHolder(context, binding, isOwner, visionCount)

            }
            else -> {
                // 评论类型 or 投票类型
                val binding = LayoutCommentVoteItemBinding.inflate(LayoutInflater.from(context), parent, false)
                holder = CommentAndVoteHolder(context, binding, isOwner, pageType)
            }
        }
        return holder
    }

    /**
     * Items with subjectType above 7 are dropped before insertion. For example, with 10 items
     * present and 5 incoming, one of them with subjectType 9, 4 are added and
     * notifyItemRangeInserted(10, 4) is sent.
     */
    fun appendItems(l: List<HomePageVO>) {
        val originSize = items.size
        val filtered = l.filter { item ->
            item.subjectType <= 7
        }
        items.addAll(filtered)
        notifyItemRangeInserted(originSize, filtered.size)
    }

    /**
     * All rows are removed first. For pageType 7 the header placeholder is then inserted again, so
     * the list is never left empty in that mode.
     */
    fun resetItems() {
        val removed = items.size
        items.clear()
        notifyItemRangeRemoved(0, removed)
        if (pageType == 7) {
            items.add(HomePageVO(7, null, null, null, false))
            notifyItemRangeInserted(0, 1)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A type-7 item at position 0 becomes the header (-1). At any later position, subType 0 gives
     * 1001 and any other subType gives 1002. Every other subjectType is used directly as the view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position].subjectType == 7) {
            return when (position) {
                0 -> {
                    visionHeaderType
                }
                else -> {
                    if ((items[position].subType == 0)) 1001 else 1002
                }
            }
        }
        return items[position].subjectType
    }

    fun getList(): List<HomePageVO> {
        return items
    }

    /**
     * Precise range notifications are built from the old and new sizes. With 5 old rows and 8 new
     * ones: rows 0–4 change and 3 are inserted at 5. With 8 old rows and 3 new ones: rows 0–2
     * change and 5 are removed from 3.
     */
    fun refreshData(l: List<HomePageVO>) {
        val removed = items.size
        items.clear()
        if (pageType == 7) {
            items.add(HomePageVO(7, null, null, null, false))
        }
        items.addAll(l.filter { homePageVO ->
            homePageVO.subjectType <= 7
        })
        notifyItemRangeChanged(0, minOf(removed, items.size))
        if (items.size > removed) {
            notifyItemRangeInserted(removed, items.size - removed)
        } else if (removed > items.size) {
            notifyItemRangeRemoved(items.size, removed - items.size)
        }
    }

    /**
     * position must be a valid index into items. The empty listener fires only when this removal
     * leaves the list empty. While the pageType-7 header is at position 0, the size stays at least
     * 1, so it does not fire.
     */
    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        if (items.isEmpty()) {
            listener.invoke()
        }
    }

    /**
     * Diary, Post, Moment, VisionAsk and VisionAnswer holders each send one exposure event per
     * bind. The page name is "user-space" inside PersonalZoneActivity and "my" anywhere else. The
     * spm is tagged with a per-type label and the adapter position.
     */
    override fun onBindViewHolder(holder: PersonalZoneHolder, position: Int) {
        if (holder is DiaryHolder) {
            val bean = PageInfoBean()
            bean.content_type = "4"
            // content_id is null when the item has no subject.
            bean.content_id = items[position].subject?.businessId
            if (context is PersonalZoneActivity) {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("user-space", "0", "0", ""), "blog", position.toString())
                )
            } else {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0", "0", ""), "blog", position.toString())
                )
            }
        } else if (holder is PostHolder) {
            val bean = PageInfoBean()
            bean.content_type = "8"
            bean.content_id = items[position].subject?.businessId
            if (context is PersonalZoneActivity) {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("user-space", "0", "0", ""), "moment", position.toString())
                )
            } else {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0", "0", ""), "moment", position.toString())
                )
            }
        } else if (holder is MomentHolder) {
            // Unlike the diary and post branches, this one sets no content_type.
            val bean = PageInfoBean()
            bean.content_id = items[position].subject?.businessId
            if (context is PersonalZoneActivity) {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("user-space", "0", "0", ""), "vote", position.toString())
                )
            } else {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(BuryUtils.createBean("my", "0", "0", ""), "vote", position.toString())
                )
            }
        } else if (holder is VisionAskHolder) {
            val bean = PageInfoBean()
            bean.content_id = items[position].subject?.businessId
            // The vision events also pass the position into createBean, not only into the spm
            // copy.
            if (context is PersonalZoneActivity) {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(
                        BuryUtils.createBean("user-space", "question", position.toString(), ""),
                        "question",
                        position.toString()

                    )
                )
            } else {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(
                        BuryUtils.createBean("my", "question", position.toString(), ""),
                        "question",
                        position.toString()

                    )
                )
            }
        } else if (holder is VisionAnswerHolder) {
            val bean = PageInfoBean()
            bean.content_id = items[position].subject?.businessId
            if (context is PersonalZoneActivity) {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(
                        BuryUtils.createBean("user-space", "answer", position.toString(), ""),
                        "answer",
                        position.toString()
                    )
                )
            } else {
                SHEvent.sendEv(
                    bean,
                    BuryUtils.copyBeanWithSpm(
                        BuryUtils.createBean("my", "answer", position.toString(), ""),
                        "answer",
                        position.toString()
                    )
                )
            }
        } else if (holder is VisionHeaderHolder) {
            // Keeps the header's colorMode in step with the current visionCount on each bind.
            holder.colorMode = visionCount
        }
        // Every holder is bound first and then reset, after any event has been sent.
        items[position].let {
            holder.bind(it)
            holder.reset()
        }
    }


}
