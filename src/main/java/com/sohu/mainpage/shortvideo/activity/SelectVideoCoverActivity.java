/*
 * Lets the user pick a cover frame for a video: a muted preview plays, a strip of evenly spaced
 * thumbnails fills the screen width, and a draggable selector maps its position to a playback time
 * to seek to. Work that touches the file or decodes frames runs on a background HandlerThread, and
 * results come back to the main-thread BitmapHandler as message 0 (one thumbnail) or 1 (cover
 * saved, go to the upload page). initData must run before initView, because initView reads
 * bitmapWidth and the bitmaps list that initData sets up.
 */
package com.sohu.mainpage.shortvideo.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.utils.LogPrintUtils;
import com.live.common.CommonApplication;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.util.trim.StorageUtil;
import com.live.common.widget.PictureSelectorView;
import com.live.common.widget.tagview.Utils;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.adapter.HorizontalRVAdapter;
import com.sohu.mainpage.shortvideo.utils.Tools;
import com.sohu.shdataanalysis.pub.SHEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.video.view.MSHVideoView;

/**
 * 选择视频封面页面
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/select_video_cover_page")
public class SelectVideoCoverActivity extends BaseActivity implements View.OnClickListener {

    /*截图缩略图的宽高*/
    private int bitmapWidth;
    /**
     * Display width and height of the video after the rotation swap in initData; they are passed
     * on to the upload page.
     */
    private int videoWidth, videoHeight;
    private int itemCount;           //需要显示的截图个数
    private int cropStartX, cropStartY;//截图起始点的X坐标、Y坐标
    /**
     * Frame size after scaling so the shorter side equals bitmapWidth; each thumbnail is scaled to
     * this size.
     */
    private int scaleWidth, scaleHeight;
    private MSHVideoView videoView;
    private String videoPath;     //视频地址
    private PictureSelectorView pictureSelector;
    /**
     * In milliseconds; it is set by the selector and reused by onResume to seek back to the chosen
     * frame.
     */
    private int currentIndex;     //封面指针停留在视频的时间
    private int cropWidth;
    private RecyclerView recyclerView;
    private HorizontalRVAdapter rvAdapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Set in onDestroy and checked before each frame in getVideoFrame, so extraction stops at the
     * next iteration.
     */
    private boolean isFinish = false;
    private AudioManager audioManager;
    /**
     * Music-stream volume saved in onResume before muting, written back in onPause.
     */
    private int currntVolum;
    /**
     * Posts work to the background thread started in initData; quit in onDestroy.
     */
    private Handler bitmapHandler;

    private int videoDuration = 0;
    /**
     * Created when the activity is constructed, so it handles messages on the main thread, where
     * the adapter list may be changed.
     */
    private BitmapHandler handler = new BitmapHandler();

    /**
     * Rotation in degrees from the video metadata; used to swap width and height and to turn the
     * screenshot in getCover.
     */
    private int rotation;
    /**
     * Set by saveBitmap on the background thread and read by message 1, which that same thread
     * sends after the write.
     */
    private String imagePath;
    private Matrix coverRotateMatrix;
    private Bitmap coverBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        skipThemeChange = true;
        super.onCreate(savedInstanceState);
        initStatusBar();
        SPM_B = "select-cover";
        setContentView(R.layout.activity_select_video_cover);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        changeStatusBar();
        // initData must come first: initView divides by bitmapWidth and hands the bitmaps list to
        // the adapter.
        initData();
        initView();
    }

    /**
     * 设置状态栏颜色
     */
    private void changeStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int color = getResources().getColor(R.color.black);
                getWindow().setStatusBarColor(color);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * 初始化数据，主要获取视频地址、视频尺寸
     */
    private void initData() {
        // The same path is read again for the preview and for frame extraction; getBitmap starts
        // no extraction when it is empty.
        videoPath = getIntent().getStringExtra("path");

        bitmapWidth = Utils.dp2px(CommonApplication.getContext(), 53);
        bitmaps = new ArrayList<>();
        // Frame extraction, decoding and file writes run on this background thread so the UI
        // thread stays free; the thread is quit in onDestroy.
        HandlerThread handlerThread = new HandlerThread("get_cover_frame");
        handlerThread.start();
        bitmapHandler = new Handler(handlerThread.getLooper());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        //旋转角度
        String string = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        rotation = Integer.parseInt(string);
        //视频的宽度
        string = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String strheight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        int width = Integer.parseInt(string);
        int height = Integer.parseInt(strheight);
        //文件的总共时长,ms
        string = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        videoDuration = Integer.parseInt(string);
        // For 90 or 270 degrees the stored frame is sideways, so width and height are swapped: a
        // 1920x1080 file with rotation 90 gives videoWidth 1080 and videoHeight 1920. Any other
        // rotation value leaves both at 0.
        if (rotation == 0 || rotation == 180) {
            videoWidth = width;
            videoHeight = height;
        } else if (rotation == 90 || rotation == 270) {
            videoWidth = height;
            videoHeight = width;
        }
        int size;//原视频宽高中的较小者
        // Both branches divide by the shorter side, so that side becomes bitmapWidth. Example with
        // bitmapWidth 159 px and a 1080x1920 video: factor 1080/159 ≈ 6.79, so scaleWidth = 159
        // and scaleHeight = (int) 282.6 = 282.
        if (videoHeight >= videoWidth) {
            size = videoWidth;
            scaleWidth = (int) (videoWidth / (size / (float) bitmapWidth));
            scaleHeight = (int) (videoHeight / (size / (float) bitmapWidth));
        } else {
            size = videoHeight;
            scaleWidth = (int) (videoWidth / (size / (float) bitmapWidth));
            scaleHeight = (int) (videoHeight / (size / (float) bitmapWidth));
        }
        //获取截图实时宽高此时较小者，大者从两边裁剪成小者
        cropWidth = (scaleWidth < scaleHeight ? scaleWidth : scaleHeight);
        // The longer side is centred on the shorter: with 159x282, cropWidth is 159, cropStartX 0
        // and cropStartY (282-159)/2 = 61.
        if (scaleWidth > scaleHeight) {
            cropStartY = 0;
            cropStartX = (scaleWidth - scaleHeight) / 2;
        } else if (scaleWidth < scaleHeight) {
            cropStartX = 0;
            cropStartY = (scaleHeight - scaleWidth) / 2;
        } else {
            cropStartX = 0;
            cropStartY = 0;
        }
    }

    /**
     * Runs on the background thread and samples itemCount frames at equal time steps. It posts
     * each scaled frame to the main thread as it is produced, so the strip fills in one frame at a
     * time.
     */
    private void getVideoFrame(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds and getFrameAtTime takes microseconds, hence the times
            // 1000: 10000 ms with 6 items gives steps of 1666666 µs. An itemCount of 0 throws
            // ArithmeticException here, which the outer catch handles.
            long time = (Long.parseLong(duration)) * 1000 / itemCount;
            for (int i = 0; i < itemCount; i++) {
                if (isFinish)
                    break;
                //Bitmap原尺寸
                Bitmap getBitmap = retriever.getFrameAtTime(i * time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                try {
                    //缩放到接近提供的宽度及高度
                    Bitmap bitmap = Bitmap.createScaledBitmap(getBitmap, scaleWidth, scaleHeight, true);
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.obj = bitmap;
                    // Message 0 carries the scaled bitmap to BitmapHandler, which appends it to
                    // the adapter's list.
                    handler.sendMessage(msg);
                } catch (Exception exception) {

                    exception.printStackTrace();
                } finally {
                    // Only the scaled copy is kept, so the full-size decoded frame is recycled
                    // once scaling has been tried.
                    if (getBitmap != null) getBitmap.recycle();
                }
            }
            retriever.release();
        } catch (Throwable e) {
            // Any throwable from opening the file or the loop goes to the default
            // uncaught-exception handler rather than out of the Runnable.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
                    Thread.currentThread(),
                    e);
        } finally {
            System.gc();
        }
    }

    /**
     * 初始化视频
     */
    private void initVideoView() {
        // Info callbacks from the player decide when preview playback is paused.
        videoView.setOnInfoCallback((iMediaPlayer, what, extra) -> {
            LogPrintUtils.logDebug("++++++++++++  onInfo()  ++++++++++++++++++++++++++++++++++++++++  i:" + what);
            // Player info codes 3 and 10100 trigger videoView.pause(), so preview playback does not
            // keep running on its own.
            if (what == 3) {
                videoView.pause();
                LogPrintUtils.logDebug("-------------------- 3 -----------------------------");
            } else if (what == 10100) {
                LogPrintUtils.logDebug("-------------------- 10100 -----------------------------");
                videoView.pause();
            } else if (what == 335) {
                LogPrintUtils.logDebug("-------------------- 335 -----------------------------");
            }
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.video_select_cover_back) {
            finish();
        } else if (id == R.id.video_select_cover_next) {
            // getCover runs at once on the main thread, so coverBitmap is set before the posted
            // task reads it. Compressing and writing the file then run on the background thread.
            showLoading();
            // 获取封面图片
            getCover();
            bitmapHandler.post(() -> {
                saveBitmap(coverBitmap);
                // Sent after saveBitmap returns on the same thread, so imagePath already holds the
                // new file path when message 1 runs. If coverBitmap is null, saveBitmap writes
                // nothing and imagePath keeps its old value.
                handler.sendEmptyMessage(1);
            });
        }
    }

    /**
     * 获取封面图片
     */
    private void getCover() {
        // Captures the frame the player shows now, which the selector set through seekTo. A null
        // screenshot throws in the try block, and coverBitmap keeps its old value.
        Bitmap bitmapCrop = videoView.getScreenshot();
        try {
            if (coverRotateMatrix == null) {
                coverRotateMatrix = new Matrix();
            }
            // Rotating about the centre with the metadata angle turns the frame upright.
            // createBitmap with a matrix sizes the result to the rotated bounds, so a 1920x1080
            // capture at 90 degrees becomes 1080x1920.
            coverRotateMatrix.setRotate(rotation, bitmapCrop.getWidth() / 2f, bitmapCrop.getHeight() / 2f);
            coverBitmap = Bitmap.createBitmap(bitmapCrop, 0, 0, bitmapCrop.getWidth(), bitmapCrop.getHeight(), coverRotateMatrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        ImageView back = (ImageView) findViewById(R.id.video_select_cover_back);
        TextView next = (TextView) findViewById(R.id.video_select_cover_next);
        videoView = (MSHVideoView) findViewById(R.id.video_view);
        recyclerView = (RecyclerView) findViewById(R.id.video_select_cover_list);
        WindowManager wm = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Integer division gives the number of whole thumbnails that fit across the screen, such
        // as 1080/159 = 6.
        itemCount = width / bitmapWidth;
        layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the bitmaps list, so BitmapHandler can append to it and call
        // notifyDataSetChanged to show new frames.
        rvAdapter = new HorizontalRVAdapter(getApplicationContext(), bitmaps);
        rvAdapter.setWidth(bitmapWidth);
        // Cells are square at bitmapWidth, while frames are scaleWidth x scaleHeight; the adapter
        // decides how they fit.
        rvAdapter.setHeight(bitmapWidth);
        recyclerView.setAdapter(rvAdapter);
        pictureSelector = (PictureSelectorView) findViewById(R.id.select_video_cover_choice_view);
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        pictureSelector.setOnScrollBorderListener(new PictureSelectorView.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float nLeft, float nRight, float minX, float maxX) {
                float selectorWidth = (nRight - nLeft) / 2f;//选择器宽度的一半
                float minLeft = minX + selectorWidth;//最小X轴的左边
                int duration = (int) videoView.getDuration();
                float centerX = (nLeft + nRight) / 2f;//选择器的中心点
                float min = maxX - selectorWidth - minLeft;//总共的滑动范围
                // Maps the selector centre linearly onto the video length. Example with minX 0,
                // maxX 1000 and a selector from 500 to 600: half-width 50, minLeft 50, range 900,
                // centre 550, so (550-50)/900 × 9000 ms = 5000 ms.
                currentIndex = (int) ((centerX - minLeft) / min * duration);
                LogPrintUtils.logDebug("-------------- seekTo() ------------------------ index:" + currentIndex);
                // Seeks to the chosen time and calls start() so the frame under the selector is shown.
                videoView.seekTo(currentIndex);
                videoView.start();
            }

            @Override
            public void onScrollStateChange() {
                // When a scroll state changes, sends an analytics event with the duration and the
                // chosen cover time, both in milliseconds as strings.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("duration", videoDuration + "");
                    jsonObject.put("cover", currentIndex + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SHEvent.sendActionEventSimple("8320", currentBury, jsonObject.toString());
            }
        });
        initVideoView();
        videoView.setVideoPath(videoPath);
        videoView.start();
        // Frame extraction starts after the preview is set up; it runs on the background thread
        // while the video plays.
        getBitmap();
    }

    /**
     * Wraps getVideoFrame so it can be posted to the background handler.
     */
    class GetBitmapRunnable implements Runnable {

        @Override
        public void run() {
            getVideoFrame(videoPath);
        }
    }

    private void getBitmap() {
        if (!TextUtils.isEmpty(videoPath)) {
            // Clearing before posting keeps thumbnails from being doubled if extraction runs
            // again.
            bitmaps.clear();
            bitmapHandler.post(new GetBitmapRunnable());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the extraction loop, drops queued background tasks and ends the looper. Removing
        // main-thread messages stops thumbnails and navigation from arriving after destroy.
        isFinish = true;
        if (bitmapHandler != null) {
            bitmapHandler.removeCallbacksAndMessages(null);
            bitmapHandler.getLooper().quit();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (coverBitmap != null) {
            // The rotated cover is owned by this activity; the saved file stays in storage.
            coverBitmap.recycle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioManager != null) {
            // Restores the music stream volume saved in onResume on leaving the page.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currntVolum, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioManager != null) {
            currntVolum = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//保存当前音量，videoview播放的音量
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);//设置为静音
        }
        // Returns the preview to the last chosen cover time, which is 0 on first resume.
        videoView.seekTo(currentIndex);
        videoView.start();
    }


    /**
     * Runs on the main thread: message 0 appends a thumbnail and refreshes the strip, and message
     * 1 opens the upload page once the cover file is written.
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
                    // Only the list entry is shown; the adapter draws from bitmaps.
                    bitmaps.add(bitmap);
                    rvAdapter.notifyDataSetChanged();

                    break;
                case 1:
                    setSpmcAndSpmd("action", "0");
                    // Passes the video path, cover path and display size; duration goes from
                    // milliseconds to whole seconds, so 9500 becomes 9.
                    Actions.build("sohu://com.sohu.mobile/mainpage/upload_video_page")
                            .withString("path", videoPath)
                            .withString("image_path", imagePath)
                            .withInt("video_width", videoWidth)
                            .withInt("video_height", videoHeight)
                            .withInt("video_duration", videoDuration / 1000)
                            .navigation();
                    hideLoading();

                    break;
            }
        }
    }

    /**
     * Writes the cover under the storage "images" directory; the file name carries the value of
     * Tools.getDate. A file with the same name is deleted first, and I/O errors are only logged,
     * so imagePath may point to a file that was not written.
     */
    public void saveBitmap(Bitmap bm) {
        if (bm == null) return;
        String dirPath = StorageUtil.getStorageDir() + "/images";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String dateTime = Tools.getDate();
        imagePath = dirPath + "/cover_video_" + dateTime + ".jpeg";
        File f = new File(imagePath);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
