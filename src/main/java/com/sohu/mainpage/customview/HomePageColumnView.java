/*
 * Home-page panel with two large column cards, a row of four square column tiles and a one-line
 * news ticker. bindData fills the cards and tiles through setData, which also routes each view's
 * click to the registered OnColumnClickListener. setExpressData stores the ticker items and starts
 * a main-looper Handler that calls changeSearchContent every TIME_SWITCH_TITLE ms, and each call
 * schedules the next. onAttachedToWindow restarts this loop and onDetachedFromWindow clears it.
 * setOnColumnClickListener has to be called before any click, because the click handlers call the
 * listener without a null check.
 */
package com.sohu.mainpage.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.ui.rect.NightImageView;
import com.core.utils.AnimateUtils;
import com.core.utils.ImageLoader;
import com.core.utils.LogPrintUtils;
import com.core.utils.ScreenUtils;
import com.live.common.bean.express.ExpressData;
import com.live.common.bean.mainpage.Columns;
import com.sohu.mainpage.R;
import com.sohu.shdataanalysis.pub.BuryUtils;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageColumnView extends RelativeLayout {
    /**
     * Message code that the handler answers by advancing the ticker one item.
     */
    public static final int LOOP_START = 1;
    public static final int LOOP_STOP = 2;

    /**
     * 消息切换速率
     */
    public static final int TIME_SWITCH_TITLE = 4000;

    private List<String> tagList = new ArrayList<>();
    private List<Columns> mColumnsList = new ArrayList<>();
    public int mSizeOfColumn = 1;

    private View headerContainer;
    private View headerDivider;
    private TextView headerTitle;

    private LinearLayout llLine1;
    private LinearLayout llLine2;
    private TextView tvTitle1;
    private TextView tvContent1;
    private TextView tvTitle2;
    private TextView tvContent2;

    private RelativeLayout rlColumn1;
    private RelativeLayout rlColumn2;

    private NightImageView columnCV1;
    private NightImageView columnCV2;

    private ImageView iv_column_icon;

    private Context mContext;
    private Handler handler;

    private TextView tvExpressTitle;
    private LinearLayout llExpress;
    private List<ExpressData> expressList = new ArrayList<>();
    /**
     * Index in expressList of the ticker title now shown; the ticker click also reads it to choose
     * which item id to report.
     */
    private int showIndex;

    /**
     * Set on the first non-empty setExpressData so that the express-bar exposure event is sent
     * once per view instance.
     */
    private boolean isShowExpress;

    /**
     * 每隔四秒切换快讯标题
     */
    private void changeSearchContent() {
        if (expressList.size() == 0) {
            return;
        }

        tvExpressTitle.clearAnimation();
        // Moves to the next item and wraps around: with 3 items, index 2 becomes 3, which is out
        // of range, so it resets to 0.
        showIndex++;
        if (showIndex < 0 || showIndex >= expressList.size()) {
            showIndex = 0;
        }

        String title = expressList.get(showIndex).getTitle();
        AnimateUtils.animateTextChange(mContext, tvExpressTitle, title);
        if (handler != null) {
            // Drops any pending tick before queuing the next one, so only one tick is ever waiting
            // and the interval stays at four seconds.
            handler.removeMessages(LOOP_START);
            handler.sendEmptyMessageDelayed(LOOP_START, TIME_SWITCH_TITLE);
        }
    }

    public HomePageColumnView(Context context) {
        this(context, null);
    }

    public HomePageColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.homepage_column_view, this);
        headerDivider = view.findViewById(R.id.home_page_column_header_divider);
        headerContainer = view.findViewById(R.id.home_page_column_header_container);
        headerTitle = (TextView) view.findViewById(R.id.home_page_column_header_tile);
        llLine1 = (LinearLayout) view.findViewById(R.id.ll_line1);
        llLine2 = (LinearLayout) view.findViewById(R.id.ll_line2);
        tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
        tvContent1 = (TextView) view.findViewById(R.id.tv_content1);
        tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
        tvContent2 = (TextView) view.findViewById(R.id.tv_content2);
        rlColumn1 = (RelativeLayout) view.findViewById(R.id.rl_column1);
        rlColumn2 = (RelativeLayout) view.findViewById(R.id.rl_column2);
        columnCV1 = (NightImageView) view.findViewById(R.id.column_cover_iv1);
        columnCV2 = (NightImageView) view.findViewById(R.id.column_cover_iv2);
        iv_column_icon = (ImageView) view.findViewById(R.id.iv_column_icon);
        llExpress = (LinearLayout) view.findViewById(R.id.ll_express);
        ImageView ivExpressIcon = (ImageView) view.findViewById(R.id.iv_express_icon);
        tvExpressTitle = (TextView) view.findViewById(R.id.tv_express_title);
        
        /**
         * 点击
         */
        ivExpressIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onColumnClickListener.onExpressClick(-1);
            }
        });

        /**
         * 点击事件
         */
        llExpress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the id of the title on screen at the moment of the click.
                onColumnClickListener.onExpressClick(expressList.get(showIndex).getId());
            }
        });
        
        /**
         * 顶部内容每隔4秒钟切换
         */
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == LOOP_START) {
                    changeSearchContent();
                }
            }
        };
    }

    /**
     * Items 0 and 1 fill the two large cards, and items 2 to 5 fill four tiles that are rebuilt in
     * llLine2 on each call; a null list leaves the current content unchanged.
     */
    public void bindData(final List<Columns> columnsList, final String spm) {
        if (columnsList == null) {
            return;
        }
        // Empties the previously bound list object only when a different list is passed; rebinding
        // the same list keeps its contents.
        if (mColumnsList != columnsList) {
            mColumnsList.clear();
        }
        mColumnsList = columnsList;
        if (columnsList.size() < 4) {
            LogPrintUtils.logError("error:columnsList.size() < 6");
        }
        if (columnsList.size() > 0) {
            setData(columnsList.get(0), tvTitle1, tvContent1, columnCV1.imageView, rlColumn1, 0);
        }
        if (columnsList.size() > 1) {
            setData(columnsList.get(1), tvTitle2, tvContent2, columnCV2.imageView, rlColumn2, 1);
        }
        //同步屏幕宽度
        int w = ScreenUtils.px2dip(mContext, ScreenUtils.getScreenWidth(mContext)) - 35;

        int size = w / 4;
        llLine2.removeAllViews();
        // Four tiles are always added; a tile whose index is beyond the list size keeps the layout
        // defaults and gets no click listener.
        for (int i = 2; i < 6; i++) {
            View childView = View.inflate(mContext, R.layout.column_item, null);
            TextView tvName = (TextView) childView.findViewById(R.id.tv_name);
            NightImageView cover = childView.findViewById(R.id.item_cover_img);
            if (columnsList.size() > i) {
                setData(columnsList.get(i), tvName, null, cover.imageView, childView, i);
            }
            LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(ScreenUtils.dip2px(mContext, size),ScreenUtils.dip2px(mContext, size));
            lp.rightMargin= ScreenUtils.dip2px(mContext, 5);
            llLine2.addView(childView,lp);
        }
    }
    public void hideHeader() {
        if (headerContainer != null) {
            headerContainer.setVisibility(GONE);
        }
    }

    /**
     * Fills one card or tile from columns and attaches a click listener that reports columns and
     * index; a null columns leaves the view untouched.
     */
    private void setData(final Columns columns, final TextView title, final TextView subtitle, final ImageView coverImg, final View onClick, final int index) {
        if (columns == null) {
            return;
        }
        if (title != null) {
            // The tile at index 5 always shows the fixed "更多" label instead of the column title.
            if (index == 5) {
                title.setText("更多");
            } else {
                title.setText(columns.getTitle());
            }
        }
        // Only the large cards pass a subtitle view; tiles pass null and show no description.
        if (subtitle != null) {
            subtitle.setText(columns.getDescription());
            LogPrintUtils.logDebug("Subtitle:" + columns.getSubTitle() + "     " + columns.getDescription());
        }
        if (coverImg != null && columns.getCovers() != null && columns.getCovers().size() > 0) {
            String image = columns.getCovers().get(0);
            if (!image.startsWith("http")) {
                image = "http:" + image;
            }
            ImageLoader.loadImageUrlPlain(mContext, image, coverImg, false);
        } else {
            // With no cover URL, the built-in rectangle drawable is shown in grayscale instead.
            ImageLoader.loadImageGrayscale(mContext, R.drawable.column_cover_rectangle, coverImg, false);
        }

        onClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onColumnClickListener.onColumnClick(columns, index);
            }
        });
    }

    /**
     * Top of the first row in pixels relative to this view, or -1 when the row view was not found;
     * before layout this returns 0.
     */
    public int getLineOneTop() {
        if (llLine1!= null) {
            return llLine1.getTop();
        }else {
            return  -1;
        }
    }

    public int getLineTwoTop() {
        if (llLine2 != null) {
            return llLine2.getTop();
        }else {
            return  -1;
        }

    }

    /**
     * Null or empty data is ignored, so any running ticker keeps its old items.
     */
    public void setExpressData(List<ExpressData> datas, String spm) {
        if (datas == null || datas.size() <= 0) {
            return;
        }
        expressList = datas;
        tvExpressTitle.setText(datas.get(0).getTitle());
        showIndex = 0;
        // Clears every pending message, so the first switch comes a full four seconds after the
        // new data is shown.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(HomePageColumnView.LOOP_START, HomePageColumnView.TIME_SWITCH_TITLE);
        llExpress.setVisibility(View.VISIBLE);

        if (!isShowExpress) {
            isShowExpress = true;

            BuryPointBean bean=BuryUtils.createBean("home","express-bar", "0",spm);
            SHEvent.sendEv(new PageInfoBean("","","","express"),bean);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the ticker after reattaching, but only if there are items to rotate.
        if (handler != null && expressList.size() > 0) {
            handler.removeMessages(LOOP_START);
            handler.sendEmptyMessageDelayed(LOOP_START, TIME_SWITCH_TITLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticker before detaching, so no switch runs on a view that is off screen.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置头大标题
     *
     * @param title title of this view
     */
    public void setHeaderTitle(CharSequence title) {
        if (headerTitle != null) {
            headerTitle.setText(title);
        }
    }

    /**
     * position is the 0 to 5 index used in bindData; onExpressClick gets the shown item's id, or
     * -1 from the icon.
     */
    public interface OnColumnClickListener {
        void onColumnClick(Columns columns, int position);

        void onExpressClick(long columnId);
    }

    private OnColumnClickListener onColumnClickListener;

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    public void showHeader() {
        if (headerContainer != null) {
            headerContainer.setVisibility(VISIBLE);
        }
    }
}
