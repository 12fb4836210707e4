/*
 * Full-screen image album viewer. onCreate reads the album and author ids from the extras, marks
 * the album as read and asks AlbumPresenter for the album, which answers through getData or
 * showFailed. getData builds the pager adapter, wires page-change and drag-to-dismiss listeners,
 * then requests recommendations; these arrive through getNominateData and appear as an extra page
 * after the last image. Page switching, sharing, download and the permission result all share
 * currentPosition and images. clickImage fades the top bar, download button and captions in or
 * out, tracked by isShowContent, and dragging the bottom panel resizes the caption between five
 * lines and its full line count.
 */
package com.sohu.mainpage.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.core.network.exception.BaseException;
import com.core.umshare.bean.ShareItem;
import com.core.utils.LogPrintUtils;
import com.core.utils.ReadNewsManager;
import com.gyf.immersionbar.ImmersionBar;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.Album.AlbumData;
import com.live.common.bean.Album.AlbumNominate;
import com.live.common.bean.Album.ImageBean;
import com.live.common.util.BrowsingHistoryUtils;
import com.live.common.util.CommonUtils;
import com.live.common.widget.permission.PermissionRationalDialog;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.mainpage.Presenter.AlbumPresenter;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.AlbumAdapter;
import com.sohu.mainpage.contract.AlbumContract;
import com.sohu.mainpage.customview.FloatViewPager;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图集界面
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/album_page")
public class AlbumActivity extends BaseActivity implements View.OnClickListener, AlbumContract.IAlbumView {
    private static final String TAG = "AlbumActivity";
    private View mBackground;
    private FloatViewPager viewPager;
    private ImageView ivCloseAlbum;
    private ImageView ivMoreAlbum;
    private ImageView ivDownload;
    private LinearLayout llAlbumTop;
    private TextView tvCurNum;
    private TextView tvTotalNum;
    private TextView tvTitle;
    private TextView tvContent;
    private View haveMoreContent;
    private TextView tvRecommendTitle;
    private TextView tvMiddle;
    private RelativeLayout rlAlbumBottom;
    public String shareUrl;
    public String shareTitle;
    public String albumId;
    public String channelId;
    public String categoryId;
    public String authorId;
    /**
     * Pixel height of one caption line, read once in initView; the drag limits on the caption are
     * multiples of it.
     */
    private int contentLineHeight;
    /**
     * Raw Y of the previous touch event on the bottom panel, so each ACTION_MOVE applies only the
     * movement since the last event.
     */
    private float lastY;
    /**
     * True while the top bar and captions are visible; clickImage flips it, and setImageText and
     * onPageSelected consult it before showing views again.
     */
    private boolean isShowContent = true;
    /**
     * Lets setImageText size the caption only on its first call; later pages are resized by
     * resetContentHeight in onPageSelected.
     */
    private boolean isFirst = true;
    /**
     * Mirrors whether the "more content" hint is visible, so clickImage fades it back in only
     * while the caption is still truncated.
     */
    private boolean isHaveMoreContentShow;
    private PermissionRationalDialog permissionDialog;
    private LinearLayout llLoadFail;
    private ProgressBar pbLoading;
    private List<ImageBean> images;
    private AlbumAdapter albumAdapter;
    private AlbumPresenter albumPresenter;
    private List<AlbumNominate> albumNominate;
    /**
     * Copied into pageInfoBean.request_id in onCreate; replaced by the "requestId" extra whenever
     * extras exist.
     */
    public String pvRequestId = "";
    /**
     * Index of the selected pager page; it equals images.size() on the recommendation page, so
     * callers compare it with images.size() before indexing images.
     */
    private int currentPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPM_B = "pic";
        setContentView(R.layout.activity_album);
        setSwipeBackEnable(true);
        // Lays content out under the status bar; the bar is made transparent only on API 21 and
        // up, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shareUrl = extras.getString("shareUrl");
            albumId = extras.getString("albumId");
            authorId = extras.getString("authorId");
            pvRequestId = extras.getString("requestId");
            // Must follow the albumId and authorId reads, because addReadId uses both.
            addReadId();
            pageInfoBean = new PageInfoBean(albumId, "", authorId, "picture");
        }
        pageInfoBean.request_id = pvRequestId;
        initView();
        // initView has already run, which matters because getAlbum's callbacks (getData,
        // showFailed) touch the bound views.
        albumPresenter = new AlbumPresenter(this, PV_ID);
        Map<String, String> params = new HashMap<>();
        albumPresenter.getAlbum(this, albumId, authorId);
    }

    /**
     * Marks the album as read and records it in browsing history. Integer.parseInt throws on a
     * null or non-numeric albumId; the catch then skips both records and onCreate continues.
     */
    private void addReadId() {
        try {
            ReadNewsManager.getInstance().markAsRead(Integer.parseInt(albumId));
            BrowsingHistoryUtils.recordBrowse(1, albumId, authorId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends share-click event 8034 with the album id, the current shareTitle and the content type.
     * clickShare calls it after filling shareTitle with its fallback when that was empty.
     */
    private void buryPointShareClick() {

        JSONObject param = new JSONObject();
        try {
            param.put("content_id", albumId);
            param.put("content_title", shareTitle);
            param.put("content_type", "picture");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SHEvent.sendActionEventSimple("8034", currentBury, param.toString());
    }

    /**
     * Set the first time the recommendation page is shown after recommendations have loaded, so
     * their exposure events are sent only once per activity.
     */
    private boolean flag;

    /**
     * Builds a ShareItem for the current image once a thumbnail URL has been resolved
     * asynchronously. Returns early before the album loads, or on the recommendation page, where
     * currentPosition == images.size().
     */
    private void clickShare() {
        if (images == null || currentPosition >= images.size()) {
            return;
        }
        // Captured now, so a page change while the thumbnail URL is resolving does not change
        // which image's description is shared.
        final ImageBean imageBean = images.get(currentPosition);
        getNetCutImageUrl(imageBean).subscribe(new Consumer<String>() {
            @Override
            public void accept(String imageUrl) throws Exception {
                ShareItem shareItem = new ShareItem();
                // The fallback URL and title are written back into the fields, so later shares and
                // the click event reuse them.
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = "https://m.news.example/";
                }
                if (TextUtils.isEmpty(shareTitle)) {
                    shareTitle = getResources().getString(R.string.share_commom_title);
                }

                shareItem.url = shareUrl;
                shareItem.title = shareTitle;
                shareItem.description = "上资讯，知天下";
                // A per-image description replaces the default slogan when present.
                if (imageBean != null && !TextUtils.isEmpty(imageBean.getDescription())) {
                    shareItem.description = imageBean.getDescription();
                }
                shareItem.imageUrl = imageUrl;
                shareItem.contentId = albumId;
                shareItem.contentType = "picture";
                buryPointShareClick();
                showShareDialog(shareItem, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // errors while fetching the share image are ignored
            }
        });
    }

    /**
     * Emits one URL. A fixed logo is used when the image or its URL is missing; otherwise the
     * image service action is asked to scale the scheme-normalised original with w and h of 128,
     * and the "url" entry of the result extras is returned.
     */
    private Observable<String> getNetCutImageUrl(final ImageBean imageBean) {
        if (imageBean == null || TextUtils.isEmpty(imageBean.getUrl())) {
            return Observable.just("https://media.news.example/mobile_app/mobile_logo/mobile_logo.jpg");
        } else {
            String originUrl = CommonUtils.withScheme(imageBean.getUrl(), false);
            return Actions.build("sohu://com.telvira.common/sohu_image_service")
                    .withContext(this)
                    .withString("originUrl", originUrl)
                    .withDouble("w", 128d)
                    .withDouble("h", 128d)
                    .navigationWithRx()
                    .map(new Function<PostResult, String>() {
                        @Override
                        public String apply(PostResult postResult) throws Exception {
                            // A null or non-String "url" makes map emit an error, which
                            // clickShare's error consumer swallows, so no share dialog opens.
                            return (String) (postResult.getExtras().get("url"));
                        }
                    });
        }
    }

    private void initView() {
        mBackground = findViewById(R.id.background_view);
        viewPager = findViewById(R.id.viewPager);
        ivCloseAlbum = findViewById(R.id.iv_close_album);
        ivMoreAlbum = findViewById(R.id.iv_more_album);
        ivDownload = findViewById(R.id.iv_download);
        llAlbumTop = findViewById(R.id.ll_album_top);
        tvCurNum = findViewById(R.id.tv_cur_num);
        tvTotalNum = findViewById(R.id.tv_total_num);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvRecommendTitle = findViewById(R.id.tv_recommend_title);
        tvMiddle = findViewById(R.id.tv_middle);
        rlAlbumBottom = findViewById(R.id.rl_album_bottom);
        pbLoading = findViewById(R.id.pb_loading);
        haveMoreContent = findViewById(R.id.have_more_content);
        llLoadFail = findViewById(R.id.ll_load_fail);
        ivCloseAlbum.setOnClickListener(this);
        ivMoreAlbum.setOnClickListener(this);
        ivDownload.setOnClickListener(this);
        llLoadFail.setOnClickListener(this);
        contentLineHeight = tvContent.getLineHeight();
        // Dragging the bottom panel resizes the caption: moving up (negative offsetY) grows it and
        // moving down shrinks it. For captions of five lines or fewer it returns false, leaving
        // those touches unhandled.
        rlAlbumBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = motionEvent.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastY is updated before the range checks, so a rejected move is not
                        // applied again on the next event.
                        float offsetY = motionEvent.getRawY() - lastY;
                        lastY = motionEvent.getRawY();
                        int lineCount = tvContent.getLineCount();
                        if (lineCount <= 5) {
                            return false;
                        }
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
                        // Example: line height 40, 8 lines, measured height 200, finger moves up
                        // 30 px: offsetY = -30, height = 230, inside 200..320, so the caption
                        // grows to 230.
                        int height = (int) (tvContent.getMeasuredHeight() - offsetY);
                        if (height < 5 * contentLineHeight || height > lineCount * contentLineHeight) { //拖动范围超过了范围，直接返回
                            return false;
                        }
                        // Within one line of full height the hint is hidden; with 8 lines of 40 px
                        // that is any height above 280. Shrinking does not bring it back; only
                        // resetContentHeight does.
                        if (height > contentLineHeight * (lineCount - 1)) {
                            haveMoreContent.setVisibility(View.GONE);
                            isHaveMoreContentShow = false;
                        }
                        params.height = height;
                        tvContent.setLayoutParams(params);
                        break;
                    default:
                }
                return true;
            }
        });
    }

    /**
     * Runs before currentPosition is updated, so the event describes the page being left. Moving
     * forward sends 8175, moving back sends 8176, and re-selecting the same page sends nothing.
     * current_page is 1-based, and url is left out when leaving the recommendation page.
     */
    private void pagerSwitchBuryPoint(int position) {
        if (position > currentPosition) {
            JSONObject params = new JSONObject();
            try {
                params.put("pic_id", albumId);
                params.put("current_page", currentPosition + 1);
                params.put("total_pages", images.size());
                if (images.size() > currentPosition) {
                    params.put("url", images.get(currentPosition).getUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("8175", getBuryWithCD("0", "0"), params.toString());
        } else if (position < currentPosition) {
            JSONObject params = new JSONObject();
            try {
                params.put("pic_id", albumId);
                params.put("current_page", currentPosition + 1);
                params.put("total_pages", images.size());
                if (images.size() > currentPosition) {
                    params.put("url", images.get(currentPosition).getUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SHEvent.sendActionEventSimple("8176", getBuryWithCD("0", "0"), params.toString());
        }

    }

    /**
     * Collapses the caption to at most five lines and shows the hint only when the text is longer.
     * Example: 8 lines of 40 px gives height 200 with the hint; 3 lines gives 120 without it.
     */
    private void resetContentHeight() {
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
        if (tvContent.getLineCount() > 5) {
            contentParams.height = tvContent.getLineHeight() * 5;
            tvContent.setLayoutParams(contentParams);
            //显示精彩内容文本
            haveMoreContent.setVisibility(View.VISIBLE);
            isHaveMoreContentShow = true;
        } else {
            contentParams.height = tvContent.getLineHeight() * tvContent.getLineCount();
            tvContent.setLayoutParams(contentParams);
            haveMoreContent.setVisibility(View.GONE);
            isHaveMoreContentShow = false;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close_album) {
            finish();
            // Called right after finish() so the screen closes with the alpha_dismiss animation
            // instead of the default transition.
            overridePendingTransition(0, R.anim.alpha_dismiss);
        } else if (i == R.id.iv_more_album) {
            clickShare();
        } else if (i == R.id.iv_download) {
            // There is nothing to download before the album loads or on the recommendation page.
            if (images == null || currentPosition >= images.size()) {
                return;
            }
            // isFastClick debounces repeated taps; event 8174 below is sent for every tap that
            // passes, whether or not the download starts now.
            if (!CommonUtils.isFastClick()) {
                // From Android 10 (Q) the download starts without asking for
                // WRITE_EXTERNAL_STORAGE. Below that the permission is checked first; if it is
                // missing, a rationale dialog is shown together with the system request (code
                // 10000), and the download continues in onRequestPermissionsResult.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    albumPresenter.downloadImage(this, this, images.get(currentPosition).getUrl());
                } else {
                    int code = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (code != PackageManager.PERMISSION_GRANTED) {
                        permissionDialog = new PermissionRationalDialog(this);
                        permissionDialog.showRationale(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
                    } else {
                        albumPresenter.downloadImage(this, this, images.get(currentPosition).getUrl());
                    }
                }

                JSONObject param = new JSONObject();
                try {
                    param.put("pic_id", albumId);
                    param.put("current_page", currentPosition + 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SHEvent.sendActionEventSimple("8174", getBuryWithCD("pic", (currentPosition + 1) + ""), param.toString());
            }

        } else if (i == R.id.ll_load_fail) {
            // Retry sends the album request again and swaps the failure view for the spinner; the
            // result returns through getData or showFailed.
            albumPresenter.getAlbum(AlbumActivity.this, albumId, authorId);
            pbLoading.setVisibility(View.VISIBLE);
            llLoadFail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        switch (requestCode) {
            case 10000:
                if (permissions != null && permissions.length > 0 &&
                        Objects.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        albumPresenter.downloadImage(this, this, images.get(currentPosition).getUrl());
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume: black status bar with light icons and a transparent navigation
        // bar.
        ImmersionBar.with(this).transparentNavigationBar().statusBarColor(R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    public String screenShotParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("content_type", 7);
            params.put("content_id", albumId);
            params.put("author_id", authorId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return params.toString();
    }

    @NonNull
    @Override
    public LifecycleOwner getLifeCycleOwner() {
        return this;
    }

    @Override
    public void getData(AlbumData data) {
        pbLoading.setVisibility(View.GONE);
        tvMiddle.setVisibility(View.VISIBLE);
        shareTitle = data.getTitle();
        images = data.getImages();
        categoryId = data.getCategoryId() + "";
        channelId = data.getChannelId() + "";
        if (images == null) {
            return;
        }
        albumAdapter = new AlbumAdapter(this, images);
        viewPager.setAdapter(albumAdapter);
        // Fills the texts for page 0 directly, because ViewPager does not call onPageSelected for
        // the initial page.
        setImageText(0, images);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                pagerSwitchBuryPoint(i);
                currentPosition = i;
                // The adapter adds a recommendation page after the last image, so index
                // images.size() identifies it. That page hides the caption panel and download
                // button and fades the top bar in.
                if (albumAdapter.isAddNominate && images.size() == i) {
                    tvRecommendTitle.setVisibility(View.VISIBLE);
                    rlAlbumBottom.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.GONE);
                    setAlphaAnim(llAlbumTop, false);
                    albumAdapter.isLastPager = true;
                    // Each recommendation's exposure event carries its 1-based position; flag
                    // stops the events from repeating on later visits.
                    if (!flag && albumNominate != null) {
                        flag = true;
                        for (int j = 0; j < albumNominate.size(); j++) {
                            AlbumNominate bean = albumNominate.get(j);
                            PageInfoBean pageInfoBean = new PageInfoBean(bean.getId() + "", bean.getTitle(), "", "picture");
                            SHEvent.sendEv(pageInfoBean, getBuryWithCD("pic-fd", (j + 1) + ""));
                        }
                    }
                } else {
                    // Back on an image page the caption panel, texts and caption height are
                    // restored. If clickImage had hidden the captions, the top bar fades out again
                    // and the download button is shown, matching that mode.
                    albumAdapter.isLastPager = false;
                    tvRecommendTitle.setVisibility(View.GONE);
                    rlAlbumBottom.setVisibility(View.VISIBLE);
                    setImageText(i, images);
                    resetContentHeight();
                    if (!isShowContent) {
                        setAlphaAnim(llAlbumTop, true);
                        ivDownload.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setPositionListener(new FloatViewPager.OnPositionChangeListener() {
            @Override
            public void onPositionChange(int initTop, int nowTop, float ratio) {
                LogPrintUtils.logError("initTop=" + initTop + "    nowTop=" + nowTop + "   ratio=" + ratio);
                // Example: ratio 0.3 gives background alpha 0.7; ratio 1 makes the background
                // fully transparent.
                if (Math.abs(ratio) > 1) { //拖动范围超出最大滑动范围时，不修改背景透明度
                    return;
                }
                mBackground.setAlpha(Math.max(0, 1 - ratio));
            }

            @Override
            public void onFlingOutFinish() {
                finish();
                overridePendingTransition(0, R.anim.alpha_dismiss);
            }
        });
        getAlbumNominate();
    }

    /**
     * Requests recommendations using the ids set in getData. It marks the adapter to add the
     * recommendation page and refreshes it without waiting; getNominateData or getNominateFialed
     * later reports success or failure to the adapter.
     */
    public void getAlbumNominate() {
        albumPresenter.getAlbumNominate(albumId, categoryId, channelId);
        albumAdapter.isAddNominate = true;
        albumAdapter.notifyDataSetChanged();
    }


    /**
     * Shows the 1-based index, the total and the texts for a position, and ignores out-of-range
     * positions such as the recommendation page. An empty title or description hides its view;
     * non-empty ones are shown only while isShowContent is true, so hidden captions stay hidden
     * while paging.
     */
    private void setImageText(int position, List<ImageBean> images) {
        if (images == null || images.size() <= position) {
            return;
        }
        ImageBean imageBean = images.get(position);
        tvCurNum.setText((position + 1) + "");
        tvTotalNum.setText(images.size() + "");
        tvTitle.setText(imageBean.getTitle());
        tvContent.setText(imageBean.getDescription());
        if (TextUtils.isEmpty(imageBean.getTitle())) {
            tvTitle.setVisibility(View.GONE);
        } else if (isShowContent) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(imageBean.getDescription())) {
            tvContent.setVisibility(View.GONE);
        } else if (isShowContent) {
            tvContent.setVisibility(View.VISIBLE);
        }
        if (isFirst) {
            isFirst = false;
            resetContentHeight();
        }
    }

    /**
     * Toggles the overlays. Hiding fades out the top bar, captions and hint and fades the download
     * button in. Showing reverses this, but fades in the title, caption and hint only when they
     * have content, so empty views stay gone.
     */
    public void clickImage() {
        if (isShowContent) {
            setAlphaAnim(llAlbumTop, true);
            setAlphaAnim(ivDownload, false);
            setAlphaAnim(tvTitle, true);
            setAlphaAnim(tvContent, true);
            setAlphaAnim(haveMoreContent, true);
            isShowContent = false;
        } else {
            setAlphaAnim(llAlbumTop, false);
            setAlphaAnim(ivDownload, true);
            if (!TextUtils.isEmpty(tvTitle.getText())) {
                setAlphaAnim(tvTitle, false);
            }
            if (!TextUtils.isEmpty(tvContent.getText())) {
                setAlphaAnim(tvContent, false);
            }
            if (isHaveMoreContentShow) {
                setAlphaAnim(haveMoreContent, false);
            }
            isShowContent = true;
        }
    }

    /**
     * With isGone true it fades alpha from 1 to 0.1 over 200 ms and sets GONE at the end, so the
     * view stops taking touches. With false it makes the view VISIBLE at the start and fades alpha
     * from 0.1 to 1.
     */
    private void setAlphaAnim(final View view, boolean isGone) {
        if (isGone) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0.1F).setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setVisibility(View.GONE);
                    animator.cancel();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.1F, 1F).setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animator.cancel();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }
    }

    @Override
    public void getNominateData(List<AlbumNominate> albumNominate) {
        this.albumNominate = albumNominate;
        albumAdapter.getNominateSuccess();
        albumAdapter.setAlbumNominate(albumNominate);
    }

    @Override
    public void getNominateFialed(BaseException exception) {
        albumAdapter.getNominateFailed();
    }

    @Override
    public void showFailed() {
        pbLoading.setVisibility(View.GONE);
        llLoadFail.setVisibility(View.VISIBLE);
    }

}
