/*
 * Shows a topic page: a collapsing header with the topic title and cover image above two tabbed
 * FocusTopicChildFragment pages, plus an image viewer whose long-press offers saving the picture.
 * onCreate reads the title from the intent, then initView binds views and sets up the image
 * viewer, the pager, the tab strip and the header, in that order, before installing the loading
 * skeleton state view. The presenter reports back through the view contract: onDataGetSucceed
 * supplies the cover and description used for the header and for sharing, and picture-save results
 * arrive as toasts. The AppBarLayout offset listener and the image viewer state callbacks share
 * isCollapsed and decorView to keep the status bar and icon tint in step with the header.
 */
package com.sohu.mainpage.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.core.ui.imagewatch.GlideSimpleLoader;
import com.core.ui.imagewatch.ImageWatcher;
import com.core.ui.imagewatch.ImageWatcherBuryUtil;
import com.core.ui.imagewatch.ImageWatcherHelper;
import com.core.utils.ScreenUtils;
import com.core.ui.rect.NightImageView;
import com.core.umshare.bean.ShareItem;
import com.core.utils.DensityUtils;
import com.core.utils.ToastUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.mainpage.WatchFocusHomeTabBean;
import com.live.common.nightmode.NightManager;
import com.live.common.widget.tagview.Utils;
import com.sohu.mainpage.Presenter.FocusTopicHomePresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.WatchFocusHomeNavigatorAdapter;
import com.sohu.mainpage.contract.FocusTopicHomeContract;
import com.sohu.mainpage.fragment.FocusTopicChildFragment;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusTopicActivity extends BaseActivity implements ImageWatcher.OnPictureLongPressListener, ViewPager.OnPageChangeListener, ImageWatcher.OnStateChangedListener, View.OnClickListener, FocusTopicHomeContract.IFocusTopicHomeView {
    /**
     * Built in initImageWatcher and passed to both child fragments, so it must exist before
     * initViewPager runs.
     */
    private ImageWatcherHelper mImageWatherHelper;
    private View viewContainer;
    private NightImageView mHeaderBackground;
    private MagicIndicator mIndicator;
    private ViewPager mViewPager;
    /**
     * Holds the two pages in tab order; the pager adapter returns them by position, and a retry is
     * forwarded only to index 0.
     */
    private FocusTopicChildFragment[] fragments;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBarLayout;
    private ImageButton headerLeft;
    private ImageView headerRight;
    private TextView headerTitle;
    private TextView focusTopicTitle;
    private RelativeLayout headerBg;
    private RelativeLayout rlTopicHead;
    private Toolbar topicToolbar;
    /**
     * Intent extra key under which the caller passes the topic title.
     */
    public static String TOPIC_TITLE = "topic_title";

    private FocusTopicHomeContract.IFocusTopicHomePresenter mPresenter;

    private AlertDialog mSaveImageDialog;
    /**
     * URL of the picture last long-pressed; set before the save dialog opens and cleared by either
     * dialog button.
     */
    private String savePictureURL;

    /**
     * Becomes true once a non-empty cover has been handed to Glide; after that, onDataGetSucceed
     * returns at once.
     */
    private boolean hasUpdateHeaderBg = false;
    /**
     * Set by the offset listener when the header is fully collapsed and cleared on the next offset
     * callback; the image viewer callbacks read it to pick status bar colors.
     */
    private boolean isCollapsed = false;
    /**
     * Cached in bindView; stays null until then, which the status bar helpers check.
     */
    private View decorView = null;

    private String topicTitle;
    private String topicDescription;
    private String coverUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already true while the base class's onCreate runs.
        isMain = true;
        super.onCreate(savedInstanceState);
        super.SPM_B = "e-topics";
        // The layout must be set before initView, because bindView looks every view up by id.
        setContentView(R.layout.activity_focus_topic);
        setSwipeBackEnable(true);
        mPresenter = new FocusTopicHomePresenter(this);
        // Must run before initView, since the fragments, header and share item all use topicTitle.
        initData();
        initView();
    }

    private void initData() {
        topicTitle = this.getIntent().getStringExtra(TOPIC_TITLE);
        // Strips one leading '#', so "#abc" becomes "abc"; the header adds its own '#' back when
        // displaying it.
        if (topicTitle != null && topicTitle.startsWith("#")) {
            topicTitle = topicTitle.substring(1);
        }
    }

    private void bindView() {
        viewContainer = findViewById(R.id.focus_topic_container);
        mHeaderBackground = (NightImageView) findViewById(R.id.focus_topic_header_background);
        mIndicator = (MagicIndicator) findViewById(R.id.focus_topic_tabs);
        mViewPager = (ViewPager) findViewById(R.id.focus_topic_viewpager);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.focus_topic_collapstoolbar_layout);
        // A transparent scrim keeps the collapsing layout from painting over the status bar area
        // while the header is expanded.
        mCollapsingToolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.focus_topic_appbar);
        headerLeft = (ImageButton) findViewById(R.id.header_left_btn);
        headerRight = (ImageView) findViewById(R.id.header_right_btn);
        headerTitle = findViewById(R.id.header_title);
        focusTopicTitle = findViewById(R.id.focus_topic_title);
        headerBg = findViewById(R.id.header_bg);
        rlTopicHead = findViewById(R.id.rl_topic_head);
        topicToolbar = findViewById(R.id.topic_toolbar);
        decorView = this.getWindow().getDecorView();
    }

    private void initImageWatcher() {
        mImageWatherHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(ScreenUtils.getStatusBarHeight(this))
                .setErrorImageRes(R.drawable.error_picture);
        // Registers this activity for long-press, state changes and page changes; the page
        // callbacks are empty.
        mImageWatherHelper.setOnPictureLongPressListener(this);
        mImageWatherHelper.addOnStateChangedListener(this);
        mImageWatherHelper.setOnPageChangeListener(this);
    }

    private void initView() {
        // Order matters: views must be bound first, the image viewer must exist before the
        // fragments are built with it, and the pager must have its adapter before the tab strip
        // binds to it.
        bindView();
        initImageWatcher();
        initViewPager();
        initTabNavigator();
        initHeader();
        initStateView(viewContainer, R.layout.loading_skeleton_article_layout);
    }

    private void initTabNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        // Tapping a tab jumps to the matching page without the slide animation.
        WatchFocusHomeNavigatorAdapter mNavigatorAdapter = new WatchFocusHomeNavigatorAdapter(pos -> {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(pos, false);
            }
        });
        List<WatchFocusHomeTabBean> tabDatas = new ArrayList<>();
        // The two tab entries use the same labels and order as getPageTitle in the pager adapter.
        tabDatas.add(new WatchFocusHomeTabBean(0L, 0, "精选"));
        tabDatas.add(new WatchFocusHomeTabBean(1L, 1, "最新"));
        mNavigatorAdapter.bindTabData(tabDatas);
        commonNavigator.setAdapter(mNavigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so swipes move the tab highlight.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // Runs after setNavigator, looping over the same list, and widens each title to 21dp left
        // and right while keeping its vertical padding.
        for (int i = 0; i < tabDatas.size(); i++) {
            ColorTransitionPagerTitleView view = (ColorTransitionPagerTitleView) commonNavigator.getPagerTitleView(i);
            view.setTextSize(15);
            int padding_top = view.getPaddingTop();
            int padding_bottom = view.getPaddingBottom();
            view.setPadding(DensityUtils.dp2pxWithContext(this, 21), padding_top, DensityUtils.dp2pxWithContext(this, 21), padding_bottom);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initHeader() {
        // Below API 28 content is laid out under a translucent navigation bar; from 28 on, the
        // layout is extended under the status bar instead.
        if (Build.VERSION.SDK_INT < 28) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        initStatusBarPlaceHolder();
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.dark_gray));
        headerTitle.setText(String.format("#%s", topicTitle));
        focusTopicTitle.setText(String.format("#%s", topicTitle));
        headerLeft.setOnClickListener(this);
        headerRight.setOnClickListener(this);
        // Starting state for the expanded header: the toolbar title is hidden, while the topic
        // head and cover image are fully opaque.
        headerTitle.setAlpha(0f);
        rlTopicHead.setAlpha(1f);
        mHeaderBackground.imageView.setImageAlpha(255);
        if (Build.VERSION.SDK_INT >= 21) {
            // White icons suit the expanded cover; the offset listener switches them to dark gray
            // when collapsed.
            this.headerLeft.setImageTintList(getResources().getColorStateList(R.color.white));
            headerRight.setImageTintList(getResources().getColorStateList(R.color.white));
        }
        // Fades the header as it scrolls and switches toolbar, status bar and icon styling between
        // expanded and fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean isFirstInflate = true;
            //AppBarLayout高度，通过mAppBarLayout.getTotalScrollRange()初始化
            public int range = 0;
            public boolean isToExpand = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //AppBarLayout高度，通过mAppBarLayout.getTotalScrollRange()初始化
                if (isFirstInflate) {
                    // The total scroll range is read once on the first callback and reused for
                    // every later offset.
                    range = appBarLayout.getTotalScrollRange();
                    isFirstInflate = false;
                }
                int minus = Math.abs(verticalOffset);

                // Opacity falls linearly with the offset: with range 300 and offset -150, minus is
                // 150, the head's alpha is 0.5 and the image alpha is (int) 127.5 = 127.
                rlTopicHead.setAlpha(1f - ((float) minus / (float) range));
                mHeaderBackground.imageView.setImageAlpha((int) (255f * (1f - ((float) minus / (float) range))));

                // After a full collapse, the next callback first restores the expanded look
                // (transparent bars, hidden title); if the header is still fully collapsed, the
                // branch below reapplies the collapsed look in the same call.
                if (isToExpand) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    if (Build.VERSION.SDK_INT >= 21) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    headerTitle.setAlpha(0f);
                    topicToolbar.setBackgroundColor(Color.TRANSPARENT);
                    isCollapsed = false;
                    isToExpand = false;
                }
                //判断已经完全展开
                if (minus == 0) {
                    // Fully expanded: icons go back to white; other styling was already reset by
                    // the block above.
                    if (Build.VERSION.SDK_INT >= 21) {
                        FocusTopicActivity.this.headerLeft.setImageTintList(getResources().getColorStateList(R.color.white));
                        headerRight.setImageTintList(getResources().getColorStateList(R.color.white));
                    }
                    //已经完全收起
                } else if (minus >= range) {
                    // Fully collapsed: day mode gets a white status bar and toolbar, while night
                    // mode keeps the status bar and uses a dark toolbar color; icons turn dark
                    // gray on API 21 and above.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (!NightManager.getInstance().isNightMode()) {
                            getWindow().setStatusBarColor(Color.WHITE);
                        }
                        FocusTopicActivity.this.headerLeft.setImageTintList(getResources().getColorStateList(R.color.dark_gray1));
                        headerRight.setImageTintList(getResources().getColorStateList(R.color.dark_gray1));
                    }
                    if (NightManager.getInstance().isNightMode()) {
                        topicToolbar.setBackgroundColor(FocusTopicActivity.this.getResources().getColor(R.color.color_1B1D24));
                    } else {
                        topicToolbar.setBackgroundColor(Color.WHITE);
                    }
                    headerTitle.setAlpha(1f);
                    // From API 23 the light-status-bar flag turns status bar icons dark on the
                    // white bar; older versions get a dark translucent scrim instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//顶部状态栏下面的字体颜色所在
                        if (!NightManager.getInstance().isNightMode()) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    } else {
                        if (!NightManager.getInstance().isNightMode()) {
                            mCollapsingToolbarLayout.setStatusBarScrimResource(R.color.dark_transparent);
                        }
                    }
                    // Arms the reset block for the next offset change and tells the image viewer
                    // callbacks that the header is collapsed.
                    isToExpand = true;
                    isCollapsed = true;
                }
            }
        });
    }

    /**
     * Because the window draws under the status bar, this pads the layout by the status bar height
     * so nothing sits beneath it.
     */
    private void initStatusBarPlaceHolder() {

        int stateHeightVisible = ImmersionBar.getStatusBarHeight(this);
        View statusBarView = findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams stateLayoutParams = statusBarView.getLayoutParams();
        stateLayoutParams.height = stateHeightVisible;
        statusBarView.setLayoutParams(stateLayoutParams);
        ViewGroup.LayoutParams topicToolLayoutParam = topicToolbar.getLayoutParams();
        // The toolbar is 45dp plus the status bar height; for example, at density 3.0 with a 24px
        // status bar it is 135 + 24 = 159px.
        topicToolLayoutParam.height = DensityUtils.dp2pxWithContext(this, 45) + stateHeightVisible;
        topicToolbar.setLayoutParams(topicToolLayoutParam);

        // The cast requires the topic head to sit in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlTopicHead.getLayoutParams();
        layoutParams.topMargin = stateHeightVisible;
        rlTopicHead.setLayoutParams(layoutParams);
    }

    private void initViewPager() {
        // After the activity is recreated, the fragment manager restores old child fragments, and
        // FragmentPagerAdapter would reuse them by tag instead of calling getItem; removing them
        // synchronously with commitNow makes the pager use the fresh instances below.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof FocusTopicChildFragment) {
                getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
            }
        }
        fragments = new FocusTopicChildFragment[]{
                FocusTopicChildFragment.newFragment(11, 0, topicTitle, mImageWatherHelper),
                FocusTopicChildFragment.newFragment(12, 1, topicTitle, mImageWatherHelper)
        };
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // Fixed at two to match the fragments array and the two tabs.
                return 2;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "精选";
                } else if (position == 1) {
                    return "最新";
                } else {
                    return "";
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter, which keeps a reference to this activity from its
        // constructor.
        mPresenter.detachView();
    }

    @Override
    public void onPictureLongPress(ImageView v, Uri pictureUrl, int pos) {
        // Stored so the save button in the dialog, handled in onClick, knows which picture to
        // save.
        savePictureURL = pictureUrl.toString();
        showSavePictureDialog();
    }

    private void showSavePictureDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_save_picture_layout, null);
        View saveButton = contentView.findViewById(R.id.dialog_save_picture_save_btn);
        View cancelButton = contentView.findViewById(R.id.dialog_save_picture_cancel_btn);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The dialog is shown before its window is configured, so the custom content replaces the
        // layout AlertDialog installs when it is first shown.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.bottomDialog).show();
        mSaveImageDialog = dialog;
        setBottomDialog(dialog, contentView);
    }

    /**
     * Turns the dialog into a full-width bottom sheet on a white background, using contentView as
     * its whole layout when it is not null.
     */
    private void setBottomDialog(AlertDialog dialog, View contentView) {
        Window window1 = dialog.getWindow();
        if (window1 != null) {
            if (contentView != null) {
                window1.setContentView(contentView);
            }
            WindowManager.LayoutParams attributes = window1.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window1.setGravity(Gravity.BOTTOM);
            window1.setBackgroundDrawableResource(android.R.color.white);
            window1.setAttributes(attributes);
        }
    }

    private void closeSavePictureDialog() {
        // Dismisses only a dialog that is still showing, so a second click or a dialog never
        // opened does nothing.
        if (mSaveImageDialog != null && mSaveImageDialog.isShowing()) {
            mSaveImageDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles both save-dialog buttons and both header buttons, dispatching on view id.
        int viewId = v.getId();
        if (viewId == R.id.dialog_save_picture_save_btn) {
            closeSavePictureDialog();
            // Saving needs both the presenter and a stored URL; otherwise a failure toast is shown
            // right away.
            if (mPresenter != null && !TextUtils.isEmpty(savePictureURL)) {
                mPresenter.savePicture(getApplicationContext(), savePictureURL);
            } else {
                ToastUtil.showToast("图片保存失败");
            }
            // Cleared on both paths so a later save click cannot reuse a URL from an earlier
            // long-press.
            savePictureURL = "";
        } else if (viewId == R.id.dialog_save_picture_cancel_btn) {
            closeSavePictureDialog();
            savePictureURL = "";
        } else if (viewId == R.id.header_left_btn) {
            finish();
        } else if (viewId == R.id.header_right_btn) {
            // Falls back to a default image when no cover arrived from onDataGetSucceed.
            if (coverUrl == null || coverUrl.isEmpty())
                coverUrl = "https://media.example/mobile_app/mobile_logo/app_logo.jpg";
            ShareItem shareItem = new ShareItem();
            shareItem.url = "http://m.portal.example/kd/topic?val=" + topicTitle;
            shareItem.imageUrl = coverUrl;
            shareItem.title = "#" + topicTitle + "|示例网APP的话题分享";
            shareItem.description = topicDescription;
            showShareDialog(shareItem, null);
            JSONObject obj = new JSONObject();
            try {
                obj.put("content_type", "topic");
                obj.put("content_title", topicTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the share action with the topic as content, using the base class's currentBury
            // value.
            SHEvent.sendActionEventSimple("8034", currentBury, obj.toString());
        }
    }

    @Override
    public void onSavePictureSucceed(String path) {
        ToastUtil.showToast("保存成功");
    }

    @Override
    public void onSavePictureFailure() {
        ToastUtil.showToast("图片保存失败");
    }

    @Override
    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView sourceView, int position, Uri url, float scale, int state) {
    }

    @Override
    public void onStateChanged(ImageWatcher imageWatcher, int position, Uri l, int status) {
        // Status 3 marks the viewer as showing and darkens the status bar; status 4 clears the
        // flag and restores the header's styling.
        if (status == 3) {
            ImageWatcherBuryUtil.isImageWatcherShowing = true;
            this.changeStatusBar();
        } else if (status == 4) {
            ImageWatcherBuryUtil.isImageWatcherShowing = false;
            this.initStatusbar();
        }
    }

    /**
     * From API 24, and only while the header is collapsed, the status bar turns black under the
     * image viewer; an expanded header keeps its transparent bar.
     */
    private void changeStatusBar() {
        if (Build.VERSION.SDK_INT >= 24) {
            if (decorView != null) {
                if (isCollapsed) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    this.getWindow().setStatusBarColor(Color.BLACK);
                }
            }
        }
    }

    /**
     * Undoes changeStatusBar: a collapsed header gets a white bar with dark icons back, an
     * expanded one a transparent bar; below API 24 only the collapsing layout's scrim is reset.
     */
    private void initStatusbar() {
        if (decorView != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                if (isCollapsed) {
                    this.getWindow().setStatusBarColor(Color.WHITE);
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
            } else {
                mCollapsingToolbarLayout.setStatusBarScrimResource(R.color.dark_gray1);
            }
        }
    }

    /**
     * Left empty; these page callbacks are registered with the image viewer in initImageWatcher.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDataGetFailure() {
        // Shows the state view's retry screen, whose click lands in stateViewOnRetryClick.
        showStateViewRetry();
    }

    @Override
    public void onDataGetSucceed(String coverUrl, String description) {
        // Once a cover has been loaded, later results are ignored entirely, including the
        // description and the content state switch.
        if (hasUpdateHeaderBg)
            return;
        this.coverUrl = coverUrl;
        topicDescription = description;
        // An empty cover leaves the flag false, so a later result may still set a background; the
        // placeholder image appears while Glide loads.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            ((RequestBuilder) Glide.with(this)
                    .load(coverUrl)
                    .placeholder(R.drawable.bg_focus_topic_head_1))
                    .into(mHeaderBackground.imageView);
            hasUpdateHeaderBg = true;
        }
        // Reached whether or not a cover was given, so any first success replaces the loading
        // skeleton.
        showStateViewContent();
    }

    @Override
    @NonNull
    public LifecycleOwner getLifeCycleOwner() {
        // Lets the presenter tie its work to this activity's lifecycle.
        return this;
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        // Runs the base retry handling, then forwards the retry only to the first page.
        if (fragments != null && fragments.length > 0) {
            fragments[0].stateViewOnRetryClick();
        }
    }
}
