/*
 * Binds one vote entry of a personal-space feed into its list row and runs the owner's manage menu
 * for it. bind fills the row from a HomePageVO: author, text, optional cover, status tag, latest
 * viewpoint preview and read count. It stores that VO as the tag on each clickable view, so the
 * shared listeners can read it back. The manage button opens a bottom sheet whose items hide or
 * reveal, edit or delete the vote. Hide and delete change the local row or list first and then
 * post the new status through changeVoteStatus. Each action also sends an analytics event built by
 * buildTrackData, and the host context must be a BaseActivity and a LifecycleOwner.
 */
package com.sohu.usercenter.holder

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.core.network.callback.RequestListener
import com.core.network.newer.net.NetworkClient
import com.core.network.utils.NetworkUtils
import com.core.ui.nightmode.util.ColorUiUtil
import com.core.utils.DensityUtils
import com.core.utils.ImageLoader
import com.core.utils.ToastUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.live.common.basemodule.activity.BaseActivity
import com.live.common.bean.login.SHMUserInfoUtils
import com.live.common.util.CommonUtils
import com.sohu.action_core.Actions
import com.sohu.shdataanalysis.pub.SHEvent
import com.sohu.shdataanalysis.pub.SPMUtils
import com.sohu.shdataanalysis.pub.bean.BuryPointBean
import com.sohu.usercenter.R
import com.sohu.usercenter.adapter.PersonalZoneAdapter
import com.sohu.usercenter.bean.HomePageVO
import com.sohu.usercenter.bean.VoteStateRep
import com.sohu.usercenter.databinding.DialogPointPostBinding
import com.sohu.usercenter.databinding.LayoutMomentItemBinding
import com.sohu.usercenter.view.activity.PersonalZoneActivity

import org.json.JSONException
import org.json.JSONObject

/**
 * 个人空间动态列表中的投票条目
 *
 * */
class MomentHolder(
    private val context: Context,
    private val binding: LayoutMomentItemBinding,
    private val isOwner: Boolean,
    private val tabType: Int
) :
    PersonalZoneHolder(binding.root, isOwner) {

    /**
     * Status codes matched against subject.status; they pick the tag label in bind and which items
     * the manage menu shows.
     */
    var statusAuditing = 1

    //审核未通过
    var statusRejected = 2

    //待开始
    var statusNotStarted = 3

    //已开始
    var statusInProgress = 4

    //已下架
    var statusOffShelf = 8

    //已删除
    var statusDeleted = 9

    //已结束
    var statusEnded = 10

    //已隐藏
    var statusHidden = 11

    /**
     * A new bottom sheet and binding are built on every click. The VO comes from the tag set in
     * bind, and layoutPosition is read at click time, so a later delete removes the row that was
     * at that index when the menu opened.
     */
    private val menuClickListener = View.OnClickListener { v ->
        val dialog = BottomSheetDialog(context)
        val dialogBinding:DialogPointPostBinding = DialogPointPostBinding.inflate(LayoutInflater.from(context))

        val value = v.tag as HomePageVO
        setupMenuItems(value, dialog, dialogBinding)
        bindMenuActions(dialogBinding, value, layoutPosition, dialog)
        val trackData = buildTrackData(context, v.tag as HomePageVO)
        SHEvent.sendActionEventSimple("10266", trackData.second, trackData.first.toString())
    }

    /**
     * Sets the sheet content and adapts it to the status: ended hides both the toggle and edit
     * items, hidden relabels the toggle as making public, and rejected hides the toggle. Every
     * other status, null included, keeps the default label with all items visible.
     */
    private fun setupMenuItems(vo: HomePageVO, dialog: BottomSheetDialog, dialogBinding: DialogPointPostBinding) {
        dialog.setContentView(dialogBinding.root)
        dialogBinding.hideText.text = "隐藏"
        val status = vo.subject?.status
        when (status) {
            statusEnded -> {
                dialogBinding.hideText.visibility = View.GONE
                dialogBinding.editText.visibility = View.GONE
            }
            statusHidden -> dialogBinding.hideText.text = "公开"
            statusRejected -> dialogBinding.hideText.visibility = View.GONE
        }
        dialog.show()
    }

    private fun bindMenuActions(
        dialogBinding: DialogPointPostBinding,
        vo: HomePageVO,
        position: Int,
        dialog: BottomSheetDialog
    ) {
        // Each handler captures this vo, position and sheet, so the items act on the row that
        // opened the menu.
        dialogBinding.hideText.setOnClickListener { onToggleStatusClick(vo, position, dialog, it) }
        dialogBinding.cancelText.setOnClickListener { onCancelClick(dialog, it) }
        dialogBinding.deleteText.setOnClickListener { onDeleteMenuClick(vo, position, dialog, it) }
        dialogBinding.editText.setOnClickListener { onEditClick(vo, dialog, it) }
    }

    /**
     * Only the hidden status takes the reveal branch; any other status, null included, is treated
     * as visible and gets hidden. The tag and the VO are changed before the request, so the row
     * updates without waiting. When offline, changeVoteStatus returns early, but the local change
     * has already been made.
     */
    private fun onToggleStatusClick(vo: HomePageVO, position: Int, dialog: BottomSheetDialog, v: View) {
        val status = vo.subject?.status
        if (status == statusHidden) {
            binding.status.text = "进行中"
            binding.status.visibility = View.GONE
            vo.subject?.status = statusInProgress
            changeVoteStatus(vo, position, statusInProgress)

            val trackData = buildTrackData(context, vo)
            // The index tells the direction in the tracking payload: 2 when a hidden vote is made
            // public here, 1 when a vote is hidden below.
            trackData.first.put("index", 2)
            SHEvent.sendActionEventSimple("10268", trackData.second, trackData.first.toString())
        } else {
            binding.status.text = "已隐藏"
            binding.status.visibility = View.VISIBLE
            vo.subject?.status = statusHidden
            changeVoteStatus(vo, position, statusHidden)

            val trackData = buildTrackData(context, vo)
            trackData.first.put("index", 1)
            SHEvent.sendActionEventSimple("10268", trackData.second, trackData.first.toString())
        }
        // The sheet closes in both branches.
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: BottomSheetDialog, v: View) {
        dialog.dismiss()
    }

    private fun onDeleteMenuClick(vo: HomePageVO, position: Int, dialog: BottomSheetDialog, v: View) {
        showDeleteConfirm(vo, position, dialog)
    }

    /**
     * Confirmation step for delete. Both dialogs are passed to the handlers, so cancel or confirm
     * closes the confirmation and the menu sheet together.
     */
    private fun showDeleteConfirm(vo: HomePageVO, position: Int, dialog: BottomSheetDialog) {
        val dialog1 = AlertDialog.Builder(context).create()
        val mDeleteView = LayoutInflater.from(context).inflate(R.layout.dialog_moment_layout, null)
        val mCancelView = mDeleteView.findViewById<TextView>(R.id.cancel)
        val mConfirmView = mDeleteView.findViewById<TextView>(R.id.confirm)

        mCancelView.setOnClickListener { onDialogCancel(dialog1, dialog, it) }
        mConfirmView.setOnClickListener { onDialogConfirm(position, vo, dialog, dialog1, it) }

        dialog1.show()
        // The view is set after show(). AlertDialog installs its own layout when first shown, and
        // that would replace a view set earlier.
        dialog1.setContentView(mDeleteView)
    }

    private fun onEditClick(vo: HomePageVO, dialog: BottomSheetDialog, v: View) {
        val trackData = buildTrackData(context, vo)
        SHEvent.sendActionEventSimple("10267", trackData.second, trackData.first.toString())
        // from is 2 when hosted in PersonalZoneActivity and 1 otherwise.
        val from = if (context is PersonalZoneActivity) 2 else 1
        // The publish page opens only when both subject and businessId are non-null; otherwise
        // nothing happens except closing the sheet. Missing times and types fall back to 0. The
        // image URL and option lists are passed as JSON strings because the route takes strings.
        vo.subject?.let { subject ->
            subject.businessId?.let {
                Actions.build("sohu://com.telvira.view_point/publish")
                    .withContext(context)
                    .withString("appId", "100015")
                    .withInt("voteId", it.toInt())
                    .withString("title", subject.voteExtro?.title)
                    .withString("intro", subject.voteExtro?.intro)
                    .withLong("startTime", subject.voteExtro?.startTime ?: 0)
                    .withLong("createTime", subject.voteExtro?.createTime?:0)
                    .withLong("endTime", subject.voteExtro?.endTime ?: 0)
                    .withInt("isForever", subject.voteExtro?.isForever ?: 0)
                    .withString("communityName", subject.voteExtro?.community?.name)
                    .withString("communityId", subject.voteExtro?.community?.communityId)
                    .withString("mainFigureImgUrls", Gson().toJson(subject.voteExtro?.mainFigureImgUrls))
                    .withString("options", Gson().toJson(subject.voteExtro?.options))
                    .withInt("optiontype", subject.voteExtro?.optionType ?:0)
                    .withInt("from", from)
                    .navigationWithoutResult()
            }
        }
        dialog.dismiss()
    }

    override fun reset() {

    }

    /**
     * Rows are recycled, so each branch below sets visibility, margins and listeners in both
     * directions rather than relying on defaults.
     */
    override fun bind(bean: HomePageVO) {
        ImageLoader.loadImageUrl(context, bean.subject?.author?.avatar, binding.avatar.imageView)
        binding.nickname.text = bean.subject?.author?.name
        binding.time.text = bean.subject?.addTime
        binding.comment.text = bean.subject?.title
        binding.square.text = bean.subject?.brief
        // With a cover, the brief gets an 8dp bottom margin above the picture; without one, the
        // margin is reset to 0 and the picture removed.
        if (!TextUtils.isEmpty(bean.subject?.cover)) {
            (binding.square.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                DensityUtils.dp2px(8f)
            binding.pic.visibility = View.VISIBLE
            ImageLoader.loadImageUrl(context, bean.subject?.cover, binding.pic.imageView)
        } else {
            (binding.square.layoutParams as FrameLayout.LayoutParams).bottomMargin = 0
            binding.pic.visibility = View.GONE
        }

        var tagText: String
        // Unknown or null statuses map to an empty label.
        tagText = when (bean.subject?.status) {
            statusAuditing -> "审核中"
            statusDeleted -> "已删除"
            statusEnded -> "已结束"
            statusHidden -> "已隐藏"
            statusInProgress -> "进行中"
            statusNotStarted -> "未开始"
            statusOffShelf -> "已下架"
            statusRejected -> "审核未通过"
            else -> ""
        }
        // The tag is shown only to the owner, and only when the status is not in progress and has
        // a label. For example, status 4 and an unknown status are both hidden.
        if (isOwner) {
            if (bean.subject?.status == statusInProgress || tagText.isEmpty()) {
                binding.status.visibility = View.GONE
            } else {
                binding.status.visibility = View.VISIBLE
            }
        } else {
            binding.status.visibility = View.GONE
        }
        // The manage button appears only for the owner, and not while the vote is under audit.
        if (bean.subject?.status == statusAuditing || !isOwner) {
            binding.manage.visibility = View.GONE
        } else {
            binding.manage.visibility = View.VISIBLE
        }
        // Only a rejected tag is clickable, to show the audit reason. The listener is cleared
        // otherwise so a recycled row does not keep it.
        if (bean.subject?.status == statusRejected) {
            binding.status.setOnClickListener { showAuditReason(bean, it) }
        } else {
            binding.status.setOnClickListener(null)
        }
        // Rejected uses its own text and background colour pair; every other status shares the
        // second pair.
        if (bean.subject?.status == statusRejected) {
            binding.status.setTextColor(Color.parseColor("#FFFA5332"))
            binding.status.setBackgroundColor(Color.parseColor("#1AFA5332"))
        } else {
            binding.status.setTextColor(Color.parseColor("#FF3388FF"))
            binding.status.setBackgroundColor(Color.parseColor("#1A3388FF"))
        }
        binding.status.text = tagText
        binding.manage.tag = bean
        binding.manage.setOnClickListener(menuClickListener)
        // The viewpoint preview is driven by a non-empty parent brief; otherwise the empty-state
        // layout is shown and the count hidden.
        if (!TextUtils.isEmpty(bean.parent?.brief)) {
            binding.clComment.visibility = View.VISIBLE
            binding.clNoComment.visibility = View.GONE
            binding.commentNickname.text = bean.parent?.author?.name
            // Only an exact 0 hides the count; a null count falls to the else branch and is
            // formatted as 0.
            if (bean.parent?.count == 0) {
                binding.commentCount.visibility = View.GONE
            } else {
                // Example: if the formatted count is "12", the text is "12 条观点" and end is 2.
                // Chars 0–2 get the level-1 colour and chars 2–6 get the level-3 colour, which
                // covers the four-char suffix including its leading space.
                val commentCount = "${CommonUtils.formatDecimalCount(bean.parent?.count?:0)} 条观点"
                val span = SpannableString(commentCount)
                val end =
                    CommonUtils.formatDecimalCount(bean.parent?.count?:0).toString().length
                span.setSpan(
                    ForegroundColorSpan(ColorUiUtil.getValueOfColorAttr(context, R.attr.cl_text_level1)), 0,
                    end, 33
                )
                span.setSpan(
                    ForegroundColorSpan(ColorUiUtil.getValueOfColorAttr(context, R.attr.cl_text_level3)), end,
                    end + 4, 33
                )
                binding.commentCount.text = span
                binding.commentCount.visibility = View.VISIBLE
            }
            binding.commentComment.text = bean.parent?.brief
            binding.commentTime.text = bean.parent?.addTime
            ImageLoader.loadImageUrl(context, bean.parent?.author?.avatar, binding.commentAvatar.imageView)
        } else {
            binding.clComment.visibility = View.GONE
            binding.clNoComment.visibility = View.VISIBLE
            binding.commentCount.visibility = View.GONE

        }
        // The read count is shown only to the owner and only when subject.count is not 0.
        if (isOwner && bean.subject?.count != 0) {
            binding.readCount.visibility = View.VISIBLE
            val readCount = "${CommonUtils.formatDecimalCount(bean.subject?.count?:0)} 阅读"
            val span = SpannableString(readCount)
            val end =
                CommonUtils.formatDecimalCount(bean.subject?.count ?: 0).toString().length
            span.setSpan(
                ForegroundColorSpan(ColorUiUtil.getValueOfColorAttr(context, R.attr.cl_text_level1)), 0,
                end, 33
            )
            // The suffix " 阅读" is three chars, so the second span ends at end + 3.
            span.setSpan(
                ForegroundColorSpan(ColorUiUtil.getValueOfColorAttr(context, R.attr.cl_text_level3)), end,
                end + 3, 33
            )
            binding.readCount.text = span
        } else {
            binding.readCount.visibility = View.GONE
        }
        // Tags let the shared listeners recover the VO. The brief opens the article link; the row,
        // send-viewpoint button and preview open the vote link.
        binding.square.tag = bean
        binding.root.tag = bean
        binding.sendPoint.tag = bean
        binding.clComment.tag = bean
        binding.square.setOnClickListener(itemClickListener)
        binding.root.setOnClickListener(actionClickListener)
        binding.sendPoint.setOnClickListener(actionClickListener)
        binding.clComment.setOnClickListener(actionClickListener)
        // Listeners are cleared so recycled rows do not keep ones from elsewhere.
        binding.avatar.setOnClickListener(null)
        binding.nickname.setOnClickListener(null)
    }

    /**
     * Closes the confirmation and the menu sheet together.
     */
    private fun onDialogCancel(mDeleteDialog: AlertDialog?, dialog: BottomSheetDialog, v: View) {
        mDeleteDialog?.dismiss()
        dialog.dismiss()
    }

    /**
     * The row is removed from the adapter's list and the removal is announced before the server
     * call. The cast requires the adapter to be a PersonalZoneAdapter. The position is the one
     * captured when the menu opened.
     */
    private fun onDialogConfirm(position: Int, vo: HomePageVO, dialog: BottomSheetDialog, mDeleteDialog: AlertDialog?, v: View) {
        (bindingAdapter as PersonalZoneAdapter).items.removeAt(position)
        bindingAdapter!!.notifyItemRemoved(position)
        changeVoteStatus(vo, position, statusDeleted)
        dialog.dismiss()
        mDeleteDialog?.dismiss()

        val trackData = buildTrackData(context, vo)
        SHEvent.sendActionEventSimple("10269", trackData.second, trackData.first.toString())
    }


    private val typeHeader = 1
    private val typeContent = 2
    private val typeFooter = 3

    /**
     * Sends the event, then opens subject.link with an spm query appended. The spm comes from the
     * host and tab: in PersonalZoneActivity with tabType 0 it uses ("user-space", "all", "0");
     * outside it with any other tab it uses ("my", "vote", "0").
     */
    private val itemClickListener = View.OnClickListener { v ->
        val value = v.tag as HomePageVO
        val trackData = buildTrackData(context, value)
        SHEvent.sendActionEventSimple("9967", trackData.second, trackData.first.toString())
        var spm = if (context is PersonalZoneActivity) {
            if (tabType == 0) {
                SPMUtils.buildSpm("user-space", "all", "0")
            } else {
                SPMUtils.buildSpm("user-space", "vote", "0")
            }
        } else {
            if (tabType == 0) {
                SPMUtils.buildSpm("my", "all", "0")
            } else {
                SPMUtils.buildSpm("my", "vote", "0")
            }
        }
        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", value.subject?.link + "?spm=" + spm)
            .navigationWithoutResult()
    }

    /**
     * Shared by the row, send-viewpoint button and preview. Votes under audit or rejected ignore
     * the click entirely, with no navigation and no event.
     */
    private val actionClickListener = View.OnClickListener { v ->
        val value = v.tag as HomePageVO
        if (value.subject?.status == statusAuditing || value.subject?.status == statusRejected) {
            return@OnClickListener
        }
        val trackData = buildTrackData(context, value)
        val spm = if (context is PersonalZoneActivity) {
            if (tabType == 0) {
                SPMUtils.buildSpm("user-space", "all", "0")
            } else {
                SPMUtils.buildSpm("user-space", "vote", "0")
            }
        } else {
            if (tabType == 0) {
                SPMUtils.buildSpm("my", "all", "0")
            } else {
                SPMUtils.buildSpm("my", "vote", "0")
            }
        }

        Actions.build("sohu://com.sohu.mobile/news/h5")
            .withString("WEB_URL", value.subject?.voteLink + "?spm=" + spm)
            .navigationWithoutResult()
        // The event id depends on which of the three views was clicked, compared by view id.
        if (v.id == binding.sendPoint.id) {
            SHEvent.sendActionEventSimple(
                "9969",
                trackData.second,
                trackData.first.toString()
            )
        } else if (v.id == binding.clComment.id) {
            SHEvent.sendActionEventSimple(
                "9968",
                trackData.second,
                trackData.first.toString()
            )
        } else if (v.id == binding.root.id) {
            SHEvent.sendActionEventSimple(
                "9966",
                trackData.second,
                trackData.first.toString()
            )
        }
    }

    /**
     * When offline, shows a toast and sends nothing. Otherwise posts voteId and status with the
     * access token in the authorization header. The request is tied to the context as a
     * LifecycleOwner, and the success callback does nothing with the reply.
     */
    private fun changeVoteStatus(vo: HomePageVO, position: Int, status: Int) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtil.showToast("网络开小差啦，请稍后再试")
            return
        }
        NetworkClient.newPost("vote/user/state")
            .addHeader("authorization", SHMUserInfoUtils.getAccessToken())
            .addParam("voteId", vo.subject?.businessId)
            .addParam("status", status)
            .execute(context as LifecycleOwner,
                VoteStateRep::class.java,
                object : RequestListener<VoteStateRep>() {
                    override fun onSuccess(t: VoteStateRep) {

                    }

                })

    }

    /**
     * Returns the event payload and its spm bean. status is 1 for the owner and 2 for others, and
     * communityName carries the subject brief. A JSONException is only printed, so the payload
     * keeps whatever keys were set before it.
     */
    private fun buildTrackData(context: Context, vo: HomePageVO): Pair<JSONObject, BuryPointBean> {
        var json = JSONObject()
        try {
            if (isOwner) {
                json.put("status", 1)
            } else {
                json.put("status", 2)
            }
            json.put("voteId", vo.subject?.businessId)
            json.put("communityName", vo.subject?.brief)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val bean = BuryPointBean()
        // As a side effect this sets the fragment bury on the host BaseActivity. The spm here
        // branches on tabType == 3: with tab 3 inside PersonalZoneActivity, bury is ("all", "0")
        // and spm is ("user-space", "all", "0").
        if (context is PersonalZoneActivity) {
            if (tabType == 3) {
                (context as BaseActivity).setFragmentBury("all", "0")
                bean.spm = SPMUtils.buildSpm("user-space", "all", "0")
            } else {
                (context as BaseActivity).setFragmentBury("vote", "0")
                bean.spm = SPMUtils.buildSpm("user-space", "vote", "0")
            }
        } else {
            if (tabType == 3) {
                (context as BaseActivity).setFragmentBury("all", "0")
                bean.spm = SPMUtils.buildSpm("my", "all", "0")
            } else {
                (context as BaseActivity).setFragmentBury("vote", "0")
                bean.spm = SPMUtils.buildSpm("my", "vote", "0")
            }
        }
        return Pair(json, bean)
    }

    /**
     * Only reached from a rejected tag. Matching statusRejected requires a non-null subject, so
     * the assertion holds on that path.
     */
    private fun showAuditReason(vo: HomePageVO, v: View) {
        ToastUtil.showToast(vo.subject!!.voteExtro?.auditReason)
    }
}
