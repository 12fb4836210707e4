/*
 * Shows an article's comments in a list, with up to two replies built inline under each comment,
 * and handles liking and unliking them. Rows of type 1 are full comments and are filled in
 * convert; rows of type 2 use a bottom layout that convert fills with nothing. A like tap first
 * changes the bean's count, icon and likeStatus on screen, then sends an analytics event and a
 * network call. Logged-out likes are also kept in a local database, which bindLikeIcon reads back
 * when it binds a row.
 */
package com.live.common.comment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.core.network.callback.RequestListener;
import com.core.network.exception.BaseException;
import com.core.ui.rect.NightImageView;
import com.core.utils.ImageLoader;
import com.core.utils.ScreenUtils;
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

/**
 * Adapter over mData, the list of CommentsBean; each bean's getType() picks its layout, and like
 * state lives on the beans themselves.
 */
public class ArticleCommentAdapter extends BaseMultiItemQuickAdapter<CommentsBean, BaseViewHolder> {
    private String articleId;
    /**
     * Used as the context for like requests and as the source of currentBury for the analytics
     * event.
     */
    private BaseActivity activity;
    public ArticleCommentAdapter(BaseActivity activity,String articleId,List<CommentsBean> data) {
        super(data);
        this.articleId = articleId;
        this.activity=activity;
        // Type 1 is a top-level comment row and type 2 the bottom row, which is matched by the
        // same values returned from getType().
        addItemType(1, R.layout.item_article_comment);
        addItemType(2, R.layout.item_article_comment_bottom);
    }
    @NonNull
    private LinearLayout bindReply(BaseViewHolder helper, CommentsBean commentItem, CommentsBean item, boolean clear) {
        LinearLayout ll_comment_reply = helper.getView(R.id.ll_comment_reply);
        View convertView1 = View.inflate(mContext, R.layout.item_comment_reply, null);
        TextView name = (TextView)convertView1.findViewById(R.id.name);
        TextView reply = (TextView) convertView1.findViewById(R.id.reply);
        TextView replyName = (TextView) convertView1.findViewById(R.id.reply_name);
        ConstraintLayout cl_replay = (ConstraintLayout)convertView1.findViewById(R.id.cl_replay);
        TextView count = (TextView)convertView1.findViewById(R.id.count);

        ExpandableTextView content = (ExpandableTextView)convertView1.findViewById(R.id.content);
        TextView location = (TextView) convertView1.findViewById(R.id.location);
        TextView tv_author = (TextView) convertView1.findViewById(R.id.tv_author);
        TextView tv_author2 = (TextView) convertView1.findViewById(R.id.tv_author2);
        ImageView like = (ImageView)convertView1.findViewById(R.id.like);
        // Binds the like icon and count before the listener, so a tap always starts from the shown
        // state.
        bindLikeIcon(item,like);
        bindLikeCount(item,count);
        tv_author.setVisibility(item.getUser() != null && item.getUser().getIsAuthor()?View.VISIBLE:View.GONE);
        like.setOnClickListener(l-> {
            toggleLike(item, like, count, l);
        });

        if (clear) {
            ll_comment_reply.removeAllViews();
        }
        if(!TextUtils.isEmpty(item.getContent())){
            content.bind(item);
            content.setContent(item.getContent());
        }
        if(item.getUser() != null && !TextUtils.isEmpty(item.getUser().getUserName())){
            name.setText(item.getUser().getUserName());
        }
        String ip = item.location;
        // An empty location falls back to "其他地区" and is joined with the relative time, giving text
        // such as "<location> · <time ago>".
        location.setText((TextUtils.isEmpty(ip)? "其他地区":ip)+ " · " +TimeUtils.getTimeAgo(item.getDate()));
        CommentsBean commentsBean = item.getParentComment();
        // With no parent comment, or a parent without a user, there is no "reply to" label, so the
        // name may take the full width.
        if(commentsBean == null || commentsBean.getUser() == null) {
            cl_replay.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
            name.setMaxWidth(Integer.MAX_VALUE);

        } else {
            String replyUserName = commentsBean.getUser().getUserName();
            tv_author2.setVisibility(commentsBean.getUser().getIsAuthor()?View.VISIBLE:View.GONE);

            //判断当前回复的replyId是否等于一级评论的id
            if(commentItem.getId() == item.getReplyId() || TextUtils.isEmpty(replyUserName)) {
                reply.setVisibility(View.GONE);
                cl_replay.setVisibility(View.GONE);
                name.setMaxWidth(Integer.MAX_VALUE);
            } else {
                cl_replay.setVisibility(View.VISIBLE);
                reply.setVisibility(View.VISIBLE);
                replyName.setText(replyUserName);
                name.setMaxWidth(ScreenUtils.dpToPx(mContext, 120f));
            }
        }
        ll_comment_reply.addView(convertView1);
        // State 11 hides the like button; bindLikeCount already hid the count for the same state.
        if (11==item.state){
            like.setVisibility(View.GONE);
        }else {
            like.setVisibility(View.VISIBLE);
        }
        return ll_comment_reply;
    }
    /**
     * 渲染点赞数量
     *
     * @param item
     * @param tvCount
     */

    private void bindLikeCount(CommentsBean item,  TextView tvCount) {

        // The count shows only when it is non-zero and the state is not 11. The text is still set
        // in every case, so a count of 0 leaves a hidden view holding the formatted 0.
        if (item.getLikeCount() != 0&&item.state!=11) {
            //评论点赞数量不为零并且状态不为11
            tvCount.setVisibility(View.VISIBLE);
        } else {
            //评论无点赞数量或者状态为11
            tvCount.setVisibility(View.GONE);
        }

        tvCount.setText(CommonUtils.formatCompactCount(item.getLikeCount()));
    }

    /**
     * The tag marks which bean the view currently shows. The async branch uses it so that a row
     * recycled to another comment before the query returns is left alone.
     */
    private void bindLikeIcon(CommentsBean item, ImageView ivLike) {
        ivLike.setTag(item);
        // A bean already marked as liked needs no lookup. A logged-in user with likeStatus false
        // gets the unpraised icon at once.
        if (item.getLikeStatus()) {
            ivLike.setImageResource(R.drawable.icon_like_praised);
            return;
        }
        if (SHMUserInfoUtils.isLogin()) {
            ivLike.setImageResource(R.drawable.icon_like_unpraised);
        } else {
            // 未登录时从本地数据库读取点赞状态
            SHPoolExecutor.getInstance().submit(new Runnable() {
                public void run() {
                    // The lookup key is the comment id as a string plus type 3, the same pair that
                    // saveLike and deleteLike use in sendLikeRequest.
                    if (SHMLikeModelDBManager.Companion.queryLike(String.valueOf(item.getId()),3) != null) {
                        ivLike.post(new Runnable() {
                            public void run() {
                                Object tag = ivLike.getTag();
                                if (tag == item) {
                                    // Setting likeStatus here means a later tap will unlike rather
                                    // than like a comment that was liked while logged out.
                                    item.likeStatus = true;
                                    ivLike.setImageResource(R.drawable.icon_like_praised);
                                }
                            }
                        });
                        return;
                    }
                    ivLike.post(new Runnable() {
                        public void run() {
                            Object tag = ivLike.getTag();
                            if (tag == item) {
                                ivLike.setImageResource(R.drawable.icon_like_unpraised);
                            }
                        }
                    });
                }
            });
        }

    }
    /**
     * isLike is 0 to like and 1 to unlike. It maps to analytics key 1 or 2, and login status maps
     * to 1 or 2, so an unlike by a logged-out user sends key 2 and status 2.
     */
    private void sendLikeRequest(final CommentsBean item, final int isLike, final int from) {
        // 评论点赞、取消点赞；isLike为0时点赞，为1时取消点赞

        String articleId = String.valueOf(item.topicId);
        CollectModel model = new CollectModel();
        JSONObject params = new JSONObject();
        int key = (isLike == 0) ? 1 : 2;
        int state = SHMUserInfoUtils.isLogin()?1:2;
        try {
            params.put("key", key);//1 评论点赞 2 评论取消点赞
            params.put("status", state);//登录状态，1已登录 2未登录
            params.put("comment-id", item.getId());//评论id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The analytics event goes out before the request, whether or not the user is logged in.
        SHEvent.sendActionEventSimple("10243",activity.currentBury,params.toString());
        if (SHMUserInfoUtils.isLogin()) {
            // A logged-in user's like goes through setLike with the access token. On failure the
            // only action is a toast; the count and icon already changed by the caller stay as
            // they are.
            model.setLike(activity,SHMUserInfoUtils.getAccessToken(),isLike,String.valueOf(item.getId()),2,articleId,new RequestListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                }

                @Override
                public void onFailure(@NonNull BaseException e) {
                    super.onFailure(e);
                    ToastUtil.showToast("网络开小差啦，请稍后再试");
                }
            });
        } else {
            // A logged-out user's like goes through changeLike. After it succeeds, the choice is
            // written to or removed from the local database so bindLikeIcon can restore it later.
            model.changeLike(activity,SHMUserInfoUtils.getAccessToken(),isLike,String.valueOf(item.getId()),2,articleId,new RequestListener<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse commonResponse) {
                    int data = commonResponse.data;
                        //本地数据库更新当前点赞状态
                        SHPoolExecutor.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                if (isLike == 0) {
                                    SHMLikeModelDBManager.Companion.saveLike(String.valueOf(item.getId()), 3);
                                }else {
                                    SHMLikeModelDBManager.Companion.deleteLike(String.valueOf(item.getId()),3);
                                }
                            }
                        });
                }

                @Override
                public void onFailure(@NonNull BaseException e) {
                    super.onFailure(e);
                }
            });
        }

    }

    /**
     * Order matters: the request receives the status from before the flip. For example, with count
     * 5 and not liked, the count becomes 6, the praised icon is set, isLike 0 is sent, and only
     * then does likeStatus become true.
     */
    private void toggleLike(CommentsBean item, ImageView ivLike, TextView tvCount, View view) {
        if (!item.likeStatus) {
            item.setLikeCount(item.getLikeCount() + 1);
            ivLike.setImageResource(R.drawable.icon_like_praised);
        } else {
            item.setLikeCount(item.getLikeCount() - 1);
            ivLike.setImageResource(R.drawable.icon_like_unpraised);
        }

        bindLikeCount(item, tvCount);
        sendLikeRequest(item, item.likeStatus ? 1 : 0, 1);
        item.likeStatus = !item.likeStatus;
    }
    /**
     * Runs the same count, icon, request and flip sequence for the top-level comment row bound in
     * convert.
     */
    private void toggleLikeInItem(CommentsBean item, ImageView ivLike, TextView tvCount, View view) {
        if (!item.likeStatus) {
            item.setLikeCount(item.getLikeCount() + 1);
            ivLike.setImageResource(R.drawable.icon_like_praised);
        } else {
            item.setLikeCount(item.getLikeCount() - 1);
            ivLike.setImageResource(R.drawable.icon_like_unpraised);
        }

        bindLikeCount(item, tvCount);
        sendLikeRequest(item, item.likeStatus ? 1 : 0, 1);
        item.likeStatus = !item.likeStatus;
    }

    /**
     * Only type 1 is handled, so type 2 rows show their layout exactly as inflated.
     */
    @Override
    public void convert(BaseViewHolder helper, final CommentsBean item) {

        switch (item.getType()) {
            case 1:

                if (item.getUser() != null) {
                    NightImageView iv = helper.getView(R.id.iv_head);
                    if (item.getUser().getAvatar() != null && !item.getUser().getAvatar().startsWith("http")) {
                        ImageLoader.loadImageUrl(mContext, "http:" + item.getUser().getAvatar(), iv.imageView);
                    } else {
                        ImageLoader.loadImageUrl(mContext, item.getUser().getAvatar(), iv.imageView);
                    }
                    helper.setText(R.id.tv_user_name, item.getUser().getUserName());
                }

                ExpandableTextView contentTv = (ExpandableTextView) helper.getView(R.id.tv_content);
                TextView count = (TextView)helper.getView(R.id.count);

                ImageView like = (ImageView)helper.getView(R.id.like);
                bindLikeCount(item,count);
                bindLikeIcon(item,like);

                contentTv.bind(item);
                contentTv.setContent(item.getContent());

                // Registers these child views so the item-child click listener set on the adapter
                // receives their taps.
                helper.addOnClickListener(R.id.ll_reply_area);
                helper.addOnClickListener(R.id.fl_content);
                helper.addOnClickListener(R.id.tv_reply);
                helper.addOnClickListener(R.id.img_report_comment);
                helper.addOnClickListener(R.id.tv_user_name);
                helper.addOnClickListener(R.id.iv_head);
                like.setOnClickListener(l-> {
                    toggleLikeInItem(item, like, count, l);
                });

                String ip = item.location;
                helper.setText(R.id.tv_desc, (TextUtils.isEmpty(ip)? "其他地区":ip)+ " · " +TimeUtils.getTimeAgo(item.getDate()));
                // A comment in state 11 shows the state label instead of location and time, and
                // hides the reply, like and report controls.
                if (11==item.state){
                    helper.setVisible(R.id.tv_state,true);
                    helper.setVisible(R.id.tv_desc,false);

                    helper.setVisible(R.id.tv_reply,false);
                    helper.setVisible(R.id.like,false);
                    helper.setVisible(R.id.img_report_comment,false);
                }else {
                    helper.setVisible(R.id.tv_state,false);
                    helper.setVisible(R.id.tv_desc,true);

                    helper.setVisible(R.id.tv_reply,true);
                    helper.setVisible(R.id.like,true);
                    helper.setVisible(R.id.img_report_comment,true);
                }
                // setGone(id, true) shows a view and false hides it. With no replies the reply
                // area is hidden; with more than two replies a total such as "全部5条回复" is added,
                // since at most two replies are drawn inline.
                int replyCount = item.getReplyCount();
                if(replyCount == 0) {
                    helper.setGone(R.id.ll_reply_area, false);

                } else {
                    helper.setGone(R.id.ll_reply_area, true);

                    if(replyCount > 2) {
                        helper.setText(R.id.tv_total_reply, "全部"+replyCount+"条回复");
                        helper.setGone(R.id.tv_total_reply, true);
                    } else {
                        helper.setGone(R.id.tv_total_reply, false);
                    }

                    // Reads as many entries of getReplyComments() as replyCount calls for, up to
                    // two.
                    CommentsBean firstReply = item.getReplyComments().get(0);
                    bindReply(helper, item, firstReply, true);

                    if(replyCount > 1) {
                        CommentsBean secondReply = item.getReplyComments().get(1);
                        bindReply(helper, item, secondReply, false);
                    }
                }

                // The divider is hidden when the next item is a bottom row. The test size >=
                // index+2 means a next item exists; for example, size 3 and index 1 gives 3 >= 3,
                // so index 2 is checked. The last item keeps its divider.
                int index = mData.indexOf(item);
                if(mData.size() >= index+2) {
                    CommentsBean nextData = mData.get(index+1);
                    if(nextData.getType() == 2) {
                        helper.setVisible(R.id.divider, false);
                    } else {
                        helper.setVisible(R.id.divider, true);
                    }
                } else {
                    helper.setVisible(R.id.divider, true);
                }

                break;

        }

    }

    /**
     * Null or empty data is ignored; otherwise the new comments go at the end and the whole list
     * is redrawn.
     */
    public void appendComments(ArticleComment.Comments data) {
        if(data != null && data.getComments() != null && data.getComments().size() >0) {
            mData.addAll(data.getComments());
            notifyDataSetChanged();
        }
    }

    public void addComment(CommentsBean itemComment) {
        mData.add(itemComment);
        notifyDataSetChanged();
    }
    /**
     * Inserts at position 0, so the new comment appears first.
     */
    public void addCommentAtTop(CommentsBean itemComment) {
        mData.add(0,itemComment);
        notifyDataSetChanged();
    }
    /**
     * Replaces the list only when the data is non-empty; null or empty data keeps the comments
     * already shown.
     */
    public void setComments(ArticleComment.Comments data) {
        if(data != null && data.getComments() != null && data.getComments().size() > 0) {
            mData.clear();
            mData.addAll(data.getComments());
            notifyDataSetChanged();
        }
    }

}
