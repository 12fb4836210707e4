/*
 * Binds the rows of a comment-detail list in a multi-type RecyclerView adapter. Type 1 rows show
 * the avatar, name, content, like state, location and relative time, while type 2 rows bind
 * nothing. Like handling moves through three methods: bindLikeIcon picks the icon, looking up a
 * local database on a pool thread for logged-out users; onLikeClicked flips the bean's count and
 * state at once; syncLikeToServer then reports an analytics event and sends the change through
 * CollectModel. The CommentsBean objects in the adapter's data list are shared state that click
 * handling and background lookups change directly. The append, add and set methods change that
 * list and then redraw every row.
 */
package com.live.common.comment.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.ui.nightmode.util.ColorUiUtil;
import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.TimeUtils;
import com.core.utils.ToastUtil;
import com.sohu.shdataanalysis.thread.SHPoolExecutor;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.live.common.R;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.login.SHMUserInfoUtils;
import com.live.common.bean.news.response.CommonResponse;
import com.live.common.collect.model.CollectModel;
import com.live.common.comment.bean.ArticleComment;
import com.live.common.comment.bean.CommentsBean;
import com.live.common.database.SHMLikeModelDBManager;
import com.live.common.util.CommonUtils;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDetailAdapter extends BaseMultiItemQuickAdapter<CommentsBean, BaseViewHolder> {
    /**
     * Compared with each item's reply id in bindUserName: a matching row shows only the name, and
     * any other row gets the "A 回复 B:" form.
     */
    private long commentId;
    /**
     * Serves as the context for the like requests and as the source of currentBury for the
     * analytics event.
     */
    private BaseActivity activity;


    /**
     * 点赞图标：根据状态设置不同图片
     */
    private void bindLikeIcon(CommentsBean item, ImageView ivLike) {
        // Tagging the view with its bean lets the posted callbacks check that the view still shows
        // this same item, so a late database result for a recycled row is dropped.
        ivLike.setTag(item);
        if (item.getLikeStatus()) {
            ivLike.setImageResource(R.drawable.icon_like_praised);
        } else {
            // Logged-in users get the unpraised icon right away from the bean's status, and only
            // logged-out users consult the local store.
            if (SHMUserInfoUtils.isLogin()) {
                ivLike.setImageResource(R.drawable.icon_like_unpraised);
            } else {
                // 未登录时从本地数据库查询点赞状态
                SHPoolExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        // The lookup runs off the main thread with the comment id and type 3, the
                        // same pair that syncLikeToServer saves and deletes; its result returns
                        // through post so the icon changes on the UI thread.
                        if (SHMLikeModelDBManager.Companion.queryLike(String.valueOf(item.getId()), 3) != null) {
                            ivLike.post(new Runnable() {
                                @Override
                                public void run() {
                                    Object tag = ivLike.getTag();
                                    if (tag == item) {
                                        // Writing the status back means a later click in
                                        // onLikeClicked starts from the liked state.
                                        item.likeStatus = true;
                                        ivLike.setImageResource(R.drawable.icon_like_praised);
                                    }
                                }
                            });
                        } else {
                            ivLike.post(new Runnable() {
                                @Override
                                public void run() {
                                    Object tag = ivLike.getTag();
                                    if (tag == item) {
                                        ivLike.setImageResource(R.drawable.icon_like_unpraised);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }


    /**
     * 点赞数字：非 0 且评论未删除时显示数字
     */
    private void bindLikeCount(CommentsBean item, TextView tvCount) {
        // State 11 is the value for which convert also hides the like icon, so the count is hidden
        // then even when it is non-zero.
        if (item.getLikeCount() == 0 || item.state == 11) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
        }
        // The text is set even when the view is hidden, so the view already holds the current
        // count if it becomes visible.
        String countStr = CommonUtils.formatCompactCount(item.getLikeCount());
        tvCount.setText(countStr);
    }


    /**
     * 上报点赞事件并同步点赞状态（未登录时同时写入本地数据库）
     */
    private void syncLikeToServer(CommentsBean item, int isLike, int from) {
        String contentId = String.valueOf(item.topicId);
        CollectModel collectModel = new CollectModel();

        JSONObject object = new JSONObject();
        // isLike is the state before the click: 0 means the user is liking now and is sent as key
        // 1, and 1 means unliking, sent as key 2. status is 1 for logged-in users and 2 for
        // guests.
        int key = (isLike == 0) ? 1 : 2;
        int status = SHMUserInfoUtils.isLogin() ? 1 : 2;

        try {
            object.put("key", key);
            object.put("status", status);
            object.put("comment-id", item.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent before any request, so it is reported whatever the network outcome.
        SHEvent.sendActionEventSimple("10243", activity.currentBury, object.toString());


        if (SHMUserInfoUtils.isLogin()) {
            // Logged-in path: only a failure reacts, with a toast; the icon and count already
            // changed in onLikeClicked stay as they are.
            collectModel.setLike(activity, SHMUserInfoUtils.getAccessToken(),
                    isLike, String.valueOf(item.getId()),
                    2, contentId,
                    new RequestListener<CommonResponse>() {
                        @Override
                        public void onFailure(@NonNull BaseException ex) {
                            super.onFailure(ex);
                            ToastUtil.showToast("网络开小差啦，请稍后再试");
                        }

                        @Override
                        public void onSuccess(CommonResponse commonResponse) {
                        }
                    });
        } else {
            // Guest path: the local record changes only after the server reports success, on a
            // pool thread; isLike 0 saves the record and any other value deletes it.
            collectModel.changeLike(activity, SHMUserInfoUtils.getAccessToken(), isLike, String.valueOf(item.getId()), 2, contentId,
                    new RequestListener<CommonResponse>() {
                        @Override
                        public void onFailure(@NonNull BaseException ex) {
                            super.onFailure(ex);
                        }

                        @Override
                        public void onSuccess(CommonResponse commonResponse) {
                            int state = commonResponse.data;
                            SHPoolExecutor.getInstance().submit(new Runnable() {
                                @Override
                                public void run() {
                                    if (isLike == 0) {
                                        SHMLikeModelDBManager.Companion.saveLike(String.valueOf(item.getId()), 3);
                                    } else {
                                        SHMLikeModelDBManager.Companion.deleteLike(String.valueOf(item.getId()), 3);
                                    }
                                }
                            });
                        }
                    });

        }
    }


    /**
     * Registers two item types, 1 for comment rows and 2 for a bottom row; each bean's type picks
     * which layout it gets.
     */
    public CommentDetailAdapter(BaseActivity activity, List<CommentsBean> data, long commentId) {
        super(data);
        this.commentId = commentId;
        this.activity = activity;
        addItemType(1, R.layout.item_article_comment);
        addItemType(2, R.layout.item_article_comment_bottom);
    }

    private void onLikeClicked(CommentsBean item, ImageView ivLike, TextView tvCount, View v) {
        // The state is read before it is flipped at the end, so syncLikeToServer sees the value
        // from before the click. Example: a liked comment with 5 likes gives isLike 1; the count
        // drops to 4, the icon turns unpraised, the server is told to unlike, and likeStatus ends
        // false.
        boolean likeStatus = item.likeStatus;
        int isLike = likeStatus ? 1 : 0;

        if (!likeStatus) {
            item.setLikeCount(item.getLikeCount() + 1);
            ivLike.setImageResource(R.drawable.icon_like_praised);
        } else {
            item.setLikeCount(item.getLikeCount() - 1);
            ivLike.setImageResource(R.drawable.icon_like_unpraised);
        }

        bindLikeCount(item, tvCount);
        syncLikeToServer(item, isLike, 1);
        item.likeStatus = !likeStatus;
    }

    @Override
    public void convert(final BaseViewHolder helper, CommentsBean item) {

        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 1:
                //----------------------------------用户信息-----------------------------------
                NightImageView imgHead = helper.getView(R.id.iv_head);
                // The avatar loads into the inner imageView of the NightImageView, not into the
                // wrapper.
                ImageLoader.loadImageUrl(mContext, item.getUser().getAvatar(), imgHead.imageView);

                // Sets the plain name first; bindUserName then overwrites it with plain or styled
                // text.
                helper.setText(R.id.tv_user_name, item.getUser().getUserName());
                bindUserName(helper, item);
                ExpandableTextView tvContent = helper.getView(R.id.tv_content);

                //----------------------------------评论内容-----------------------------------
                tvContent.bind(item);
                tvContent.setContent(item.getContent());

                // addOnClickListener sends these clicks to the adapter's item-child click
                // listener, which the owning screen handles.
                helper.addOnClickListener(R.id.fl_content);

                //----------------------------------点赞-----------------------------------
                ImageView ivLike = helper.getView(R.id.like);
                TextView tvCount = helper.getView(R.id.count);

                // 初始渲染
                bindLikeIcon(item, ivLike);
                // Each bind also replaces the icon's click listener with one that holds the
                // current item and views, so a recycled row never toggles an earlier bean.
                bindLikeCount(item, tvCount);
                // 点击事件
                ivLike.setOnClickListener(v -> onLikeClicked(item, ivLike, tvCount, v));

                // The reply area is always hidden in this list.
                helper.setGone(R.id.ll_reply_area, false);

                // A null or empty location falls back to "其他地区", and the line reads "location ·
                // time ago".
                String location = item.location;
                if (TextUtils.isEmpty(location)) {
                    location = "其他地区";
                }
                helper.setText(R.id.tv_desc, location + " · " + TimeUtils.getTimeAgo(item.getDate()));


                // For state 11 only tv_state shows; BaseViewHolder.setVisible uses INVISIBLE, so
                // the hidden views keep their layout space.
                if (11 == item.state) {
                    helper.setVisible(R.id.tv_state, true);
                    helper.setVisible(R.id.tv_desc, false);
                    helper.setVisible(R.id.tv_reply, false);
                    helper.setVisible(R.id.like, false);
                    helper.setVisible(R.id.img_report_comment, false);
                } else {
                    helper.setVisible(R.id.tv_state, false);
                    helper.setVisible(R.id.tv_desc, true);
                    helper.setVisible(R.id.tv_reply, true);
                    helper.setVisible(R.id.like, true);
                    helper.setVisible(R.id.img_report_comment, true);
                }

                //---------------------------点击事件--------------------------
                helper.addOnClickListener(R.id.tv_reply);
                helper.addOnClickListener(R.id.img_report_comment);
                helper.addOnClickListener(R.id.tv_user_name);
                helper.addOnClickListener(R.id.iv_head);


                // 根据“当前条目在数组中的位置”决定是否隐藏 divider
                int currentIndex = mData.indexOf(item);
                // size >= index + 2 保证读取 index + 1 时不越界
                boolean nextIsBottom = mData.size() >= currentIndex + 2 && mData.get(currentIndex + 1).getType() == 2;

                // The divider is hidden when the next row is a bottom row. indexOf finds the first
                // equal element. Example: with size 3 and the item at index 1, 3 >= 3 holds and
                // index 2 is checked; at index 2, 3 >= 4 fails and the divider shows.
                if (nextIsBottom) {
                    helper.setVisible(R.id.divider, false);
                } else {
                    helper.setVisible(R.id.divider, true);
                }
                break;
            // Bottom rows have no per-item data to bind.
            case 2:
                break;
            default:
                break;
        }
    }


    /**
     * 绑定用户名：如果是主评论直接显示；如果是回复，拼接格式 "A 回复 B:"
     */
    @NonNull
    private void bindUserName(BaseViewHolder helper, CommentsBean item) {
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        String userName = item.getUser().getUserName();

        // Replies made directly to commentId show only the replier's name.
        if (commentId == item.getReplyId()) {
            tvUserName.setText(userName);
        } else {
            CommentsBean parentComment = item.getParentComment();
            if (parentComment != null) {
                String parentUserName = parentComment.getUser().getUserName();
                // Example: userName "ab" and parent "cd" give "ab 回复 cd:" of length 9. The spans
                // cover 0–2 bold primary, 2–6 secondary, and 6–9 bold primary, so the trailing
                // colon takes the parent name's style.
                String fullText = userName + " 回复 " + parentUserName + ":";
                SpannableString spannableString = new SpannableString(fullText);

                // With an empty userName no spans are added, but the unstyled text is still shown.
                if (!TextUtils.isEmpty(userName)) {
                    // 评论者的用户名部分
                    spannableString.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(mContext,
                                            ColorUiUtil.getValueOfColorAttr(mContext, R.attr.common_text_1))
                            ),
                            0,
                            userName.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    // The bold span covers exactly the same range as the color span before it.
                    spannableString.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            0,
                            userName.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // " 回复 " 四个字符
                    spannableString.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(mContext,
                                            ColorUiUtil.getValueOfColorAttr(mContext, R.attr.common_text_3))
                            ),
                            userName.length(),
                            userName.length() + 4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // 被回复人
                    spannableString.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(mContext,
                                            ColorUiUtil.getValueOfColorAttr(mContext, R.attr.common_text_1))
                            ),
                            userName.length() + 4,
                            userName.length() + 4 + parentUserName.length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannableString.setSpan(
                            new StyleSpan(Typeface.BOLD),
                            userName.length() + 4,
                            userName.length() + 4 + parentUserName.length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                // Set whether or not spans were applied.
                tvUserName.setText(spannableString);

            } else {
                // A reply with no parent comment falls back to the plain name.
                tvUserName.setText(userName);
            }
        }
    }


    public void appendComments(ArticleComment.Comments comments) {
        // A null wrapper, a null list or an empty list changes nothing.
        if (comments != null && comments.getComments() != null && comments.getComments().size() > 0) {
            getData().addAll(comments.getComments());
            // A full redraw rather than a range insert, so rows rebind and their dividers, which
            // depend on the next row, are recomputed.
            notifyDataSetChanged();
        }
    }

    public void addComment(CommentsBean c) {
        // Appends at the end, after any bottom row already in the list.
        getData().add(c);
        notifyDataSetChanged();
    }

    public void addCommentAtTop(CommentsBean c) {
        // Inserts at index 0, which shifts every other row down.
        getData().add(0, c);
        notifyDataSetChanged();
    }

    public void setComments(ArticleComment.Comments comments) {
        if (comments != null && comments.getComments() != null && comments.getComments().size() > 0) {
            // The list is replaced only by non-empty data, so an empty response keeps the old
            // comments showing.
            getData().clear();
            getData().addAll(comments.getComments());
            notifyDataSetChanged();
        }
    }
}
