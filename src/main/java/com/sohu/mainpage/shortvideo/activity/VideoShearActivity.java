/*
 * Lets the user pick a span of at most about 30 seconds from a local video and trim it. onCreate
 * reads the path and screen size and starts a worker HandlerThread. That thread pulls one
 * thumbnail per 3 seconds with MediaMetadataRetriever and posts the results to BitmapHandler on
 * the main thread. Message 1 carries the frame count and duration, and sets up the trim bounds,
 * list width, playback and range slider. A Timer sends message 2 every 50 ms to loop playback
 * inside the crop window. Scrolling the thumbnail list or releasing a slider pin recomputes the
 * crop through updateRangeSlider, and the Next button hands that crop to VideoTrimmerUtil.
 */
package com.sohu.mainpage.shortvideo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.LogPrintUtils;
import com.core.utils.ToastUtil;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.util.trim.StorageUtil;
import com.live.common.util.trim.VideoTrimCompressListener;
import com.live.common.util.trim.VideoTrimmerUtil;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.HorizontalRVAdapter;
import com.sohu.mainpage.shortvideo.utils.Tools;
import com.sohu.mainpage.shortvideo.widget.ArcProgressView;
import com.sohu.mainpage.shortvideo.widget.slider.RangeSlider;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.video.view.MSHVideoView;

@Action(path = "sohu://com.sohu.mobile/mainpage/video_share_page")
public class VideoShearActivity extends BaseActivity implements View.OnClickListener {

    // data
    private static final long one_frame_time = 3 * 1000000;

    /**
     * Handler on the "get_bitmap_frame" worker thread that runs getVideoFrame; its looper is quit
     * in onDestroy.
     */
    private Handler threadHandler;

    /**
     * Source file path from the intent; an empty value disables frame reading, playback and
     * trimming.
     */
    private String videoPath;
    /**
     * Display width after the rotation swap in initData, used only to scale thumbnails.
     */
    private int videoWidth;
    private int videoHeight;
    private int rotation;
    /**
     * One twelfth of the screen width in pixels; each thumbnail cell is this wide and
     * bitmapWidth*16/10 tall.
     */
    private int bitmapWidth;

    /**
     * Shared with HorizontalRVAdapter, which is built with this same list; items are added only on
     * the main thread in BitmapHandler.
     */
    private ArrayList<Bitmap> bitmaps;
    /**
     * Number of thumbnails: video length divided into 3-second steps, at least 1.
     */
    private int frameCount;
    /**
     * Video length in milliseconds, received as msg.arg2.
     */
    private long videoDuration;

    /**
     * Left and right slider pin indices, read by updateRangeSlider as percentages of the visible
     * window; endIndex starts at 100 so the whole window counts as selected before any pin moves.
     */
    private long startIndex;
    private long endIndex = 100;

    /**
     * Time span in ms that the visible part of the thumbnail list covers; the scroll listener
     * moves it.
     */
    private long videoStartPosition;
    private long videoEndPosition;
    /**
     * Selected crop in ms, derived from the window and the pins; the trimmer, looping and the time
     * label all use these.
     */
    private long videoCropStartPosition;
    private long videoCropEndPosition;
    /**
     * Upper limit for the crop start: duration minus 3 s when the video is longer than 3 s, so a
     * start pin at the far right still leaves 3 s.
     */
    private long videoCropMaxPosition;

    /**
     * Created during field initialisation, so it is bound to the main looper and may touch views.
     */
    private BitmapHandler bitmapHandler = new BitmapHandler();
    private Timer timer;

    private boolean isSlideShow = false;
    /**
     * Pixel width of the list window that stands for up to 30 s of video; the slider width is
     * derived from it.
     */
    private int listWidth;

    /**
     * Passed straight through to VideoTrimmerUtil.trimVideo.
     */
    private boolean isFromRecord;

    // ui
    private RecyclerView recyclerView;
    /**
     * Kept so the scroll listener can read the first visible position and its offset.
     */
    private LinearLayoutManager layoutManager;
    private HorizontalRVAdapter rvAdapter;
    private RangeSlider rangeSlider;
    private FrameLayout frameLayout;
    private FrameLayout progressLayout;
    private ArcProgressView shearProgressBar;

    private MSHVideoView mshVideoView;

    /**
     * Label that shows the selected length in whole seconds.
     */
    private TextView selectTime;

    // method

    class GetBitmapRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the worker thread; frames reach the UI only through bitmapHandler messages.
            getVideoFrame(videoPath);
        }
    }

    /**
     * Main-thread handler: what 0 adds one thumbnail, what 1 lays out the screen from frame count
     * and duration, what 2 is the timer tick for looping and slider progress.
     */
    class BitmapHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    ImageView imageView = new ImageView(getApplicationContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageBitmap(bitmap);
                    // The adapter holds this same list, so appending and notifying is enough to
                    // show the new thumbnail.
                    bitmaps.add(bitmap);

                    rvAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    frameCount = msg.arg1;
                    videoDuration = msg.arg2;

                    // Must run before the width and label code below, which read the crop
                    // positions it sets.
                    initVideoTrimInfo();

                    // Example: a 60 s video with bitmapWidth 90 gives 20 frames and a real width
                    // of 1800 px; 1800*30000/60000 makes the visible window 900 px, showing 30 s
                    // at a time. Below 30.5 s the whole list is shown.
                    int listRealWidth = bitmapWidth * frameCount;
                    if (videoDuration < 30500) {
                        listWidth = listRealWidth;
                    } else {
                        listWidth = (int) (listRealWidth * 30000 / videoDuration);
                    }

                    if (isCanShow()) {
                        mshVideoView.setVideoPath(videoPath);
                        mshVideoView.start();
                    }

                    // Sizes the list to the 30-second window and centres it in frameLayout; the
                    // list scrolls inside this width.
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
                    params1.width = listWidth;
                    params1.height = bitmapWidth * 16 / 10;
                    params1.gravity = Gravity.CENTER;
                    recyclerView.setLayoutParams(params1);

                    setSelectTimeTip();

                    // The slider is created in the same message that starts playback, so later
                    // ticks find it assigned.
                    initRangeSlider();

                    break;
                case 2:
                    // Ticks are ignored unless playing; reaching the crop end seeks back to the
                    // crop start, giving a loop.
                    if (mshVideoView != null && mshVideoView.isPlaying()) {
                        long current = mshVideoView.getCurrentPosition();
                        if (current >= videoCropEndPosition) {
                            mshVideoView.seekTo((int) videoCropStartPosition);
                            mshVideoView.start();
                        }
                        // Example: crop 2000–12000 ms at position 7000 gives 0.5; positions before
                        // the crop start clamp to 0.
                        float progress = (float) (current - videoCropStartPosition) / (videoCropEndPosition - videoCropStartPosition);
                        if (progress < 0) {
                            progress = 0;
                        }
                        rangeSlider.setProgress(progress);
                    }
                    break;
            }
        }
    }

    /**
     * Keeps the screen on and, on API 21 and later, paints the status bar black.
     */
    private void changeStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Hands frame extraction to the worker thread; with no path nothing is read.
     */
    private void getBitmap() {
        if (!TextUtils.isEmpty(videoPath)) {
            threadHandler.post(new GetBitmapRunnable());
        }
    }

    /**
     * Thumbnails are scaled by the smaller of the two ratios, so each one covers the whole cell.
     * Example: 1080x1920 video, cell 90x144: ratios 12 and 13.3, pixel 12, thumbnail 90x160.
     */
    private void getVideoFrame(String videoPath) {
        float xPixels = (float)videoWidth / bitmapWidth;
        float yPixels = (float)videoHeight / (bitmapWidth*16/10);
        float pixel;
        if(xPixels > yPixels){
            pixel = yPixels;
        } else {
            pixel = xPixels;
        }
        int miniWidth = (int) (videoWidth / pixel);
        int miniHeight = (int) (videoHeight / pixel);

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // Duration metadata is in milliseconds; getFrameAtTime below takes microseconds, hence
            // the conversion.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 视频总长

            long duration_us = duration * 1000; // 视频总长

            // frame_time is the number of thumbnails, one per 3 s: a 10 s video gives 3, anything
            // under 3 s gives 1.
            long frame_time;
            if (duration_us < one_frame_time) {
                frame_time = 1;
            } else {
                frame_time = duration_us / one_frame_time;
            }

            // Count and duration are sent before any frame, so the list and slider are laid out
            // before thumbnails arrive.
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = (int) frame_time;
            message.arg2 = (int) duration;
            bitmapHandler.sendMessage(message);

            // Spacing between samples in µs. Example: 10 s gives 10,000,000/3 = 3,333,333, so
            // frames at 0, 3.33 s and 6.67 s.
            long frames = duration_us / frame_time;

            // Stops at destroy, so a closed screen reads no more frames.
            for (long i = 0; i < frame_time && !isDestroyed(); i++) {
                long onef_time = i * frames;
                // OPTION_CLOSEST_SYNC returns the sync frame nearest the requested time rather
                // than an exact frame.
                Bitmap bitmap = retriever.getFrameAtTime(onef_time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // A failure while scaling or posting one frame skips only that thumbnail; the loop
                // goes on.
                try {
                    bitmap = Bitmap.createScaledBitmap(bitmap, miniWidth, miniHeight, false);
                    Message message1 = Message.obtain();
                    message1.what = 0;
                    message1.obj = bitmap;
                    bitmapHandler.sendMessage(message1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            retriever.release();
        } catch (Throwable t) {
            // Any other error is forwarded to the process default uncaught-exception handler from
            // this worker thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        } finally {
            System.gc();
        }
    }

    /**
     * Must run before initView, which builds the adapter on the bitmaps list and sizes cells from
     * bitmapWidth.
     */
    private void initData() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("path");
        isFromRecord = intent.getBooleanExtra("is_from_record", false);
        LogPrintUtils.logDebug("videoPath--------------------:" + videoPath);

        WindowManager windowManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Twelve cells per screen width; frameLayout gets a left margin of one cell in initView.
        bitmapWidth = metrics.widthPixels / 12;

        HandlerThread handlerThread = new HandlerThread("get_bitmap_frame");
        handlerThread.start();
        threadHandler = new Handler(handlerThread.getLooper());

        bitmaps = new ArrayList<>();

        // The timer thread cannot touch views, so each 50 ms tick, starting after 100 ms, only
        // posts message 2 to the main-thread handler.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                bitmapHandler.sendEmptyMessage(2);
            }
        };

        timer.schedule(timerTask, 100, 50);

        // A second retriever reads rotation, size and duration synchronously before the worker
        // thread starts.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);

        String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        rotation = Integer.parseInt(rotationStr);

        String widthStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int width = Integer.parseInt(widthStr);
        int height = Integer.parseInt(heightStr);

        String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        LogPrintUtils.logDebug("------------------------------- duration:" + durationStr);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // For 90 and 270 degrees the stored width and height are swapped, so videoWidth and
        // videoHeight describe the picture as shown.
        if (rotation == 0 || rotation == 180) {
            videoWidth = width;
            videoHeight = height;
        } else if (rotation == 90 || rotation == 270) {
            videoWidth = height;
            videoHeight = width;
        }
    }

    /**
     * Initial crop is the first 30 s, or the whole video if shorter. Example: 45 s gives window
     * and crop 0–30000 and a start limit of 42000; 2 s gives 0–2000 and a limit of 2000.
     */
    private void initVideoTrimInfo() {
        videoStartPosition = 0;
        videoCropStartPosition = 0;

        if (videoDuration > (30 * 1000)) {
            videoEndPosition = 30 * 1000;
            videoCropEndPosition = 30 * 1000;
        } else {
            videoEndPosition = videoDuration;
            videoCropEndPosition = videoDuration;
        }

        if (videoDuration > 3 * 1000) {
            videoCropMaxPosition = videoDuration - 3 * 1000;
        } else {
            videoCropMaxPosition = videoDuration;
        }

        LogPrintUtils.logDebug("------------  initVideoTrimInfo()  --------------- videoDuration:" + videoDuration);
        LogPrintUtils.logDebug("------------  initVideoTrimInfo()  --------------- videoStartPosition:" + videoStartPosition);
        LogPrintUtils.logDebug("------------  initVideoTrimInfo()  --------------- videoEndPosition:" + videoEndPosition);
        LogPrintUtils.logDebug("------------  initVideoTrimInfo()  --------------- videoCropStartPosition:" + videoCropStartPosition);
        LogPrintUtils.logDebug("------------  initVideoTrimInfo()  --------------- videoCropEndPosition:" + videoCropEndPosition);
    }

    /**
     * Binds buttons, the progress overlay, the player and the horizontal thumbnail list, and
     * installs the scroll and completion listeners.
     */
    private void initView() {
        ImageView backButton = findViewById(R.id.video_shear_back);
        TextView nextButton = findViewById(R.id.video_shear_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        selectTime = findViewById(R.id.video_shear_select_time);

        frameLayout = findViewById(R.id.frame_layout);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.leftMargin = bitmapWidth;

        frameLayout.setLayoutParams(layoutParams);

        progressLayout = findViewById(R.id.shear_video_progress_layout);
        progressLayout.setOnClickListener(this);

        shearProgressBar = findViewById(R.id.shear_video_arc_progress);
        // Start value only; the overlay stays hidden until showProgress resets it to 0.
        shearProgressBar.setProgress(30);

        mshVideoView = findViewById(R.id.video_shear_video_view);

        recyclerView = findViewById(R.id.shear_recycler);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the live list that BitmapHandler appends to.
        rvAdapter = new HorizontalRVAdapter(getApplicationContext(), bitmaps);

        rvAdapter.setWidth(bitmapWidth);
        rvAdapter.setHeight(bitmapWidth * 16 / 10);

        recyclerView.setAdapter(rvAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a finished scroll recomputes the time window, so one fling updates the crop
                // once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // At ten thumbnails or fewer (under 33 s of video) the window is left where it
                    // is.
                    if (frameCount <= 10) {
                        return;
                    }

                    LogPrintUtils.logDebug("--------------------------------------  RecyclerView.SCROLL_STATE_IDLE  -------------------------------------------------------");
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    if (firstView != null) {
                        int viewWidth = firstView.getWidth();
                        int left = firstView.getLeft();
                        // total width of the list
                        int itemTotalCount = bitmapWidth * frameCount;
                        // Pixel offset maps linearly to time. Example: 20 frames of 90 px (1800 px
                        // total), 60 s, first visible item 5 with left -30: offset 480 gives start
                        // 16000 and end (480+900)*60000/1800 = 46000. These locals shadow the pin
                        // fields; updateRangeSlider still uses the pin fields.
                        long startIndex = ((firstVisibleItemPosition * viewWidth + Math.abs(left)) * videoDuration) / itemTotalCount;
                        long endIndex = ((firstVisibleItemPosition * viewWidth + Math.abs(left) + listWidth) * videoDuration) / itemTotalCount;
                        videoStartPosition = startIndex > videoDuration ? videoDuration : startIndex;
                        videoEndPosition = endIndex > videoDuration ? videoDuration : endIndex;
                        // Reapplies the current pin percentages to the new window and restarts
                        // playback at the crop start.
                        updateRangeSlider();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mshVideoView.setOnCompletionCallback(mp -> {
            if (isCanShow()) {
                // The crop start is the scrolled window start plus the left pin; at 0 playback
                // restarts without the seek.
                if (videoCropStartPosition != 0) {
                    mshVideoView.seekTo((int) videoCropStartPosition);
                    mshVideoView.start();
                } else {
                    mshVideoView.start();
                }
            }
        });
    }

    /**
     * Playback and trimming run only when a path was supplied.
     */
    private boolean isCanShow() {
        return !TextUtils.isEmpty(videoPath);
    }

    /**
     * Creates the slider in code once message 1 has set listWidth and videoDuration, and overlays
     * it on the thumbnail list.
     */
    private void initRangeSlider() {
        rangeSlider = new RangeSlider(getApplicationContext());
        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onLeftThumbUp() {
                updateRangeSlider();
            }

            @Override
            public void onRangeChange(RangeSlider mRangeSlider, int leftPinIndex, int rightPinIndex) {
                // Pin moves are only stored here; the crop is recomputed when a thumb is released.
                startIndex = leftPinIndex;
                endIndex = rightPinIndex;

                LogPrintUtils.logDebug("------------  onRangeChange()  --------------   startIndex:" + startIndex + "        endIndex:" + endIndex);
            }

            @Override
            public void onRightThumbUp() {
                updateRangeSlider();
            }
        });

        // Posted to the list's queue so its height is read after the layout change from message 1.
        recyclerView.post(() -> {
            int listLayoutHeight = recyclerView.getHeight();
            // Example: a 900 px window gives a 944 px slider, one 22 px thumb on each side.
            int rangeSliderWidth = listWidth + 22 + 22; //必须和下面的thumbWidth保持一致
            int rangeSliderHeight = listLayoutHeight;

            // Both branches keep the pins about 5 s apart: 30 s videos and longer use a sixth of
            // the 30 s window; a 20 s video with a 630 px list gives (652*5000)/20000 = 163 px.
            if (videoDuration > 30 * 1000) {
                rangeSlider.setMinThumbViewDistance(listWidth / 6);
            } else {
                int distance = (int) ((listWidth + 22) * (5 * 1000) / videoDuration);
                rangeSlider.setMinThumbViewDistance(distance);
            }

            rangeSlider.setThumbWidth(22);
            rangeSlider.setLineColor(Color.WHITE);
            rangeSlider.setLineSize(4);

            // Centred in frameLayout, the same container and gravity as the list, so the slider
            // lines up over the thumbnails.
            frameLayout.addView(rangeSlider);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rangeSliderWidth, rangeSliderHeight);
            params.gravity = Gravity.CENTER;
            rangeSlider.setLayoutParams(params);
            rangeSlider.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Rounds half up to whole seconds: a 12,500 ms crop shows 13 s.
     */
    private void setSelectTimeTip() {
        double sub = (videoCropEndPosition - videoCropStartPosition) / 1000.0;
        BigDecimal bigDecimal = new BigDecimal(sub);
        BigDecimal setScale = bigDecimal.setScale(0, RoundingMode.HALF_UP);
        int time = (int) setScale.doubleValue();
        selectTime.setText("已选取" + time + "s");
    }

    /**
     * Pins act as percentages of the window. Example: window 16000–46000 and pins 20 and 70 give
     * start 16000+6000 = 22000 and end 22000+15000 = 37000. The start is then capped at
     * videoCropMaxPosition and the end at the duration.
     */
    private void updateRangeSlider() {
        long sub = videoEndPosition - videoStartPosition;
        long startWeight = sub * startIndex / 100L;
        long endWeight = (endIndex - startIndex) * sub / 100L;
        videoCropStartPosition = videoStartPosition + startWeight;
        videoCropEndPosition = videoCropStartPosition + endWeight;

        videoCropStartPosition = videoCropStartPosition > videoCropMaxPosition ? videoCropMaxPosition : videoCropStartPosition;
        videoCropEndPosition = videoCropEndPosition > videoDuration ? videoDuration : videoCropEndPosition;

        // Playback jumps to the new crop start, so the user previews the selection right away.
        mshVideoView.seekTo((int) videoCropStartPosition);
        mshVideoView.start();

        LogPrintUtils.logDebug("------------  updateRangeSlider()  --------------- videoStartPosition:" + videoStartPosition);
        LogPrintUtils.logDebug("------------  updateRangeSlider()  --------------- videoEndPosition:" + videoEndPosition);
        LogPrintUtils.logDebug("------------  updateRangeSlider()  --------------- videoCropStartPosition:" + videoCropStartPosition);
        LogPrintUtils.logDebug("------------  updateRangeSlider()  --------------- videoCropEndPosition:" + videoCropEndPosition);

        setSelectTimeTip();

        // Duration, start and end go into the analytics event as strings.
        JSONObject obj = new JSONObject();

        try {
            obj.put("duration", "" + videoDuration);
            obj.put("start", "" + videoCropStartPosition);
            obj.put("end", "" + videoCropEndPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reports the new crop through SHEvent under event id "8319", with currentBury from the
        // base activity.
        SHEvent.sendActionEventSimple("8319", currentBury, obj.toString());
    }

    /**
     * Next trims the current crop into a new file in the app videos folder; Back only finishes.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_shear_next) {

            if (!TextUtils.isEmpty(videoPath)) {
                mshVideoView.pause();
                String srxLogo = StorageUtil.getStorageDir() + "/videos";
                File file = new File(srxLogo);
                if (!file.exists()) {
                    file.mkdirs(); // 生成文件夹
                }
                // Output name is made unique by Tools.getDate(); an existing file of that name is
                // deleted first.
                String trimOut = srxLogo + "/trimmed_video_" + Tools.getDate() + ".mp4";

                File trimOutFile = new File(trimOut);
                if (trimOutFile.exists()) {
                    trimOutFile.delete();
                }

                // Crop length in whole seconds, rounded half up, used as the denominator for the
                // progress percentage. Example: 14,600 ms gives 15.
                long sub = videoCropEndPosition - videoCropStartPosition;
                double sub_second = sub / 1000.0;
                BigDecimal bigDecimal = new BigDecimal(sub_second);
                BigDecimal setScale = bigDecimal.setScale(0, RoundingMode.HALF_UP);
                int src_time = (int) setScale.doubleValue();

                VideoTrimmerUtil.trimVideo(getApplicationContext(), isFromRecord, videoPath, trimOut, videoCropStartPosition, videoCropEndPosition, new VideoTrimCompressListener() {
                    @Override
                    public void onFailure(String string) {
                        hideProgress();
                        ToastUtil.showToast("剪辑失败");
                    }

                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(final String videoPath) {
                        LogPrintUtils.logDebug("------------------------------------   threadName:" + Thread.currentThread().getName());
                        // Checks the real length of the written file instead of trusting the
                        // requested crop.
                        hideLoading();

                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(trimOut);
                        String trimDurationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try {
                            mmr.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        long times = Long.parseLong(trimDurationStr);

                        hideProgress();
                        LogPrintUtils.logDebug("--------------------------time :" + times);
                        // Accepts 5 s to 30.3 s, allowing 300 ms over the limit; any other length
                        // deletes the output and shows a failure toast.
                        if (times <= 30 * 1000 + 300 && times >= 5000) {
                            setSpmcAndSpmd("action", "2");
                            // Passes the trimmed file path to the cover-selection page.
                            Actions.build("sohu://com.sohu.mobile/mainpage/select_video_cover_page").withString("path", trimOut).navigation();
                        } else {
                            ToastUtil.showToast("剪辑失败");
                            // 删除裁剪的视频
                            File file = new File(trimOut);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onProgress(String message) {
                        if (!TextUtils.isEmpty(message) && message.startsWith("frame=")) {
                            // parses "time=HH:MM:SS" from the progress line
                            message = message.substring(message.indexOf("time="), message.indexOf("bitrate="));
                            // Fixed positions after "time=": 5–6 hours, 8–9 minutes, 11–12
                            // seconds; fractions are ignored. Example: "time=00:00:07.52 " with
                            // src_time 15 gives 7*100/15 = 46 percent.
                            char[] chars = message.toCharArray();
                            int hour = (chars[5] - '0') * 10 + (chars[6] - '0');
                            int min = (chars[8] - '0') * 10 + (chars[9] - '0');
                            int end = ((chars[11] - '0') * 10 + (chars[12] - '0')) + min * 60 + hour * 60 * 60;
                            int currentProgress = (end * 100) / src_time;
                            // Values outside 0–100 are dropped, so the arc never goes past full.
                            if (currentProgress >= 0 && currentProgress <= 100) {
                                setShearProgress(currentProgress);
                            }
                        }
                    }
                });
            }

        } else if (id == R.id.video_shear_back) {
            finish();
        }
    }

    /**
     * Takes a 0–100 percentage for the arc view.
     */
    private void setShearProgress(float progress) {
        shearProgressBar.setProgress((progress));
    }

    /**
     * Both show and hide reset the arc to 0, so each trim starts from an empty arc.
     */
    private void showProgress() {
        shearProgressBar.setProgress(0);
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        shearProgressBar.setProgress(0);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Order matters: skipThemeChange is set before super.onCreate, the layout before status-bar
     * setup, data before views, and extraction last so frame messages always find the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        skipThemeChange = true;
        super.onCreate(savedInstanceState);
        SPM_B = "clip-action";
        setContentView(R.layout.activity_video_shear);
        initStatusBar();
        changeStatusBar();

        initData();

        initView();

        getBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the timer, drops pending messages so no frame or tick message reaches views
        // after destroy, and ends the frame thread.
        if (bitmapHandler != null) {
            timer.cancel();
            bitmapHandler.removeCallbacksAndMessages(null);
        }

        if (threadHandler != null) {
            threadHandler.removeCallbacksAndMessages(null);
            threadHandler.getLooper().quit();
        }

        // Frees the player once the screen is gone.
        if (mshVideoView != null) {
            mshVideoView.release();
        }
    }

    /**
     * Pauses playback while the screen is hidden; the timer ticks do nothing while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mshVideoView != null) {
            mshVideoView.pause();
        }
    }

    /**
     * Resumes at the crop start when one has been chosen, otherwise playback continues from where
     * it paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mshVideoView != null) {
            if (videoCropStartPosition != 0) {
                mshVideoView.seekTo((int) videoCropStartPosition);
            }
            mshVideoView.start();
        }
    }
}
