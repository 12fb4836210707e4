/*
 * Records short portrait videos with the legacy android.hardware.Camera API and MediaRecorder,
 * drawing a live preview on a tap-to-focus SurfaceView. onResume opens the back camera and
 * registers for SurfaceHolder callbacks: surfaceCreated attaches the preview, surfaceChanged sizes
 * and starts it, and surfaceDestroyed ends any recording and releases the camera. A tap on the
 * record button prepares a MediaRecorder on the unlocked camera, and two TimerTasks post messages
 * to a main-thread Handler that advances a 0.1 s clock and the progress ring. A second tap after
 * 5.4 s, or the clock passing 30.4 s, stops recording and opens the share page with the file path;
 * pausing, going back or losing the surface stops it without that step. An orientation listener
 * rotates the controls and picks the orientation hint for the next recording, and it ignores
 * changes while recording.
 */
package com.sohu.mainpage.shortvideo.activity;

import android.animation.ValueAnimator;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.utils.LogPrintUtils;
import com.live.common.basemodule.activity.BaseActivity;
import com.live.common.util.trim.StorageUtil;
import com.sohu.action_annotation.Action;
import com.sohu.action_core.Actions;
import com.sohu.mainpage.R;
import com.sohu.mainpage.service.SendImageTextManager;
import com.sohu.mainpage.shortvideo.utils.Tools;
import com.sohu.mainpage.shortvideo.widget.CompletedView;
import com.sohu.mainpage.shortvideo.widget.FocusSurfaceView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The route path is the address other code passes to Actions.build(...).navigation(), the same way
 * gotoVideoShear opens the share page.
 */
@Action(path = "sohu://com.sohu.mobile/mainpage/video_record_page")
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = "VideoRecordActivity";
    /**
     * One Timer thread runs both tick tasks. It is created in initData and cancelled in onDestroy,
     * and a cancelled Timer cannot schedule again.
     */
    private Timer timer;

    private ImageView imgRecordClose, openFlash, switchCamera;
    private FocusSurfaceView surfaceView;
    private TextView timeText, timeTip;
    private CompletedView progressBar;
    /**
     * Ticks every 100 ms after a 400 ms delay, posting message 0 so the handler adds 0.1 s to
     * time.
     */
    private TimerTask task;
    //录制按钮
    private FrameLayout frameLayoutBtn;

    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * isRecording treats any non-null value as recording, so releaseMediaRecorder must null this
     * field for the UI to return to idle.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * flagRecord is set only after start() runs and is cleared in stopRecording. The orientation
     * listener returns early while it is true.
     */
    private boolean isFlashOpen = false, flagRecord = false;
    //前置后置摄像头状态
    private boolean isFront = false;
    //存储视频路径
    private String videoPath;
    private View squareCover, circleCover;
    private LinearLayout timeContainerLayout;
    /**
     * rotationFlag is the UI rotation in degrees last animated to, and -1 before the first
     * orientation event. rotationRecord is the orientation hint for the next recording, 90 for
     * upright portrait.
     */
    int rotationFlag = -1, rotationRecord = 90;

    OrientationEventListener orientationEventListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        skipThemeChange = true;
        super.onCreate(savedInstanceState);
        initStatusBar();
        SPM_B = "record-video";
        setContentView(R.layout.activity_video_record);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        changeStatusBar();
        // initData must run before any recording can start, because initTimeTask schedules on
        // timer and both tasks post to handler.
        initData();
        initView();
        initListeners();
        rotationUIListener();
    }

    /**
     * 设置状态栏颜色
     */
    private void changeStatusBar() {
        // getColor(int, Theme) needs API 23, so the Nougat guard also covers that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black, null));
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    private void initWindowFeature() {
        // requestWindowFeature only takes effect before setContentView, so this setup would have
        // to run before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void initData() {
        timer = new Timer();
        handler = new TimeHandler();
    }

    private void initView() {
        openFlash = ((ImageView) findViewById(R.id.open_or_close_flash));
        switchCamera = ((ImageView) findViewById(R.id.switch_camera));
        surfaceView = ((FocusSurfaceView) findViewById(R.id.video_show_surface_view));
        frameLayoutBtn = ((FrameLayout) findViewById(R.id.video_shear_frame));
        timeTip = ((TextView) findViewById(R.id.video_record_time_tip));
        timeContainerLayout = ((LinearLayout) findViewById(R.id.video_record_time_layout));
        progressBar = ((CompletedView) findViewById(R.id.video_circle_progress));
        // A full ring marks the idle state. startRecording's caller sets it to 0 and stopRecording
        // puts it back to 100.
        progressBar.setProgress(100);
        timeText = ((TextView) findViewById(R.id.video_time_text));
        squareCover = findViewById(R.id.video_square_cover);
        circleCover = findViewById(R.id.video_circle_cover);
        imgRecordClose = (ImageView) findViewById(R.id.video_record_close);
        openFlash.setOnClickListener(this);
        switchCamera.setOnClickListener(this);
        imgRecordClose.setOnClickListener(this);
        // A tap on the preview starts autofocus through ClickVideoListener.
        surfaceView.setOnClickListener(new ClickVideoListener());
    }


    /**
     * Starts true so the first onResume opens the camera. surfaceCreated clears it and
     * surfaceDestroyed sets it again, so the camera is reopened only after the surface teardown
     * has released it.
     */
    private boolean isSurfaceDestroy = true;


    @Override
    public void onResume() {
        super.onResume();
        if (isSurfaceDestroy) {
            initCameraAndSurfaceViewHolder();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A recording cut short by leaving the screen is discarded: timers are cancelled, counters
        // are zeroed and the cache is cleared, and the share page is not opened.
        if (isRecording()) {
            stopRecording();
            if (task != null) {
                task.cancel();
            }
            if (taskPrb != null) {
                taskPrb.cancel();
            }
            time = 0;
            progress = 0;
            deleteFiles();
        }
    }

    private void deleteFiles() {
        // Every discard path (pause, surface loss, close button) goes through this call.
        SendImageTextManager.getInstance().clearCache();
    }

    private void initCameraAndSurfaceViewHolder() {
        // Camera.open() without an index opens the first back-facing camera, so the state below is
        // reset to back-camera values: flash button visible and cameraPosition 1.
        mCamera = Camera.open();
        mCamera.setDisplayOrientation(90);
        isFront = false;
        cameraPosition = 1;
        openFlash.setVisibility(View.VISIBLE);
        mHolder = surfaceView.getHolder();//绑定SurfaceView,取得SurfaceHolder对象
        // The preview is finished later in surfaceCreated and surfaceChanged, which run once the
        // holder's surface exists.
        mHolder.addCallback(this);//mHolder添加一个callback

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isRecording()) {
            stopRecording();
            if (task != null) {
                task.cancel();
            }
            if (taskPrb != null) {
                taskPrb.cancel();
            }
            time = 0;
            progress = 0;
        }
        finish();
    }

    private void initListeners() {
        frameLayoutBtn.setOnClickListener((View v) -> {
            if (isRecording()) {
                // Taps below the 5.4 s minimum are ignored. Counting the 400 ms initial delay and
                // at least 54 ticks of 0.1 s, the earliest manual stop is roughly 5.8 s of wall
                // time.
                if (time < 5.4f) {
                    return;
                }
                // stopRecording must run before gotoVideoShear so the recorder has finalized the
                // file at videoPath before the share page gets that path.
                stopRecording();
                if (task != null) {
                    task.cancel();
                }
                if (taskPrb != null) {
                    taskPrb.cancel();
                }
                time = 0;
                progress = 0;
                gotoVideoShear();

            } else {
                // startRecording returns false when prepare fails, and the UI then stays in its
                // idle state.
                if (startRecording()) {
                    progressBar.setProgress(0);
                    timeContainerLayout.setVisibility(View.VISIBLE);
                    timeTip.setVisibility(View.VISIBLE);
                    circleCover.setVisibility(View.GONE);
                    squareCover.setVisibility(View.VISIBLE);
                    imgRecordClose.setVisibility(View.INVISIBLE);
                    switchCamera.setVisibility(View.INVISIBLE);
                    initTimeTask();
                }
            }
        });
    }

    /**
     * time is elapsed seconds counted by ticks, not read from the clock, so timer drift makes it
     * trail real time. progress is only ever reset here.
     */
    private float time = 0, progress = 0;


    private void initTimeTask() {
        time = 0;
        progress = 0;
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // schedule(task, delay, period) uses fixed-delay execution, so late runs push back later
        // ones instead of catching up.
        timer.schedule(task, 400, 100);
        if (taskPrb != null) {
            taskPrb.cancel();
        }
        // Redraws the ring every 50 ms from 10 ms on, which is twice as often as time advances.
        taskPrb = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        timer.schedule(taskPrb, 10, 50);
    }

    private Handler handler;
    private TimerTask taskPrb;

    /**
     * Created on the main thread in initData, so the no-argument Handler uses the main looper and
     * messages sent from the Timer thread are handled on the UI thread.
     */
    class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    time += 0.1f;
                    // The tip is shown only while the minimum length has not yet been reached.
                    if (time < 5.4f) {
                        timeTip.setVisibility(View.VISIBLE);
                    } else {
                        timeTip.setVisibility(View.INVISIBLE);
                    }
                    if (time <= 30.4f) {
                        // Between 30 and 30.4 s the display is clamped. For example, time 30.2
                        // shows "30.0" and not "30.2".
                        double actualTime = time > 30 ? 30 : time;
                        String formatTime = decimalFormat.format(actualTime);
                        // "#.0" prints no leading zero, so 0.5 formats as ".5" and the prefix
                        // turns it into "0.5".
                        if (time < 1) {
                            formatTime = "0" + formatTime;
                        }
                        timeText.setText(formatTime);
                    } else {
                        // Passing 30.4 s auto-stops the recording. Both tasks are cancelled and
                        // counters zeroed before stopping, and the share page opens only if a
                        // recorder still exists.
                        if (task != null) {
                            task.cancel();
                        }
                        if (taskPrb != null) {
                            taskPrb.cancel();
                        }
                        time = 0;
                        progress = 0;
                        if (isRecording()) {
                            stopRecording();
                            gotoVideoShear();
                        }
                    }
                    break;
                case 1:
                    // Stops redrawing when the ring view is missing, and skips a redraw while
                    // nothing is recording, for example after the auto-stop.
                    if (progressBar == null || progress > 100) {
                        if (taskPrb != null) {
                            taskPrb.cancel();
                        }
                        return;
                    } else if (!isRecording()) {
                        return;
                    }

                    // The ring is driven by time, not progress. For example, time 15 gives 15 / 30
                    // * 100 = 50.
                    progressBar.setProgress(time / 30 * 100);
                    break;
            }
        }
    }

    /**
     * Builds the recorder in the order MediaRecorder's state machine requires: camera, sources,
     * profile, preview surface, output file, then prepare. It returns false if prepare throws,
     * after releasing the recorder and relocking the camera.
     */
    private boolean prepareMediaRecorder() {
        mMediaRecorder = new MediaRecorder();//创建mediarecorder对象
        mMediaRecorder.setMaxDuration(30 * 1000);
        // Portrait hint is 90 for the back camera and 270 (90 + 180) for the front camera, whose
        // image is mirrored.
        if (rotationRecord == 90) {
            if (isFront) {
                mCamera.setDisplayOrientation(90);
                mMediaRecorder.setOrientationHint(rotationRecord + 180);
            } else {
                mMediaRecorder.setOrientationHint(rotationRecord);
            }
        } else if (rotationRecord == 0) {
            // With rotationRecord 0, only the front camera branch sets a hint here.
            if (isFront) {
                mCamera.setDisplayOrientation(90);
                mMediaRecorder.setOrientationHint(rotationRecord);
            }

        } else if (rotationRecord == 180) {
            if (isFront) {
                mCamera.setDisplayOrientation(90);
                mMediaRecorder.setOrientationHint(rotationRecord);
            } else {
                mCamera.setDisplayOrientation(90);
                mMediaRecorder.setOrientationHint(rotationRecord);
            }
        }

        // Step 1: Unlock and set camera to MediaRecorder
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        // Step 2: Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        // setProfile sets output format and encoders, which MediaRecorder accepts only after both
        // sources are set.
        setProfile();
        // Step 5: Set the preview output
        mMediaRecorder.setPreviewDisplay(mHolder.getSurface());


        String parentPath = StorageUtil.getStorageDir() + "/videos";
        File file = new File(parentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // videoPath stays in the field so gotoVideoShear can pass it on. A file with the same name
        // is deleted first so this recording replaces it.
        videoPath = parentPath + "/record_video_" + Tools.getDate() + ".mp4";
        File videoFile = new File(videoPath);
        if (videoFile.exists()) {
            videoFile.delete();
        }
        mMediaRecorder.setOutputFile(videoPath);
        // Step 6: Prepare configured MediaRecorder
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            // After this, mMediaRecorder is null, so the second releaseMediaRecorder call in
            // startRecording does nothing.
            releaseMediaRecorder();
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Picks the first of 1080p, 720p and 480p for which hasProfile is true. If none is found, no
     * profile is applied.
     */
    private void setProfile() {
        CamcorderProfile profile = null;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        }
        if (profile != null) {
            mMediaRecorder.setProfile(profile);
        }
    }

    /**
     * Nulling the field is what makes isRecording false. lock() hands the camera back to this
     * activity for preview, switching and release.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();   // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            mCamera.lock();           // lock camera for later use
        }
    }

    /**
     * Returns true only after start() has been called, which is the point where flagRecord begins
     * to freeze the orientation listener.
     */
    public boolean startRecording() {
        // initialize video camera
        if (prepareMediaRecorder()) {
            // Camera is available and unlocked, MediaRecorder is prepared,
            // now you can start recording
            startRecordTime = System.currentTimeMillis();
            mMediaRecorder.start();
            flagRecord = true;
            return true;
        } else {
            // prepare didn't work, release the camera
            releaseMediaRecorder();
            return false;
        }
    }

    private long startRecordTime, endRecordTime;

    /**
     * Also resets the UI to idle, and does so even when no recorder exists, so every stop path
     * leaves the same screen state.
     */
    public void stopRecording() {
        endRecordTime = System.currentTimeMillis();
        // stop recording and release camera
        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop() throws RuntimeException when no valid data was recorded.
                // Catching it lets the release and UI reset below still run.
                mMediaRecorder.stop();  // stop the recording
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            flagRecord = false;
        }
        releaseMediaRecorder(); // release the MediaRecorder object
        progressBar.setProgress(100);
        circleCover.setVisibility(View.VISIBLE);
        squareCover.setVisibility(View.GONE);
        timeText.setText("0.0");
        timeContainerLayout.setVisibility(View.INVISIBLE);
        imgRecordClose.setVisibility(View.VISIBLE);
        switchCamera.setVisibility(View.VISIBLE);

    }


    /**
     * Opens the share page with the recorded path and a flag marking it as coming from recording.
     * This activity stays open underneath.
     */
    private void gotoVideoShear() {
        setSpmcAndSpmd("action", "2");
        Actions.build("sohu://com.sohu.mobile/mainpage/video_share_page")
                .withBoolean("is_from_record", true)
                .withString("path", videoPath)
                .navigation();
    }


    private int cameraPosition = 1;// 0代表前置camera, 1代表后置camera
    /**
     * On success it calls cancelAutoFocus. Unlike the tap listener's callback, it never retries
     * after a failure.
     */
    private Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.cancelAutoFocus();
            }
        }

    };

    /**
     * True from prepareMediaRecorder until releaseMediaRecorder, not only between start and stop.
     */
    public boolean isRecording() {
        return (mMediaRecorder != null) ? true : false;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.open_or_close_flash) {

            // Each branch pairs a flash mode with a flag value: TORCH leaves isFlashOpen false and
            // OFF leaves it true. The camera switch below uses the same OFF/true pairing.
            if (isFlashOpen) {

                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
                isFlashOpen = false;
                openFlash.setImageResource(R.mipmap.icon_light_on);
            } else {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
                isFlashOpen = true;
                openFlash.setImageResource(R.mipmap.icon_light_off);
            }
        } else if (id == R.id.switch_camera) {

            // Looks for the first camera facing the other way. On a match it releases the current
            // camera, opens that index, reattaches the same holder and restarts the preview. If no
            // camera matches, nothing changes. The button is invisible while recording, so a
            // switch never happens mid-recording.
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (cameraPosition == 1) {
                    //现在是后置，变更为前置
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {//代表摄像头的方位，目前有定义值两个分别为CAMERA_FACING_FRONT前置和CAMERA_FACING_BACK后置
                        //当时闪光灯为打开状态，需要先关闭掉
                        Camera.Parameters parameters = mCamera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(parameters);
                        isFlashOpen = true;
                        isFront = true;
                        openFlash.setImageResource(R.mipmap.icon_light_off);
                        mCamera.stopPreview();//停掉原来摄像头的预览
                        mCamera.release();//释放资源
                        mCamera = null;//取消原来摄像头
                        mCamera = Camera.open(i);//打开当前选中的摄像头
                        mCamera.setDisplayOrientation(90);
                        try {
                            mCamera.setPreviewDisplay(mHolder);//通过surfaceview显示取景画面
                            // The surface view is given the new instance so it no longer refers to
                            // the released camera.
                            surfaceView.setCamera(mCamera);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Preview size must be chosen again because the supported sizes belong to
                        // the newly opened camera.
                        setCameraPreviewSize();
                        mCamera.startPreview();
                        openFlash.setVisibility(View.GONE);
                        cameraPosition = 0;

                        break;
                    }
                } else {

                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        mCamera.stopPreview();
                        mCamera.release();
                        mCamera = null;
                        mCamera = Camera.open(i);
                        isFront = false;
                        try {
                            mCamera.setPreviewDisplay(mHolder);
                            surfaceView.setCamera(mCamera);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mCamera.setDisplayOrientation(90);
                        setCameraPreviewSize();
                        mCamera.startPreview();
                        openFlash.setVisibility(View.VISIBLE);
                        cameraPosition = 1;
                        break;
                    }
                }
            }
        } else if (id == R.id.video_record_close) {
            // The close button discards the cache and finishes without opening the share page.
            deleteFiles();
            finish();

        }
    }

    /**
     * Animates the controls' rotation from one angle to another over 300 ms. The time label pivots
     * on its bottom centre so it swings around its base rather than its middle.
     */
    private void rotationAnimation(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(
                animation -> {
                    int value = (int) animation.getAnimatedValue();
                    switchCamera.setRotation(value);
                    openFlash.setRotation(value);
                    frameLayoutBtn.setRotation(value);
                    // Pivot is set on every frame because the label's size is only known after
                    // layout.
                    timeContainerLayout.setPivotX(timeContainerLayout.getWidth() / 2);
                    timeContainerLayout.setPivotY(timeContainerLayout.getHeight());
                    timeContainerLayout.setRotation(value);
                }
        );
        animator.start();
    }

    private void rotationUIListener() {
        // Sensor angles 330–360 or 0–30 mean upright (UI 0, hint 90), 230–310 mean UI 90 with hint
        // 0, and 31–94 mean UI 270 with hint 180. Angles in the gaps, and the -1 unknown value,
        // leave the state unchanged, so the UI does not flicker at range edges.
        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                //录制的过程中不改变角度
                if (flagRecord)
                    return;
                if (rotation <= 360 && rotation >= 330 || rotation >= 0 && rotation <= 30) {
                    // On the first event rotationFlag is -1, so the first animation starts from -1
                    // degrees.
                    if (rotationFlag != 0) {

                        //从270转回0时以-90为起点，避免反向转一整圈
                        if (rotationFlag == 270) {
                            rotationFlag = -90;
                        }
                        rotationAnimation(rotationFlag, 0);
                        rotationRecord = 90;
                        rotationFlag = 0;
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    if (rotationFlag != 90) {

                        // Going from 270 to 90 rotates back through 180 degrees, because the
                        // animator interpolates the plain numbers.
                        rotationAnimation(rotationFlag, 90);
                        rotationRecord = 0;
                        rotationFlag = 90;

                    }
                } else if (rotation > 30 && rotation < 95) {
                    if (rotationFlag != 270) {

                        rotationAnimation(rotationFlag, 270);
                        rotationRecord = 180;
                        rotationFlag = 270;
                    }
                }
            }
        };
        orientationEventListener.enable();
    }


    /**
     * One fractional digit, rounded half-even by default. For example, 12.34 formats as "12.3".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.0");

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Cleared first so that a resume after this point does not open a second camera.
        isSurfaceDestroy = false;
        try {
            LogPrintUtils.logDebug("-----------------   surfaceView.getHeight()  -----:" + surfaceView.getHeight());
            // A preview taller than 2100 px is capped at 1920 px high.
            if (surfaceView.getHeight() > 2100) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                layoutParams.height = 1920;
                surfaceView.setLayoutParams(layoutParams);
            }
            mCamera.setPreviewDisplay(holder); //通过surfaceview显示取景画面
            surfaceView.setCamera(mCamera);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview size cannot change while the preview runs, so it is stopped, resized and
        // restarted before focusing.
        mCamera.stopPreview();
        setCameraPreviewSize();
        mCamera.startPreview();
        mCamera.autoFocus(focusCallback);
    }

    /**
     * Prefers sizes whose width/height ratio is within 0.1 of w/h, choosing the one whose height
     * is closest to h. If none qualifies, it chooses by height alone. An empty or null list gives
     * null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        // The caller passes the surface height as w and width as h, because camera sizes are
        // landscape. For example, a 1080x1920 surface gives w=1920 and h=1080, a ratio of 1.78, so
        // a 1920x1080 size matches exactly.
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        }
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = h;
        // Try to find an size match aspect ratio and size
        double heightDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < heightDiff) {
                optimalSize = size;
                heightDiff = Math.abs(size.height - targetHeight);
            }
        }
        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            for (Camera.Size size : sizes) {

                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    private void setCameraPreviewSize() {
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);

            LogPrintUtils.logDebug("-------- for() ----- " + i + " --------------  size.width:" + size.width + "       size.height:" + size.height);
        }
        int surfaceViewHeight = surfaceView.getHeight();
        int surfaceViewWidth = surfaceView.getWidth();

        LogPrintUtils.logDebug("-------- surfaceView   size  -----------  height:" + surfaceViewHeight + "             width:" + surfaceViewWidth);

        // Arguments are swapped on purpose to compare a portrait surface with landscape camera
        // sizes.
        Camera.Size optionSize = getOptimalPreviewSize(sizes, surfaceViewHeight, surfaceViewWidth);
        LogPrintUtils.logDebug("-------  setPreviewSize()  ------------  optionSize.width:" + optionSize.width + "             optionSize.height:" + optionSize.height);
        parameters.setPreviewSize(optionSize.width, optionSize.height);
        mCamera.setParameters(parameters);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) { //当surfaceview关闭时，关闭预览并释放资源
        // Any recording is stopped before the camera is released, because the recorder is using
        // it.
        isSurfaceDestroy = true;
        if (isRecording()) {
            stopRecording();
            if (task != null) {
                task.cancel();
            }
            if (taskPrb != null) {
                taskPrb.cancel();
            }
            time = 0;
            progress = 0;
            deleteFiles();
        }
        // The callback is removed here because initCameraAndSurfaceViewHolder adds it again on the
        // next resume, and keeping it would register it twice.
        mHolder.removeCallback(this);
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * Each tap requests autofocus. Its callback calls autoFocus again after every failure, so it
     * keeps retrying until focus succeeds.
     */
    class ClickVideoListener implements View.OnClickListener {

        public void onClick(View v) {

            if (null != mCamera) {
                mCamera.autoFocus(new Camera.AutoFocusCallback() {

                    public void onAutoFocus(boolean success, Camera camera) {
                        if (success == false) {
                            camera.autoFocus(this);
                        }

                    }
                });
            }
        }
    }
}
