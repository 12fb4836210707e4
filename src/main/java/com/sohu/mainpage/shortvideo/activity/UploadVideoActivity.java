/*
 * Screen where the user writes a caption for a recorded video, previews its cover, toggles saving
 * to the album and publishes. initData copies the video path, cover path, duration and size from
 * the launching Intent. It must run before initView, because setCover reads imagePath to size and
 * load the cover. Pressing publish disables the button, stores a JSON snapshot plus state 1 in
 * preferences, posts a zero-progress message and asks the presenter for a publish signature.
 * publishSignSucceeded then starts SendVideoService with the collected fields, while
 * publishSignFailed records state 2 and posts a failure message. Both paths re-enable the button
 * and navigate to the main page.
 */
package com.sohu.mainpage.shortvideo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.core.utils.KeyboardUtils;
import com.core.utils.ToastUtil;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.bean.mainpage.FocusVideoInfo;
import com.live.common.bean.mainpage.PublishSign;
import com.live.common.bean.mainpage.WatchFocusGraphicWordBean;
import com.live.common.util.SharePreferenceUtil;
import com.live.common.widget.RoundRectImageView;
import com.live.common.widget.tagview.Utils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.service.SendImageProgressMessage;
import com.sohu.mainpage.service.SendImageStateMessage;
import com.sohu.mainpage.service.SendVideoService;
import com.sohu.mainpage.shortvideo.presenter.IUploadVideoPresenter;
import com.sohu.mainpage.shortvideo.presenter.UploadVideoPresenter;
import com.sohu.shdataanalysis.pub.SHEvent;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传视频页面
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/upload_video_page")
public class UploadVideoActivity extends BaseActivity implements IUploadVideoView, View.OnClickListener {

    //布局控件---------- start
    private EditText editContent;
    private ImageView saveToAlbumBtn;
    private FrameLayout coverContainer;
    private RoundRectImageView videoCover;
    private TextView videoPublish;
    //布局控件---------- end

    //获取到的信息---------- start
    private String imagePath;
    private String videoPath = "";
    /**
     * Kept in seconds, as received from the Intent; it is multiplied by 1000 only when building
     * the full-screen player info.
     */
    private int videoDuration = 0;//视频时长，单位为秒
    private int videoWidth;
    private int videoHeight;
    /**
     * Filled in setCover as pixel values; they size the cover view and are also the Glide override
     * size, so the bitmap is decoded at display size.
     */
    private int widthShow;//封面图片显示宽
    private int heightShow;//封面图片显示长
    //获取到的信息---------- end

    //动态数据---------- start
    private String content;//内容编辑框的内容
    /**
     * Starts true so the button shows selected before any tap; it is sent to the service and the
     * JSON snapshot under the key "save".
     */
    private boolean isSaveToAlbumSelected = true;//是否选中“保存至相册”
    //动态数据---------- end

    //mvp---------- start
    private IUploadVideoPresenter presenter;
    //mvp---------- end

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the base class
        // runs its own creation.
        skipThemeChange = true;
        super.onCreate(savedInstanceState);
        initStatusBar();
        SPM_B = "pub-video";
        setContentView(R.layout.activity_upload_video);
        //mvp
        presenter = new UploadVideoPresenter(this, PV_ID);
        // Must come before initView, because setCover inside initView decodes imagePath.
        initData();
        initView();
        editContent.performClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 获取前页信息
     */
    private void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the "" default; the
        // int extras fall back to 0.
        videoPath = intent.getStringExtra("path");
        imagePath = intent.getStringExtra("image_path");
        videoDuration = intent.getIntExtra("video_duration", 0);
        videoWidth = intent.getIntExtra("video_width", 0);
        videoHeight = intent.getIntExtra("video_height", 0);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        editContent = findViewById(R.id.video_upload_edit_content);
        ImageView finish = findViewById(R.id.video_upload_finish);
        ImageView playBtn = findViewById(R.id.video_upload_play_btn);//点击播放
        saveToAlbumBtn = findViewById(R.id.video_upload_save_to_album_btn);//保存至相册
        videoCover = findViewById(R.id.video_upload_video_cover);
        coverContainer = findViewById(R.id.video_upload_video_cover_container);
        videoPublish = findViewById(R.id.video_upload_video_publish);

        finish.setOnClickListener(this);
        coverContainer.setOnClickListener(this);
        saveToAlbumBtn.setOnClickListener(this);
        videoPublish.setOnClickListener(this);

        //“保存至相册”是否选中
        saveToAlbumBtn.setSelected(isSaveToAlbumSelected);

        addTextWatcher();//TextWatcher
        setCover();//设置封面图
    }

    /**
     * 添加TextWatcher
     */
    private void addTextWatcher() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //动态数据
                content = s.toString();
                //文本超过上限提示
                if (s.length() > 1000) {
                    // setText re-enters onTextChanged with exactly 1000 characters, which does not
                    // pass the check, so there is no loop, and that inner call leaves content
                    // holding the truncated text.
                    editContent.setText(s.subSequence(0, 1000));
                    // setText resets the cursor, so it is moved back to the end of the truncated
                    // text.
                    editContent.setSelection(1000);
                    ToastUtil.showToast("字数不能超过1000个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 发布视频
     */
    private void publishSignSucceed(PublishSign publishSign) {
        // Re-enables the publish button that onClick disabled while the signature request was
        // outstanding.
        hideLoading();
        videoPublish.setClickable(true);

        // The extras repeat the fields of the saved JSON snapshot and add the signature and PV_ID;
        // videoDuration is still in seconds here.
        Intent intent = new Intent(CommonApplication.getContext(), SendVideoService.class);
        intent.putExtra("publish_sign", publishSign);
        intent.putExtra("video_path", videoPath);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("content", content);
        intent.putExtra("save", isSaveToAlbumSelected);
        intent.putExtra("video_duration", videoDuration);
        intent.putExtra("pvId", PV_ID);
        CommonApplication.getContext().startService(intent);

        //打点
        setSpmcAndSpmd("action", "2");

        //跳首页
        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                .withString("goto", "3")
                .navigation();
    }

    /**
     * 保存本地上传数据
     */
    private void saveLocalVideoInfo() {
        // When content is null, JSONObject.put removes the key instead of storing a value. If a
        // put throws, the fields after it are skipped and the partial object is still saved.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_path", videoPath);
            jsonObject.put("image_path", imagePath);
            jsonObject.put("content", content);
            jsonObject.put("video_duration", videoDuration);
            jsonObject.put("save", isSaveToAlbumSelected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharePreferenceUtil.saveVideoInfo(jsonObject.toString());
    }

    /**
     * 设置封面图
     */
    private void setCover() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are read and no bitmap is allocated; if
        // decoding fails, outWidth and outHeight are -1, which are equal and so take the square
        // branch.
        BitmapFactory.decodeFile(imagePath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w == h) {//1：1
            widthShow = Utils.dp2px(CommonApplication.getContext(), 150);
            heightShow = Utils.dp2px(CommonApplication.getContext(), 150);
        } else if (w > h) {//宽图
            // Wide image: width is fixed at 210 dp and height keeps the ratio with integer
            // division, e.g. 1920x1080 gives 210*1080/1920 = 118 dp.
            int showH = 210 * h / w;
            widthShow = Utils.dp2px(CommonApplication.getContext(), 210);
            heightShow = Utils.dp2px(CommonApplication.getContext(), showH);
        } else {//长图
            // Tall image: width is fixed at 150 dp, e.g. 1080x1920 gives 150*1920/1080 = 266 dp
            // after integer truncation.
            int showH = 150 * h / w;
            widthShow = Utils.dp2px(CommonApplication.getContext(), 150);
            heightShow = Utils.dp2px(CommonApplication.getContext(), showH);
        }
        // The cast requires the cover view's parent to be a FrameLayout; the computed pixel size
        // replaces whatever the layout declared.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoCover.getLayoutParams();
        layoutParams.width = widthShow;
        layoutParams.height = heightShow;
        videoCover.setLayoutParams(layoutParams);
        //glide
        RequestBuilder<Bitmap> builder = Glide.with(CommonApplication.getContext())
                .asBitmap().load(imagePath)
                .centerCrop();
        // The same default drawable serves as placeholder and error image, so a missing cover file
        // still shows a sized background.
        builder.placeholder(R.drawable.watch_focus_def_bg)
                .error(R.drawable.watch_focus_def_bg)
                .priority(Priority.NORMAL).override(widthShow, heightShow)
                .into(videoCover);
    }

    /**
     * 上传视频失败
     */
    private void uploadVideoFailure() {
        // State 2 replaces the state 1 written when publish was pressed.
        SharePreferenceUtil.saveVideoState(2);
        //通知
        SendImageStateMessage message = new SendImageStateMessage();
        // EventBus subscribers receive this state value with onlyText false, meaning the failed
        // item is not text-only.
        message.state = 5;
        message.onlyText = false;
        EventBus.getDefault().post(message);
    }

    //点击事件---------- start

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_upload_finish) {//退出页面
            finish();
        } else if (id == R.id.video_upload_save_to_album_btn) {//保存至相册选中状态切换
            isSaveToAlbumSelected = !isSaveToAlbumSelected;
            saveToAlbumBtn.setSelected(isSaveToAlbumSelected);
        } else if (id == R.id.video_upload_video_publish) {//点击发布按钮
            // The button stays disabled until one of the two signature callbacks runs, so a second
            // tap cannot start a second request meanwhile.
            videoPublish.setClickable(false);
            //隐藏键盘
            KeyboardUtils.hideSoftInput(UploadVideoActivity.this);
            //保存本地上传数据
            saveLocalVideoInfo();
            //发送上传进度消息
            SendImageProgressMessage message = new SendImageProgressMessage();
            // Posted before the signature request, so subscribers see progress 0 for this cover
            // path as soon as publish is pressed.
            message.type = 3;
            message.path = imagePath;
            message.process = 0;
            EventBus.getDefault().post(message);
            // The upload state is saved as 1 together with the snapshot; publishSignFailed later
            // overwrites it with 2.
            SharePreferenceUtil.saveVideoState(1);
            //视频发布(获取签名)
            presenter.publishSign();
            // The loading indicator is hidden again by either signature callback.
            showLoading();
            //shdataanalysis
            SHEvent.sendActionEventSimple("8360", getBuryWithCD("action", "2"), "");
        } else if (id == R.id.video_upload_video_cover_container) {//封面图点击,跳转视频播放页
            WatchFocusGraphicWordBean signBean = new WatchFocusGraphicWordBean();
            FocusVideoInfo focusVideoInfo = new FocusVideoInfo();
            focusVideoInfo.setCover(imagePath);
            // The player info takes milliseconds, so a 15-second clip becomes 15000.
            focusVideoInfo.setDuration(videoDuration * 1000);
            focusVideoInfo.setWidth(videoWidth);
            focusVideoInfo.setHeight(videoHeight);
            focusVideoInfo.setUrl(videoPath);
            signBean.setVideoInfo(focusVideoInfo);
            // currentBury can be null here; when present it is flagged with isSkip before being
            // passed to the player page.
            if (null != currentBury) {
                currentBury.isSkip = true;
            }
            // The transition name set on the view must equal the name given to
            // makeSceneTransitionAnimation, or the cover will not animate between screens.
            ViewCompat.setTransitionName(videoCover, "video_cover");
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, videoCover, "video_cover");
            Actions.build("sohu://com.sohu.mobile/mainpage/video_fullscreen_page")
                    .withParcelable("videoInfo", signBean)
                    .withOptionsCompat(compat)
                    .withParcelable("bury", currentBury)
                    .navigation(this);
        }
    }

    //点击事件---------- end

    //视频发布回调---------- start

    @Override
    public void publishSignSucceeded(PublishSign publishSign) {
        // Forwards to the private handler, which also clears loading and starts the upload
        // service.
        publishSignSucceed(publishSign);
    }

    @Override
    public void publishSignFailed() {
        // Unlike success, no service is started; the failure state and message are recorded first,
        // then the screen is reset and the user is sent to the main page as on success.
        uploadVideoFailure();
        hideLoading();
        videoPublish.setClickable(true);

        //打点
        setSpmcAndSpmd("action", "2");
        //跳首页
        Actions.build("sohu://com.sohu.mobile/mainpage/main_page")
                .withString("goto", "3")
                .navigation();
    }

    //视频发布回调---------- end
}
